/*
 * Loads an image into a GifView. URLs ending in gif are downloaded once into the app's cache
 * directory on a new HandlerThread, and an input stream on the cached file is then posted to the
 * main thread for the view. Other URLs are passed to ImageLoader.loadImage. The Context is held
 * weakly, so the task stops before any download if the Context has been collected, and the thread
 * quits in the finally block after this single task.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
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

public class GifLoader {
    public static void loadGif(final Context context, final String url, final GifView gifView) {
        final WeakReference<Context> contextRef = new WeakReference<>(context);
        // The test is on the raw suffix, so a URL with a query string after .gif takes the
        // ImageLoader path.
        if (url.endsWith("gif")) {
            final HandlerThread handlerThread = new HandlerThread("handler-thread");
            handlerThread.start();
            Handler handler = new Handler(handlerThread.getLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The cache name is the last path segment: a/b/c.gif gives c.gif. URLs
                        // that share that segment therefore share one cached file.
                        String[] split = url.split("/");
                        String fileName = "active_icon.gif";
                        if (split.length > 0) {
                            fileName = split[split.length - 1];
                        }
                        Context gifViewContext = contextRef.get();
                        if (gifViewContext == null) {
                            return;
                        }
                        String filePath = gifViewContext.getCacheDir().getAbsolutePath() + File.separatorChar + fileName;
                        File gifFile = new File(filePath);
                        // An existing cached file skips the network entirely.
                        if (!gifFile.exists()) {
                            URL url1 = new URL(url);
                            InputStream is = url1.openStream();
                            OutputStream os = new FileOutputStream(gifFile);
                            byte[] buff = new byte[1024 * 8];
                            int len;
                            try {
                                while ((len = is.read(buff, 0, buff.length)) != -1) {
                                    os.write(buff, 0, len);
                                }
                                os.close();
                            } catch (IOException e) {
                                // Deleting the partial file keeps the exists check from treating
                                // it as complete on a later call. The error then goes to the outer
                                // catch.
                                gifFile.delete();
                                os.close();
                                throw e;
                            }
                        }
                        // The stream is opened on the worker thread and handed to the view; this
                        // method never closes it.
                        final InputStream stream = new FileInputStream(filePath);
                        Handler main = new Handler(Looper.getMainLooper());
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                gifView.setGifResource(stream);
                            }
                        });
                    } catch (IOException e) {
                        // Failures are only printed, and the view is left as it was.
                        e.printStackTrace();
                    } finally {
                        handlerThread.quit();
                    }
                }
            });
        } else {
            ImageLoader.loadImage(gifView, url);
        }
    }
}
