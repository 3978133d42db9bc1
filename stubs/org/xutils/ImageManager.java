// Stand-in for xUtils 3 (org.xutils.ImageManager), which no registry serves: bind() shows the
// loading drawable, downloads the image on a worker thread (URL after the `assistant.server`
// setting), decodes it, crops it to a circle when asked, and sets it on the main looper, or the
// failure drawable when any step fails. Decoded bitmaps are kept in a small memory cache.
package org.xutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import org.xutils.image.ImageOptions;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.WeakHashMap;

public class ImageManager {

    private static final int TIMEOUT = 15 * 1000;
    /**
     * This 32-entry memory cache is the only cache here. xUtils also keeps downloaded images in a
     * disk cache, so here an image that is evicted, or lost on restart, is downloaded again.
     */
    private final LruCache<String, Bitmap> memCache = new LruCache<>(32);
    /** The URL each view last asked for (main thread only), so a late answer does not overwrite a newer one. */
    private final Map<ImageView, String> pending = new WeakHashMap<>();

    ImageManager() {
    }

    public void bind(final ImageView view, final String url, ImageOptions options) {
        if (view == null) {
            return;
        }
        final ImageOptions opts = options != null ? options : new ImageOptions.Builder().build();
        final String key = url + (opts.isCircular() ? "#circular" : "");
        pending.put(view, key);
        Bitmap cached = opts.isUseMemCache() ? memCache.get(key) : null;
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (opts.getLoadingDrawableId() != 0) {
            view.setImageResource(opts.getLoadingDrawableId());
        }
        if (TextUtils.isEmpty(url)) {
            fail(view, key, opts);
            return;
        }
        HttpManager.WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = load(url, opts.isCircular());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap result = bitmap;
                HttpManager.main().post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            fail(view, key, opts);
                        } else {
                            if (opts.isUseMemCache()) {
                                memCache.put(key, result);
                            }
                            if (key.equals(pending.get(view))) {
                                view.setImageBitmap(result);
                            }
                        }
                    }
                });
            }
        });
    }

    private void fail(ImageView view, String key, ImageOptions opts) {
        if (opts.getFailureDrawableId() != 0 && key.equals(pending.get(view))) {
            view.setImageResource(opts.getFailureDrawableId());
        }
    }

    private static Bitmap load(String url, boolean circular) throws IOException {
        URLConnection conn = new URL(x.server(url)).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        if (conn instanceof HttpURLConnection && ((HttpURLConnection) conn).getResponseCode() >= 300) {
            throw new IOException("HTTP " + ((HttpURLConnection) conn).getResponseCode() + " " + url);
        }
        byte[] bytes = HttpManager.readAll(conn.getInputStream());
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("not an image: " + url);
        }
        return circular ? toCircle(bitmap) : bitmap;
    }

    private static Bitmap toCircle(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }
}
