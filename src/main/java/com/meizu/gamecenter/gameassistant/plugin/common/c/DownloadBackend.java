/*
 * Abstracts enqueueing, querying and removing downloads by long id.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.c;

public interface DownloadBackend {
    int remove(long id);

    long enqueue(DownloadRequest request);

    DownloadInfo query(long id);
}
