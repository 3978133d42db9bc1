/*
 * Coordinates game package downloads from request to install. startDownload either cancels a
 * pending or running download for a package, or fetches download details from the server.
 * DownloadInfoCallback then hands those details to enqueueDownload, which queues a DownloadManager
 * task and stores the id, package and bean in SecurityPrefs.DownloadMarkStore. When a download
 * completes, the registered receiver runs DownloadTask, which verifies the file against the stored
 * bean, installs it or reports failure, and then deletes the record. The content observer calls
 * updateProgress on every change to the downloads table, which feeds all listeners and removes
 * records of failed or vanished tasks.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.DownloadBean;
import com.meizu.gamecenter.gameassistant.plugin.common.request.JsonRequest;
import com.meizu.gamecenter.gameassistant.plugin.util.NetworkUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.PackageInstaller;
import com.meizu.gamecenter.gameassistant.plugin.util.PhoneUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.SecurityPrefs;
import com.meizu.gamecenter.gameassistant.plugin.util.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DownloadHelper
{
    /**
     * Used for every queue, prefs and UI call; it is package-visible because DownloadInfoCallback
     * reads it directly for its toasts.
     */
    Context context;
    /**
     * Every read and write of this list happens while holding its own monitor. Listeners are
     * called during that iteration, so they must not add or remove listeners from inside their
     * callbacks.
     */
    private ArrayList<ProgressListener> progressListeners = new ArrayList<ProgressListener>();
    
    /**
     * The observer is registered on this URI with notifyForDescendants true, so a change to any
     * single download row under it also fires onChange.
     */
    public final static Uri DOWNLOADS_URI = Uri.parse("content://downloads/my_downloads");
    public final static String TAG = "DownloadHelper";
    
    /**
     * One callback instance is shared by every install, and it routes each result back to
     * updateDownloadState or onInstallFailed on this helper.
     */
    private PackageInstaller.InstallCallback installCallback = new DownloadInstallCallback(this);
    private DownloadObserver observer;
    private DownloadReceiver receiver;

    /**
     * onProgress fires once per recorded download on every table change; onStateChanged fires when
     * a task has left DownloadManager or an install has finished, either way.
     */
    public interface ProgressListener 
    {
        abstract void onProgress(DownloadInfo info);
        abstract void onStateChanged(String packageName);
    }

    /**
     * Built with a null Handler, so onChange is not posted to the main thread, and listeners may
     * be called from a background thread.
     */
    public class DownloadObserver extends ContentObserver
    {
        private Context context;

        public DownloadObserver(Context context)
        {
            super(null);
            this.context = context.getApplicationContext();
        }

        @Override
        public void onChange(boolean selfChange)
        {
            Log.d(TAG, "onChange");
            // selfChange and the changed row are ignored; every recorded id is queried again on
            // each change.
            updateProgress(context);
        }
    }

    public class DownloadReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action))
            {
                // The id is mapped back to a package through DownloadMarkStore in DownloadTask. An
                // id with no stored package leaves the result false, so it takes the failure
                // branch.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

                // Verification can hash the whole file, so it runs in doInBackground rather than
                // on the receiver's thread.
                new DownloadTask().execute(id);
            }
        }
    }

    private class DownloadTask extends AsyncTask<Long, Void, Boolean>
    {
        /**
         * These fields carry the values found in doInBackground over to onPostExecute.
         */
        private String packageName;
        private DownloadInfo info;
        private DownloadBean bean;
        private long downloadId;

        @Override
        protected Boolean doInBackground(Long ... params)
        {
            downloadId = params[0];
            DownloadQueue queue = new DownloadQueueWrapper(new DownloadManagerQueue(context));
            
            packageName = SecurityPrefs.DownloadMarkStore.getPackageNameById(context, downloadId);
            boolean ok = false;
            if (!TextUtils.isEmpty(packageName))
            {
                bean = SecurityPrefs.DownloadMarkStore.getDownloadBean(context, packageName);
                info = queue.queryTask(downloadId);
                // This is false if either the bean or the task row is missing, or the row has no
                // local URI yet.
                ok = verifyDownload(context, info, bean);
            }
            return ok;
        }

        @Override
        protected void onPostExecute(Boolean ok)
        {
            super.onPostExecute(ok);

            if (ok)
            {
                //校验完毕之后，启动安装
                PackageInstaller installer = new PackageInstaller(context);
                // The result arrives later in installCallback, which notifies the listeners or
                // shows the failure toast.
                installer.installPackage(packageName, Uri.parse(info.localUri), installCallback);
            }
            else
            {
                //安装失败
                onInstallFailed(context, packageName);
            }
            // The record is removed in both branches, so each completed id is handled only once,
            // and updateProgress stops reporting it afterwards.
            SecurityPrefs.DownloadMarkStore.removeDownloadRecord(context, downloadId, packageName);
        }
    }

    public DownloadHelper(Context context)
    {
        this.context = context;
    }

    /**
     * Works as a toggle. If a stored id is still pending or running, the call cancels it; if the
     * id is 0 (no record), paused, failed or finished, the call requests fresh download details
     * instead.
     */
    public void startDownload(int gameId, String packageName)
    {
        long downloadId = SecurityPrefs.DownloadMarkStore.getDownloadIdByPackage(context, packageName);
        //如果此包名的下载仍在等待或进行中，则取消下载
        if (downloadId != 0 && isDownloading(context, downloadId))
        {
            //取消下载
            cancelDownload(downloadId);
        }
        else
        {
            //重新下载
            requestDownloadInfo(gameId);
        }
    }

    /**
     * Called from DownloadInfoCallback once the server reply has a URL, a package and a name. The
     * saved file name is the name plus ".apk".
     */
    void enqueueDownload(DownloadBean bean)
    {
        DownloadRequest.Builder builder = new DownloadRequest.Builder(context);
        builder.setUrl(bean.download_url).setTitle(bean.name).setFileName(bean.name + ".apk");
        DownloadRequest request = builder.build();

        DownloadQueue queue = new DownloadQueueWrapper(new DownloadManagerQueue(context));
        long id = queue.enqueueTask(request);
        // An id of 0 means the queue rejected the request because its URL was empty, and then
        // nothing is recorded.
        if (id != 0)
        {
            // The id-to-package mapping lets the completion and progress paths find the package;
            // the saved bean supplies the expected values for verifyDownload.
            SecurityPrefs.DownloadMarkStore.saveDownloadRecord(context, bean.download_url, id, bean.package_name);
            SecurityPrefs.DownloadMarkStore.saveDownloadBean(context, bean);
        }
    }

    /**
     * Only the DownloadManager task is removed here. On the observer's next pass, queryTask
     * returns null for that id, so listeners get onStateChanged and the record is purged.
     */
    public void cancelDownload(long downloadId)
    {
        DownloadQueue queue = new DownloadQueueWrapper(new DownloadManagerQueue(context));
        queue.removeTask(downloadId);
    }

    /**
     * Asynchronous: the reply goes to DownloadInfoCallback, which either enqueues the download or
     * shows the server-error toast.
     */
    private void requestDownloadInfo(int gameId)
    {
        if(!NetworkUtils.isNetworkAvailable(context)){
            Toast.makeText(context, context.getString(R.string.no_active_network_tip),
                    Toast.LENGTH_SHORT).show();
        }
        
        String url = "https://api.game-service.example/games/public/download";
        JsonRequest<DownloadBean> request = new JsonRequest<DownloadBean>(url, DownloadBean.class, new DownloadInfoCallback(this));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("game_id", gameId + "");
        params.put("imei", PhoneUtils.getDeviceId2(context));
        params.put("sn", PhoneUtils.getSerial(context));
        // The signature is computed over the map, which already holds game_id, imei and sn, so it
        // must be added after those three and before addParams.
        params.put("sign", SignUtil.sign(params, SignUtil.signKeys));
        request.addParams(params);
        request.execute();
    }

    /**
     * Each call replaces the stored receiver, and unregisterReceiver removes only the latest one,
     * so calls should be paired one to one.
     */
    public void registerReceiver()
    {
        receiver = new DownloadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        context.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver()
    {
        context.unregisterReceiver(receiver);
    }

    public void registerObserver()
    {
        // The instance is kept so that unregisterObserver can pass the same object that was
        // registered.
        if (observer == null)
        {
            observer = new DownloadObserver(context);
        }
        context.getContentResolver().registerContentObserver(DOWNLOADS_URI, true, observer);
    }

    public void unregisterObserver()
    {
        if (observer == null)
        {
            observer = new DownloadObserver(context);
        }
        context.getContentResolver().unregisterContentObserver(observer);
    }

    public void addProgressListener(ProgressListener listener)
    {
        synchronized (progressListeners)
        {
            progressListeners.add(listener);
        }
    }

    public void removeProgressListener(ProgressListener listener)
    {
        synchronized (progressListeners)
        {
            progressListeners.remove(listener);
        }
    }

    /**
     * Turns the file URI reported by DownloadManager into a plain filesystem path for
     * DownloadVerifier. Every expected value comes from the bean saved when the download was
     * enqueued.
     */
    private boolean verifyDownload(Context context, DownloadInfo info, DownloadBean bean)
    {
        boolean ok = false;
        if (bean != null && info != null && !TextUtils.isEmpty(info.localUri))
        {
            String path = Uri.parse(info.localUri).getPath();
            DownloadVerifier verifier =
                    new DownloadVerifier(context, bean.verify_mode, bean.package_name, bean.size, bean.digest, bean.version_code);
            ok = verifier.verify(path);
        }
        return ok;
    }
    
    /**
     * Listeners are told first so they can refresh the package's state before the toast appears.
     */
    void onInstallFailed(Context context, String packageName){
        updateDownloadState(packageName);
        Toast.makeText(context,
                context.getString(R.string.download_install_failed),
                Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * For each listener, this reloads the recorded ids and queries each task. A present task gets
     * onProgress and is marked finished if it failed; a vanished task with a known package gets
     * onStateChanged and is marked finished. Successful tasks are not purged here, because
     * DownloadTask does that. Records are deleted only after all listeners have been served, and
     * the map keyed by id removes duplicates across listeners.
     */
    private void updateProgress(Context context)
    {
        Log.d(TAG, "updateProgress");

        synchronized (progressListeners)
        {
            // With no listeners, nothing is reported and no record is purged either.
            if (progressListeners.isEmpty())
            {
                return;
            }

            DownloadQueue queue = new DownloadQueueWrapper(new DownloadManagerQueue(context));
            HashMap<Long, String> finished = new HashMap<Long, String>();
            for (ProgressListener listener : progressListeners)
            {
                long[] downloadIds = SecurityPrefs.DownloadMarkStore.getDownloadIdArray(context);
                if (downloadIds == null)
                {
                    continue;
                }

                for (long id : downloadIds)
                {
                    DownloadInfo info = queue.queryTask(id);
                    String packageName = SecurityPrefs.DownloadMarkStore.getPackageNameById(context, id);
                    if (info != null)
                    {
                        listener.onProgress(info);
                        if (isIdle(info))
                        {
                            finished.put(id, packageName);
                        }
                    }
                    else
                    {
                        if (!TextUtils.isEmpty(packageName))
                        {
                            //下载管理中已无此任务：通知状态变化并清除记录
                            listener.onStateChanged(packageName);
                            finished.put(id, packageName);
                        }
                    }
                }
            }
            for (Map.Entry<Long, String> entry : finished.entrySet())
            {
                SecurityPrefs.DownloadMarkStore.removeDownloadRecord(context, entry.getKey(), entry.getValue());
            }
        }
    }
    
    /**
     * Notifies every listener that the package's state changed, for example after a successful
     * install or a failed one.
     */
    void updateDownloadState(String packageName){
        Log.d(TAG, "updateDownloadState");
        
        synchronized (progressListeners)
        {
            if (progressListeners.isEmpty())
            {
                return;
            }

            for (ProgressListener listener : progressListeners)
            {
                listener.onStateChanged(packageName);
            }
        }
    }

    private boolean isDownloading(Context context, long downloadId)
    {
        DownloadQueue queue = new DownloadQueueWrapper(new DownloadManagerQueue(context));
        DownloadInfo info = queue.queryTask(downloadId);
        // Paused counts as not downloading, so startDownload on a paused task requests new details
        // instead of cancelling it.
        return info != null && (info.status == DownloadManager.STATUS_PENDING || info.status == DownloadManager.STATUS_RUNNING);
    }

    private boolean isIdle(DownloadInfo info)
    {
        // Only a failed status leads updateProgress to purge a record, since the null case never
        // reaches this check there.
        return info == null || info.status == DownloadManager.STATUS_FAILED;
    }

    /**
     * info must not be null. Pending shows "0%", running shows the live percentage, and successful
     * shows the installing label; paused, failed and any other status show the download label.
     */
    public String getStatusText(DownloadInfo info)
    {
        String text = null;
        switch (info.status)
        {
            case DownloadManager.STATUS_PENDING:
                text = "0%";
                break;
            case DownloadManager.STATUS_RUNNING:
                text = info.getProgress() + "%";
                break;
            case DownloadManager.STATUS_PAUSED:
                text = context.getString(R.string.download_download);
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                text = context.getString(R.string.download_installing);
                break;
            case DownloadManager.STATUS_FAILED:
                text = context.getString(R.string.download_download);
                break;
            default:
                text = context.getString(R.string.download_download);
                break;
        }
        return text;
    }

    public String getPackageName(DownloadInfo info)
    {
        // A null info gives an empty string rather than a lookup.
        if(info == null)
            return "";
        
        return SecurityPrefs.DownloadMarkStore.getPackageNameById(context, info.id);
    }

    public boolean canCancel(DownloadInfo info)
    {
        // info must not be null; every status except successful allows cancelling.
        return info.status != DownloadManager.STATUS_SUCCESSFUL;
    }
    
}
