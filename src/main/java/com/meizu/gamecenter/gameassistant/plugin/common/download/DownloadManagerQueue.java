/*
 * Implements DownloadQueue on top of the system DownloadManager, mapping DownloadRequest to a
 * system request and reading one row back into a DownloadInfo.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

public class DownloadManagerQueue implements DownloadQueue
{
    private DownloadManager downloadManager;
    private Context context;

    public DownloadManagerQueue(Context context)
    {
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        this.context = context;
    }

    @Override
    public long enqueueTask(DownloadRequest downloadRequest)
    {
        // 0 serves as the "not queued" result, which callers check before storing any record.
        long id = 0;

        if (downloadRequest == null || TextUtils.isEmpty(downloadRequest.getUrl()))
        {
            return id;
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadRequest.getUrl()));
        request.setTitle(downloadRequest.getTitle());
        request.setDescription(downloadRequest.getDescription());
        // The system notification stays visible while the download is running.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

        // External requests go to this app's own external Downloads folder; the rest go to the
        // shared public Downloads folder.
        if (downloadRequest.isExternal())
        {
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, downloadRequest.getFileName());
        }
        else
        {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadRequest.getFileName());
        }

        id = downloadManager.enqueue(request);
        return id;
    }

    @Override
    public int removeTask(long downloadId)
    {
        // Returns how many downloads the system actually removed, which is 0 for an unknown id.
        return downloadManager.remove(downloadId);
    }

    @Override
    public DownloadInfo queryTask(long downloadId)
    {
        return queryInfo(downloadId);
    }

    private DownloadInfo queryInfo(long downloadId)
    {
        // Stays null when no row matches, for example after removeTask, and DownloadHelper treats
        // that as a vanished task.
        DownloadInfo info = null;
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try
        {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst())
            {
                info = new DownloadInfo();
                info.id = downloadId;

                info.bytesSoFar = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                info.totalSize = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                info.status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                info.uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
                // The local URI can be null until the system has created the file, which
                // verifyDownload checks for.
                info.localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            }
        }
        finally
        {
            // The cursor is closed on every path, including when a column lookup throws.
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return info;
    }
}
