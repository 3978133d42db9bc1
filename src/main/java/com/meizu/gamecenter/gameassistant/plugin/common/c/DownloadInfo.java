/*
 * Holds one download's id, sizes, status and URIs, and gives progress as a whole-number percent.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.c;

public class DownloadInfo {
    public long id;
    public long totalSize;
    public long bytesSoFar;
    public int status;
    public String localUri;
    public String uri;

    public int getPercent() {
        int result = 0;
        if (totalSize != 0) {
            // Multiplies first, so 300 of 1200 bytes gives 25, not 0.
            result = (int) (bytesSoFar * 100 / totalSize);
        }
        return result;
    }
}
