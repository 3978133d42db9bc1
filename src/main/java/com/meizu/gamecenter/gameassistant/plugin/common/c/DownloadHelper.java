/*
 * Drives app downloads from start to finish. download asks the server for a URL, and startDownload
 * hands it to the system DownloadManager and records the id, package name and response bean in
 * SharedPrefsHelper.DownloadStore. A ContentObserver on the downloads URI pushes progress to
 * listeners. A completion broadcast runs DownloadTask, which verifies the file, installs it and
 * clears the record. Callers call register and registerObserver before downloads, and unregister
 * and unregisterObserver afterwards.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.c;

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
import com.meizu.gamecenter.gameassistant.plugin.common.http.ObjectRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.util.NetworkUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.PackageInstaller;
import com.meizu.gamecenter.gameassistant.plugin.util.PhoneInfo;
import com.meizu.gamecenter.gameassistant.plugin.util.SharedPrefsHelper;
import com.meizu.gamecenter.gameassistant.plugin.util.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DownloadHelper {
    private DownloadObserver observer;
    public static final Uri DOWNLOADS_URI = Uri.parse("content://downloads/my_downloads");
    private Context context;
    private CompletionReceiver receiver;
    /**
     * Every add, remove and iteration synchronizes on this list.
     */
    private ArrayList<DownloadListener> listeners = new ArrayList<>();


    public interface DownloadListener {
        void onInfoUpdated(DownloadInfo info);
        void onStateChanged(String packageName);
    }

    /**
     * A return code of 1 only notifies listeners of the package's new state; any other code also
     * shows the install-failed toast.
     */
    private PackageInstaller.InstallCallback installCallback = new PackageInstaller.InstallCallback() {

        @Override
        public void onResult(Context context, Uri packageUri, String packageName, int returnCode) {
            Log.d("DownloadHelper", "onPackageInstalled，returnCode = " + returnCode + ",uri = " + packageUri);
            if (returnCode == 1) {
                updateDownloadState(packageName);
            } else {
                onInstallFailed(context, packageName);
            }
        }
    };

    private void onInstallFailed(Context context, String packageName) {
        updateDownloadState(packageName);
        Toast.makeText(context, context.getString(R.string.download_install_failed), Toast.LENGTH_SHORT).show();
    }

    private void updateDownloadState(String packageName) {
        Log.d("DownloadHelper", "updateDownloadState");
        synchronized (this.listeners) {
            if (!this.listeners.isEmpty()) {
                for (DownloadListener listener : this.listeners) {
                    listener.onStateChanged(packageName);
                }
            }
        }
    }

    /**
     * For each listener, re-reads the stored download ids and queries each one. A found download
     * is reported through onInfoUpdated and, if its status is FAILED, marked for removal. A
     * missing download whose package name is stored is reported through onStateChanged and marked
     * too. Marked ids are removed only after all listeners ran, and the map keeps one entry per
     * id. So with two listeners, a failed id 5 reaches both but is removed once.
     */
    private void updateProgress(Context context) {
        Log.d("DownloadHelper", "updateProgress");
        synchronized (this.listeners) {
            if (!this.listeners.isEmpty()) {
                DownloadProxy proxy = new DownloadProxy(new SystemDownloader(context));
                HashMap<Long, String> finished = new HashMap<>();
                for (DownloadListener listener : this.listeners) {
                    long[] tasks = SharedPrefsHelper.DownloadStore.getDownloadIdArray(context);
                    if (tasks != null) {
                        for (long id: tasks) {
                            DownloadInfo info =  proxy.query(id);
                            String packageName = SharedPrefsHelper.DownloadStore.getPackageNameById(context, id);
                            if (info != null) {
                                listener.onInfoUpdated(info);
                                // needsRetry is true here only for STATUS_FAILED, since info is
                                // non-null.
                                if (!needsRetry(info)) {
                                    continue;
                                }
                            } else if (!TextUtils.isEmpty(packageName)) {
                                listener.onStateChanged(packageName);
                            } else {
                                continue;
                            }
                            finished.put(id, packageName);
                        }
                    }
                }
                for (Map.Entry<Long, String> entry : finished.entrySet()) {
                    SharedPrefsHelper.DownloadStore.removeDownload(context, entry.getKey(), entry.getValue());
                }
            }
        }
    }

    public class DownloadObserver extends ContentObserver {
        private Context appContext;

        public DownloadObserver(Context context) {
            // No Handler is passed, so onChange is not posted to a given looper but runs on the
            // thread that delivers the change.
            super(null);
            appContext = context.getApplicationContext();
        }

        @Override
        public void onChange(boolean selfChange) {
            Log.d("DownloadHelper", "onChange");
            updateProgress(appContext);
        }
    }

    /**
     * Shows a no-network toast and stops when offline; otherwise builds a signed request whose
     * success starts the download.
     */
    private void requestDownloadUrl(final int gameId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getString(R.string.no_active_network_tip), Toast.LENGTH_SHORT).show();
            return;
        }

        final ObjectRequest<DownloadBean> request = new ObjectRequest<DownloadBean>("https://api-game.example/games/public/download", DownloadBean.class,
                new ResultCallback<DownloadBean>() {
            @Override
            public void onError(int code, String message) {
                Toast.makeText(context, context.getString(R.string.no_active_server_tip), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(final DownloadBean result) {
                // A reply missing the download URL, package name or name counts as a server
                // failure, since all three are needed to enqueue and track the download.
                if (result == null || TextUtils.isEmpty(result.download_url) || TextUtils.isEmpty(result.package_name)
                        || TextUtils.isEmpty(result.name)) {
                    Toast.makeText(context, context.getString(R.string.no_active_server_tip), Toast.LENGTH_SHORT).show();
                } else {
                    startDownload(result);
                }
            }
        });

        Map<String, String> params = new HashMap<>();
        params.put("game_id", gameId + "");
        params.put("imei", PhoneInfo.getDeviceId2(context));
        params.put("sn", PhoneInfo.getSerialNumber(context));
        // The signature is computed over game_id, imei and sn before sign itself is added to the
        // map.
        params.put("sign", SignUtil.signWithKeys(params, SignUtil.signKeys));
        request.putParams(params);
        request.execute();
    }

    private void startDownload(DownloadBean bean) {
        DownloadRequest.Builder builder = new DownloadRequest.Builder(context);
        // The file name is the game name plus .apk, so a game named Foo saves as Foo.apk.
        builder.setUrl(bean.download_url).setTitle(bean.name).setFileName(bean.name + ".apk").build();
        DownloadRequest request = builder.build();
        DownloadProxy downloader = new DownloadProxy(new SystemDownloader(context));
        long taskId = downloader.enqueue(request);
        // Zero means SystemDownloader enqueued nothing, so no record is stored. The bean is stored
        // by package name, which DownloadTask later uses to look it up.
        if (taskId != 0) {
            SharedPrefsHelper.DownloadStore.saveDownload(context, bean.download_url, taskId, bean.package_name);
            SharedPrefsHelper.DownloadStore.saveDownloadBean(context, bean);
        }
    }

    private boolean isDownloading(Context context, long taskId) {
        DownloadProxy proxy = new DownloadProxy(new SystemDownloader(context));
        DownloadInfo info = proxy.query(taskId);
        // Only PENDING and RUNNING count; paused, failed, finished or unknown ids return false.
        boolean downloading = info != null
                && (info.status == DownloadManager.STATUS_PENDING
                ||  info.status == DownloadManager.STATUS_RUNNING);
        return downloading;
    }

    /**
     * Fails without a stored bean, a queried row or a local URI. Otherwise it converts the file
     * URI to a path and checks it with the bean's verify mode, package, size, digest and version
     * code.
     */
    private boolean verifyDownloadedFile(Context context, DownloadInfo info, DownloadBean bean) {
        if (bean == null || info == null || TextUtils.isEmpty(info.localUri)) {
            return false;
        }
        String filePath = Uri.parse(info.localUri).getPath();
        DownloadVerifier verifier = new DownloadVerifier(context,
                bean.verify_mode,
                bean.package_name,
                bean.size,
                bean.digest,
                bean.version_code);
        return verifier.verify(filePath);
    }

    private boolean needsRetry(DownloadInfo info) {
        boolean needsRetry = info == null
                || info.status == DownloadManager.STATUS_FAILED;
        return needsRetry;
    }

    /**
     * 获取下载状态对应的显示文字
     */
    public String getStatusText(DownloadInfo info) {
        String result = "";
        // info must not be null. Failed and paused show the download label, and pending shows 0%.
        // Running shows getPercent, so 512 of 1024 bytes gives 50%. Successful shows the
        // installing label.
        switch (info.status) {
            case DownloadManager.STATUS_FAILED:
            case DownloadManager.STATUS_PAUSED:
                result = context.getString(R.string.download_download);
                break;
            case DownloadManager.STATUS_PENDING:
                result = 0 + "%";
                break;
            case DownloadManager.STATUS_RUNNING:
                result = info.getPercent() + "%";
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                result = context.getString(R.string.download_installing);
                break;
            default:
                result = context.getString(R.string.download_download);
                break;
        }
        return result;
    }

    /**
     * Verifies a finished download off the main thread, then installs it or reports failure on the
     * main thread.
     */
    private class DownloadTask extends AsyncTask<Long, Void, Boolean> {

        private long downloadId;
        private String filePath;
        private DownloadInfo info;
        private DownloadBean bean;

        @Override
        protected Boolean doInBackground(Long... params) {
            Boolean result = false;
            downloadId = params[0].longValue();
            DownloadProxy proxy = new DownloadProxy(new SystemDownloader(context));
            // filePath receives the stored package name for this id, which is also the key of the
            // saved bean; an empty value leaves the result false.
            filePath = SharedPrefsHelper.DownloadStore.getPackageNameById(context, downloadId);
            // 文件校验
            if (!TextUtils.isEmpty(filePath)) {
                bean = SharedPrefsHelper.DownloadStore.getDownloadBean(context, filePath);
                info = proxy.query(downloadId);
                result = verifyDownloadedFile(context, info, bean);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                // 校验通过后安装
                PackageInstaller installer = new PackageInstaller(context);
                installer.installPackage(filePath, Uri.parse(info.localUri), installCallback);
            } else {
                onInstallFailed(context, filePath);
            }
            // The stored record for this id is removed on both outcomes.
            SharedPrefsHelper.DownloadStore.removeDownload(context, downloadId, filePath);
        }
    }

    public class CompletionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                // Defaults to 0 when the extra is absent.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                new DownloadTask().execute(downloadId);
            }
        }
    }

    /**
     * Removes the task from DownloadManager only. The stored record stays until updateProgress
     * finds the id gone and, if a package name is stored, reports and removes it.
     */
    public void cancel(long taskId) {
        DownloadProxy proxy = new DownloadProxy(new SystemDownloader(context));
        proxy.remove(taskId);
    }

    /**
     * Acts as a toggle. If a stored download for the package is still pending or running, it is
     * cancelled; otherwise a fresh URL is requested and a new download starts.
     */
    public void download(int appId, String packageName) {
        long downloadId = SharedPrefsHelper.DownloadStore.getDownloadId(context, packageName);
        if (downloadId != 0 && isDownloading(context, downloadId)) {
            cancel(downloadId);
        } else {
            requestDownloadUrl(appId);
        }
    }

    public DownloadHelper(Context context) {
        this.context = context;
    }

    /**
     * register must have run first, because receiver is only created there.
     */
    public void unregister() {
        context.unregisterReceiver(receiver);
    }

    public void removeListener(DownloadListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void registerObserver() {
        if (observer == null) {
            observer = new DownloadObserver(context);
        }
        context.getContentResolver().registerContentObserver(DOWNLOADS_URI, true, observer);
    }

    public void addListener(DownloadListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void register() {
        receiver = new CompletionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * Anything but SUCCESSFUL counts as active, including FAILED and PAUSED.
     */
    public boolean isActive(DownloadInfo info) {
        return info.status != DownloadManager.STATUS_SUCCESSFUL;
    }

    public void unregisterObserver() {
        if (observer == null) {
            observer = new DownloadObserver(context);
        }
        context.getContentResolver().unregisterContentObserver(observer);
    }

    /**
     * Returns what getPackageNameById stores for info.id, or an empty string for null.
     */
    public String getLocalPath(DownloadInfo info) {
        if (info == null) {
            return "";
        }
        return SharedPrefsHelper.DownloadStore.getPackageNameById(context, info.id);
    }
}
