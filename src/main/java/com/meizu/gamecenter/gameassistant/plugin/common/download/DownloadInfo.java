/*
 * Carries one download's state and derives its percent complete.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.download;

public class DownloadInfo
{
    public long id;
    public long bytesSoFar;
    public long totalSize;
    public int status;
    public String uri;
    public String localUri;

    public int getProgress()
    {
        // For example, 512 of 2048 bytes gives 25, and a zero total gives 0.
        return totalSize == 0 ? 0 : (int) (bytesSoFar * 100 / totalSize);
    }
}
