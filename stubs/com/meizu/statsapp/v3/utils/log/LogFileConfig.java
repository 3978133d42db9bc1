// Stand-in for the statistics SDK's log file settings (com.meizu.statsapp.v3.utils.log.LogFileConfig):
// the folder the SDK log file goes to.
package com.meizu.statsapp.v3.utils.log;

import java.io.File;

public class LogFileConfig {
    private final String directory;

    public LogFileConfig(String directory) {
        this.directory = directory;
    }

    File logFile() {
        return new File(directory, "statsapp.log");
    }
}
