// Stand-in for xUtils 3 (org.xutils.image.ImageOptions), which no registry serves: how an image is
// bound (placeholder drawables, memory cache, circular crop).
package org.xutils.image;

public class ImageOptions {

    private int loadingDrawableId;
    private int failureDrawableId;
    private boolean useMemCache = true;
    private boolean circular;

    public int getLoadingDrawableId() {
        return loadingDrawableId;
    }

    public int getFailureDrawableId() {
        return failureDrawableId;
    }

    public boolean isUseMemCache() {
        return useMemCache;
    }

    public boolean isCircular() {
        return circular;
    }

    public static class Builder {
        private final ImageOptions options = new ImageOptions();

        public Builder setLoadingDrawableId(int id) {
            options.loadingDrawableId = id;
            return this;
        }

        public Builder setFailureDrawableId(int id) {
            options.failureDrawableId = id;
            return this;
        }

        public Builder setUseMemCache(boolean useMemCache) {
            options.useMemCache = useMemCache;
            return this;
        }

        public Builder setCircular(boolean circular) {
            options.circular = circular;
            return this;
        }

        /** A GIF is shown by its first frame either way. */
        public Builder setIgnoreGif(boolean ignoreGif) {
            // The argument is ignored. In xUtils, false lets a GIF load as an animated drawable.
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }
}
