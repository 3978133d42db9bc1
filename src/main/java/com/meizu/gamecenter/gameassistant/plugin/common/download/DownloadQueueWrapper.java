/*
 * Passes every DownloadQueue call straight to the wrapped queue without changing arguments or
 * results.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.download;

public class DownloadQueueWrapper implements DownloadQueue
{
    /**
     * All three methods go to this queue, so it must not be null.
     */
    private DownloadQueue queue;

    public DownloadQueueWrapper(DownloadQueue queue)
    {
        this.queue = queue;
    }

    @Override
    public long enqueueTask(DownloadRequest downloadRequest)
    {
        return queue.enqueueTask(downloadRequest);
    }

    @Override
    public int removeTask(long downloadId)
    {
        return queue.removeTask(downloadId);
    }

    @Override
    public DownloadInfo queryTask(long downloadId)
    {
        return queue.queryTask(downloadId);
    }
}
