// Stand-in for the statistics SDK's logger (com.meizu.statsapp.v3.utils.log.Logger): writes to the
// Android log and, when logToFile is on and a file is set, appends to that file.
package com.meizu.statsapp.v3.utils.log;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class Logger {
    public static boolean logToFile = false;
    private static LogFileConfig logFileConfig;

    public static synchronized void setLogFileConfig(LogFileConfig config) {
        logFileConfig = config;
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
        toFile("D", tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
        toFile("W", tag, message);
    }

    private static synchronized void toFile(String level, String tag, String message) {
        if (!logToFile || logFileConfig == null) {
            return;
        }
        try (Writer writer = new FileWriter(logFileConfig.logFile(), true)) {
            writer.write(System.currentTimeMillis() + " " + level + "/" + tag + ": " + message + "\n");
        } catch (IOException e) {
            Log.w(tag, "log file: " + e.getMessage());
        }
    }
}
