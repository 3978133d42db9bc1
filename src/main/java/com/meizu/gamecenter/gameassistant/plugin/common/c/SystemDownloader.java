/*
 * Implements DownloadBackend on the platform DownloadManager. enqueue converts a DownloadRequest
 * into a system request, query reads the row for one id into a DownloadInfo, and remove deletes
 * it.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.c;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

public class SystemDownloader implements DownloadBackend {
    private DownloadManager downloadManager;
    private Context context;

    public SystemDownloader(Context context) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        this.context = context;
    }

    @Override
    public int remove(long id) {
        return downloadManager.remove(id);
    }

    @Override
    public long enqueue(DownloadRequest downloadRequest) {
        // An id of 0 means nothing was enqueued, for a null request or an empty URL;
        // DownloadHelper only stores nonzero ids.
        long id = 0;
        if (downloadRequest != null) {
            if (!TextUtils.isEmpty(downloadRequest.getUrl())) {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadRequest.getUrl()));
                request.setTitle(downloadRequest.getTitle());
                request.setDescription(downloadRequest.getDescription());
                // Keeps a system notification showing while the download runs.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                // external selects the app's own external files directory, otherwise the shared
                // public Downloads directory. Both use the file name from the request.
                if (downloadRequest.isExternal()) {
                    request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, downloadRequest.getFileName());
                } else {
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadRequest.getFileName());
                }
                id = downloadManager.enqueue(request);
            }
        }
        return id;
    }

    @Override
    public DownloadInfo query(long id) {
        return queryInfo(id);
    }

    private DownloadInfo queryInfo(long taskId) {
        DownloadInfo taskInfo = null;
        Cursor cursor = null;
        // Filtering by id yields at most one row; an id that is unknown or already removed leaves
        // taskInfo null.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(taskId);
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                taskInfo = new DownloadInfo();
                taskInfo.id = taskId;
                taskInfo.bytesSoFar = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                taskInfo.totalSize = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // Status holds the DownloadManager STATUS values that DownloadHelper switches on.
                taskInfo.status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                taskInfo.uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
                taskInfo.localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return taskInfo;
    }
}
