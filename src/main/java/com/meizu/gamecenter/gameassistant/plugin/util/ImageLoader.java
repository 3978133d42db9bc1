/*
 * Binds an image URL into an ImageView through the xUtils image loader, with memory caching on and
 * GIFs not ignored. One background drawable shows both while loading and on failure.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.meizu.gamecenter.gameassistant.plugin.R;

import org.xutils.image.ImageOptions;

public class ImageLoader {

    public static void loadImage(ImageView view, String url) {

        // An empty or null URL returns without touching the view, so it keeps what it showed
        // before.
        if (TextUtils.isEmpty(url)) return;

        ImageOptions options = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.image_background)
                .setFailureDrawableId(R.drawable.image_background)
                .setUseMemCache(true)
                .setIgnoreGif(false)
                .build();
        org.xutils.x.image().bind(view, url, options);
    }

}
