/*
 * Runs on the main thread, posted by GifDownloadTask, and gives the stream it was handed to that
 * task's GifView.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import java.io.InputStream;

class GifSetTask implements Runnable {
    final GifDownloadTask task;
    final InputStream stream;
    
    GifSetTask(GifDownloadTask task, InputStream stream) {
        this.task = task;
        this.stream = stream;
    }

    @Override
    public void run() {
        task.view.setGifResource(stream);
    }

}
