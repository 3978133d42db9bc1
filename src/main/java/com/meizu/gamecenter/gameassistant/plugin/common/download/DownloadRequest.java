/*
 * Holds the fields of one download request, built through Builder and read by
 * DownloadManagerQueue.enqueueTask.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.download;

import android.content.Context;

public class DownloadRequest
{
    private String url;
    private String note;
    private String title;
    private String description;
    private String fileName;
    private boolean external;

    /**
     * Copies the builder's values, so later changes to the builder do not affect a request that is
     * already built.
     */
    private DownloadRequest(Builder builder)
    {
        this.url = builder.url;
        this.note = builder.note;
        this.title = builder.title;
        this.description = builder.description;
        this.fileName = builder.fileName;
        this.external = builder.external;
    }

    public String getUrl()
    {
        return url;
    }

    public String getTitle()
    {
        return title;
    }

    public String getDescription()
    {
        return description;
    }

    public String getFileName()
    {
        return fileName;
    }

    public boolean isExternal()
    {
        return external;
    }

    /**
     * Only the URL, title and file name have setters, so every built request has a null
     * description and external set to false, which sends the file to the public Downloads folder.
     */
    public static class Builder
    {
        private final Context context;
        private String url;
        private String note;
        private String title;
        private String description;
        private String fileName;
        private boolean external;

        public Builder(Context context)
        {
            this.context = context;
        }

        public Builder setUrl(String url)
        {
            this.url = url;
            return this;
        }

        public Builder setTitle(String title)
        {
            this.title = title;
            return this;
        }

        public Builder setFileName(String fileName)
        {
            this.fileName = fileName;
            return this;
        }

        /**
         * Nothing is validated here; an empty URL is caught later, when enqueueTask returns 0.
         */
        public DownloadRequest build()
        {
            return new DownloadRequest(this);
        }
    }
}
