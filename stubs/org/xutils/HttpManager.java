// Stand-in for xUtils 3 (org.xutils.HttpManager), which no registry serves: a real form POST over
// HttpURLConnection on a worker thread, with the request's headers and connect timeout; a gzip
// body is decoded. The body String goes to onSuccess (an HTTP status of 300 or more, or any
// failure, to onError), then onFinished, on the main looper.
package org.xutils;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.GZIPInputStream;

public class HttpManager {

    static final ExecutorService WORKERS = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "xutils-worker");
            t.setDaemon(true);
            return t;
        }
    });
    private static final int READ_TIMEOUT = 30 * 1000;
    private static Handler mainHandler;

    HttpManager() {
    }

    static synchronized Handler main() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Returns nothing and never calls onCancelled, unlike xUtils, whose post returns a Cancelable.
     * The body String is cast to the result type instead of being parsed, so a callback typed
     * other than String fails inside onSuccess and arrives in onError with isOnCallback true.
     */
    public <T> void post(RequestParams params, Callback.CommonCallback<T> callback) {
        WORKERS.execute(new PostTask<>(params, callback));
    }

    static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    static String post(RequestParams params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (String[] p : params.getBodyParams()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(p[0], "UTF-8")).append('=')
                    .append(URLEncoder.encode(p[1] == null ? "" : p[1], "UTF-8"));
        }
        byte[] bytes = body.toString().getBytes("UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(x.server(params.getUri())).openConnection();
        try {
            conn.setConnectTimeout(params.getConnectTimeout());
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            for (String[] h : params.getHeaders()) {
                conn.addRequestProperty(h[0], h[1]);
            }
            conn.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();
            int status = conn.getResponseCode();
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] raw = in == null ? new byte[0] : readAll(in);
            if ("gzip".equalsIgnoreCase(conn.getContentEncoding()) && raw.length > 0) {
                raw = readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(raw)));
            }
            String text = new String(raw, "UTF-8");
            if (status >= 300) {
                throw new IOException("HTTP " + status + " " + params.getUri() + ": " + text);
            }
            return text;
        } finally {
            conn.disconnect();
        }
    }

    private static class PostTask<T> implements Runnable {
        private final RequestParams params;
        private final Callback.CommonCallback<T> callback;

        PostTask(RequestParams params, Callback.CommonCallback<T> callback) {
            this.params = params;
            this.callback = callback;
        }

        @Override
        public void run() {
            String body = null;
            Throwable failure = null;
            try {
                body = post(params);
            } catch (Throwable e) {
                failure = e;
            }
            final String result = body;
            final Throwable error = failure;
            main().post(new Runnable() {
                @Override
                public void run() {
                    deliver(result, error);
                }
            });
        }

        @SuppressWarnings("unchecked")
        private void deliver(String body, Throwable error) {
            try {
                if (error != null) {
                    callback.onError(error, false);
                } else {
                    try {
                        callback.onSuccess((T) body);
                    } catch (Throwable e) {
                        callback.onError(e, true);
                    }
                }
            } finally {
                callback.onFinished();
            }
        }
    }
}
