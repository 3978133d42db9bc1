/*
 * Defines queueing, removing and querying of downloads, each keyed by a long id.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.download;

public interface DownloadQueue
{
    long enqueueTask(DownloadRequest downloadRequest);

    int removeTask(long downloadId);

    DownloadInfo queryTask(long downloadId);
}
