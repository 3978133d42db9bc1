/*
 * Wraps another DownloadBackend and forwards remove, enqueue and query to it unchanged, so callers
 * hold one type whatever backend is passed in.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.c;

public class DownloadProxy implements DownloadBackend {

    private DownloadBackend delegate;

    public DownloadProxy(DownloadBackend delegate) {
        this.delegate = delegate;
    }

    @Override
    public int remove(long id) {
        return delegate.remove(id);
    }

    @Override
    public long enqueue(DownloadRequest request) {
        return delegate.enqueue(request);
    }

    @Override
    public DownloadInfo query(long id) {
        return delegate.query(id);
    }
}
