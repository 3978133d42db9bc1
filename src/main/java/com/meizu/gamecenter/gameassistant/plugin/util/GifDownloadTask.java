/*
 * Downloads a GIF from a URL into the app's cache directory and shows it in a GifView. The cache
 * file is named after the last path segment of the URL, and the download is skipped when a file
 * with that name already exists. The cached file is then opened on the worker thread, and a
 * GifSetTask is posted to the main looper to hand the stream to the view. The context is held
 * weakly; if it has been collected, the task ends without doing anything. Any IOException is
 * printed and dropped.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meizu.gamecenter.gameassistant.plugin.common.widget.GifView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

final class GifDownloadTask implements Runnable {
    final String url;
    final WeakReference<Context> contextRef;
    final GifView view;
    
    GifDownloadTask(String url, WeakReference<Context> contextRef, GifView view) {
        this.url = url;
        this.contextRef = contextRef;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            String[] path = url.split("/");
            final int len = path.length;
            final String fileName = len > 0? path[len - 1] : "active_icon.gif";
            
            // Checked only after the name is worked out. A cleared reference ends the run before
            // any network or file work.
            final Context context = contextRef.get();
            if(context == null) {
                return;
            }
            
            final String filePath = context.getCacheDir().getAbsolutePath() + File.separatorChar + fileName;
            final File file = new File(filePath);
            // An existing file is reused as is, without checking its age or size. Any two URLs
            // that end in the same name share one cache file.
            if(!file.exists()) {  // need download & cache
                URL url = new URL(this.url);
                InputStream is = url.openStream();
                OutputStream os = new FileOutputStream(file);
                
                byte[] b = new byte[8192];
                int length;
                try {
                    while((length = is.read(b, 0, 8192)) != -1) {
                        os.write(b, 0, length);
                    }
                } catch (IOException e) {
                    // The partial file is deleted so a later run does not mistake it for a
                    // complete download. The streams are then closed and the error is rethrown to
                    // the outer catch.
                    file.delete();
                    os.close();
                    is.close();
                    throw e;
                }
                os.close();
                is.close();
            }
            
            // The stream is opened here, off the main thread, and ownership passes to GifSetTask.
            FileInputStream fis = new FileInputStream(filePath);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new GifSetTask(this, fis));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
