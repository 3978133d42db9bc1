/*
 * Process-wide singleton entry point for usage statistics: init builds it once, doing full setup
 * only in the app's main process, where innerInit creates the ConfigManager either inline or
 * through TaskExecutor. Public event and page calls wrap their arguments in small Runnable tasks
 * and hand them to TaskExecutor. Each task reads sdkInstanceReflector when it runs, so one that
 * runs before innerInit has assigned it logs a warning and drops its call. LifecycleTracker
 * watches activity resume and pause to drive onForeground and onBackground and to report each
 * usage session as a "_onceuse_" event, with OnceUseHandler doing the delayed end-of-session work
 * on the main looper.
 */
package com.meizu.statsapp.v3;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meizu.statsapp.v3.lib.plugin.sdk.ConfigManager;
import com.meizu.statsapp.v3.utils.log.LogFileConfig;
import com.meizu.statsapp.v3.utils.log.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsageStatsProxy  {
    /**
     * Shared by the task classes and OnceUseHandler as their log tag.
     */
    static String TAG = UsageStatsProxy.class.getSimpleName();
    /**
     * Set once by init under LOCK and never cleared; getInstance throws until it is set.
     */
    private static UsageStatsProxy instance;
    private static final Object LOCK = new Object();

    private Context context;
    private Application application;
    private String pkgKey;
    private int appType;
    private InitConfig initConfig;

    /**
     * Package-private so the task classes can read it; it is null until innerInit runs and stays
     * null in the empty non-main-process instance.
     */
    SdkInstanceReflector sdkInstanceReflector;

    private LifecycleTracker lifecycleTracker;

    /**
     * Full main-process setup: checks the arguments, requires API level 16 or above, optionally
     * sends log output to a file under the external files dir, then runs innerInit and registers
     * activity callbacks.
     */
    private UsageStatsProxy(Application application, int appType, String pkgKey, InitConfig initConfig) {
        if(application == null) {
            throw new IllegalArgumentException("The context is null!");
        }
        if(TextUtils.isEmpty(pkgKey)) {
            throw new IllegalArgumentException("pkgKey is null!");
        }
        if(initConfig == null) {
            throw new IllegalArgumentException("initConfig is null!");
        }
        if(Build.VERSION.SDK_INT <= 15) {
            throw new IllegalArgumentException("android OS version too low!");
        }
        this.application = application;
        // innerInit uses this base context both to build ConfigManager and to locate the
        // directories it deletes.
        this.context = application.getBaseContext();
        this.pkgKey = pkgKey;
        this.appType = appType;
        this.initConfig = initConfig;
        if (Logger.logToFile) {
            File externalFilesDir = context.getExternalFilesDir(null);
            // getExternalFilesDir returns null when shared storage is unavailable, and file
            // logging is then left unconfigured.
            if (externalFilesDir != null) {
                Logger.setLogFileConfig(new LogFileConfig(externalFilesDir.getAbsolutePath()));
            }
        }
        long startInitTime = System.currentTimeMillis();
        Logger.debug(TAG, "##### UsageStatsProxy3 init");
        // With initSync, the ConfigManager exists before the constructor returns; otherwise
        // InitTask creates it on TaskExecutor, and tasks that run before then only log warnings.
        if (initConfig.initSync) {
            innerInit();
        } else {
            TaskExecutor.execute(new InitTask(this));
        }
        // Callbacks are registered even when init is deferred, so the first resume may queue a
        // ForegroundTask before sdkInstanceReflector exists.
        registerLifecycleCallbacks();
        Logger.debug(TAG, "##### UsageStatsProxy3 init complete, " + (System.currentTimeMillis() - startInitTime));
    }

    /**
     * getDir creates each directory if it is absent, so deleteRecursive always finds one to
     * remove; a failure there is printed and leaves the new ConfigManager in place.
     */
    final void innerInit() {
        long startInitTime = System.currentTimeMillis();
        Logger.debug(TAG, "##### UsageStatsProxy3 inner init 1, " + (System.currentTimeMillis() - startInitTime));
        ConfigManager sdkInstance = new ConfigManager(context, appType, pkgKey, initConfig);
        // Assigned before the cleanup so that an exception while deleting cannot leave
        // sdkInstanceReflector null.
        sdkInstanceReflector = new SdkInstanceReflector(sdkInstance);
        try {
            deleteRecursive(context.getDir("mz_statsapp_v3_base", Context.MODE_PRIVATE));
            deleteRecursive(context.getDir("mz_statsapp_v3_dex", Context.MODE_PRIVATE));
            deleteRecursive(context.getDir("mz_statsapp_v3_patch", Context.MODE_PRIVATE));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug(TAG, "##### UsageStatsProxy3 inner init 2, " + (System.currentTimeMillis() - startInitTime));
    }

    /**
     * Depth-first delete: files are deleted directly, subdirectories recursively, then the entry
     * itself. The result is only that last delete, false if something inside remained or the path
     * never existed; the results for the children are ignored.
     */
    private static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.exists()) {
            // listFiles returns null for a plain file or on an I/O error, so the loop is skipped
            // and the final delete handles a file argument.
            File file[] = fileOrDirectory.listFiles();
            if (file != null) {
                for (int i = 0; i < file.length; i++) {
                    if (file[i].isDirectory()) {
                        deleteRecursive(file[i]);
                    } else {
                        file[i].delete();
                    }
                }
            }
        }
        return fileOrDirectory.delete();
    }

    /**
     * 非主进程的空初始化，只保存application
     */
    private UsageStatsProxy(Application application){
        // Only application is kept; context, pkgKey and sdkInstanceReflector stay null and no
        // lifecycle callbacks are registered, so public calls here queue tasks that just log
        // warnings.
        if(application == null) {
            throw new IllegalArgumentException("The context is null!");
        }
        if(Build.VERSION.SDK_INT <= 15) {
            throw new IllegalArgumentException("android OS version too low!");
        }
        this.application = application;
        Logger.warn(TAG, "##### UsageStatsProxy3 empty init, DO NOT use it in non-main process");
    }

    /**
     * 主进程完整初始化，非主进程只做空初始化
     */
    public static void init(final Application application, final ProductType productType, final String pkgKey, final InitConfig initConfig){
        // Double-checked locking: once instance is set, later init calls are ignored whatever
        // productType, pkgKey or initConfig they pass.
        if(instance == null) {
            synchronized (LOCK) {
                if(instance == null) {
                    // The process check chooses full or empty setup; productType.getCode()
                    // supplies appType.
                    if(isMainProcess(application))
                        instance = new UsageStatsProxy(application, productType.getCode(), pkgKey, initConfig);
                    else
                        instance = new UsageStatsProxy(application);
                }
            }
        }
    }

    /**
     *
     * @param context
     * @return true：是主进程  false：不是主进程
     */
    private static boolean isMainProcess(Context context){
        boolean result;
        // Finds this process's name by matching myPid against the running app processes; only a
        // process named exactly after the package counts as main, so "com.example:remote" does not
        // match "com.example".
        int pid = android.os.Process.myPid();
        String packageName = "";
        String processName = "";
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = am.getRunningAppProcesses();
        if(appProcessInfoList != null){
            for(ActivityManager.RunningAppProcessInfo info : appProcessInfoList){
                if(info.pid == pid){
                    processName = info.processName;
                    break;
                }
            }
            // If no entry matches the pid, processName stays empty and the result is false.
            result = !TextUtils.isEmpty(processName) && processName.equals(context.getPackageName());
        }else{
            result = !TextUtils.isEmpty(packageName) && packageName.equals(context.getPackageName());
        }

        return result;
    }

    /**
     * Throws IllegalStateException until init has run once; in a non-main process it returns the
     * empty instance.
     */
    public static UsageStatsProxy getInstance() {
        if(instance == null) {
            throw new IllegalStateException("UsageStatsProxy3 is not initialised - invoke at least once with parameterised init");
        }
        return instance;
    }

    /**
     * 异步上报自定义事件
     */
    public void onEvent(final String eventId, final String tag, final Map<String, String> params){
        // A null eventId is dropped without a log; tag and params may be null and are passed on
        // unchanged.
        if (eventId == null) {
            return;
        }

        TaskExecutor.execute(new EventTask(this, eventId, tag, params));
    }

    /**
     * 异步上报带事件类型的自定义事件
     */
    public void onEventLib(final String eventId, final String tag, final Map<String, String> params, final String eventType) {
        // eventType is stored as EventLibTask.extra and reaches sendEventLib as its eventType
        // argument.
        if (eventId == null) {
            return;
        }

        TaskExecutor.execute(new EventLibTask(this, eventId, tag, params, eventType));
    }

    /**
     * 界面开始的统计方法
     */
    public void onPageStart(final String pageName) {
        // Null names are dropped; start and stop are not paired or checked here, and each call is
        // forwarded on its own.
        if(pageName == null)
            return;

        TaskExecutor.execute(new PageStartTask(this, pageName));
    }

    /**
     * 界面结束的统计方法
     */
    public void onPageStop(final String pageName) {
        if(pageName == null)
            return;

        TaskExecutor.execute(new PageStopTask(this,pageName));
    }

    /**
     * Package-private; called by LifecycleTracker when a session opens and by OnceUseHandler when
     * it closes.
     */
    final void onForeground(){
        TaskExecutor.execute(new ForegroundTask(this));
    }

    final void onBackground(){
        TaskExecutor.execute(new BackgroundTask(this));
    }

    /**
     * Unregisters any earlier tracker first, so this instance never has two trackers registered;
     * only the full constructor calls this.
     */
    private void registerLifecycleCallbacks() {
        if (application != null) {
            if (lifecycleTracker != null) {
                application.unregisterActivityLifecycleCallbacks(lifecycleTracker);
                lifecycleTracker = null;
            }
            lifecycleTracker = new LifecycleTracker();
            application.registerActivityLifecycleCallbacks(lifecycleTracker);
        }
    }

    /**
     * 统计一次使用的时长
     */
    class LifecycleTracker implements Application.ActivityLifecycleCallbacks{
        /**
         * Must match case 1 in OnceUseHandler.handleMessage.
         */
        private final  int onceUseMsg = 1;
        private Handler handler;
        /**
         * A resumeTime of 0 means no session is open; onActivityResumed opens one and
         * OnceUseHandler sets it back to 0. The wall-clock pair is reported, and the
         * elapsed-realtime pair gives duration2, which wall-clock changes do not affect.
         */
        long resumeTime;
        long pauseTime;
        long createTime;

        long resumeElapsed= 0, pauseElapsed = 0;
        long createElapsed;

        private LifecycleTracker() {
            resumeTime = pauseTime = 0;
            // OnceUseHandler uses these as the session start if the pause timer fires before any
            // resume was recorded.
            createTime = System.currentTimeMillis();
            createElapsed = SystemClock.elapsedRealtime();
            // The handler runs on the main looper, the thread that also delivers lifecycle
            // callbacks, so the tracker fields are read and written from one thread.
            handler = new OnceUseHandler(this, Looper.getMainLooper(), UsageStatsProxy.this);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            Logger.debug(TAG, "onActivityResumed, process:" + android.os.Process.myPid());
            // Only the first resume of a session calls onForeground; moving between activities
            // keeps resumeTime nonzero.
            if(resumeTime == 0){
                onForeground();
                resumeTime = System.currentTimeMillis();
                resumeElapsed = SystemClock.elapsedRealtime();
            }
            // Cancels the timer posted by the previous activity's pause: if A pauses at t and B
            // resumes at t+200 ms, no once-use event is sent.
            handler.removeMessages(onceUseMsg);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Logger.debug(TAG, "onActivityPaused, process:" + android.os.Process.myPid());
            // Each pause overwrites pauseTime, so the session ends at the last pause before the
            // 1000 ms timer fires.
            pauseTime = System.currentTimeMillis();
            pauseElapsed = SystemClock.elapsedRealtime();
            handler.removeMessages(onceUseMsg);
            //防止界面间跳转，需要延时判断是否真的离开界面
            handler.sendEmptyMessageDelayed(onceUseMsg, 1000);
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        final void reportOnceUse(){
            // Resume at 1000 and pause at 61000 give a duration of 60000 ms. The event is skipped
            // when either timestamp is 0 or the duration is not positive, for example after the
            // wall clock moves backwards.
            long duration = pauseTime - resumeTime;
            long duration2 = pauseElapsed - resumeElapsed;
            Logger.debug(TAG, "onceUse, startTime:" + resumeTime + ", endTime:" + pauseTime + ", duration:" + duration);

            if(resumeTime > 0 && pauseTime > 0 && duration > 0){
                Map<String,String> map = new HashMap<>();
                map.put("startTime", String.valueOf(resumeTime));
                map.put("endTime", String.valueOf(pauseTime));
                map.put("duration", String.valueOf(duration));
                map.put("duration2", String.valueOf(duration2));
                // Goes through the public onEvent path, so it is queued like any custom event and
                // needs sdkInstanceReflector when its task runs.
                onEvent("_onceuse_", null, map);
            }
        }
    }

}
