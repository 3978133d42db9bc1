/*
 * Application subclass whose onCreate stores itself in a static field and registers a new
 * AssistantCallback under a plugin name. It then initializes xUtils, fills ContextHolder, and
 * starts usage statistics without blocking startup.
 */
package com.meizu.gamecenter.gameassistant.plugin;

import android.app.Application;
import android.util.Log;

import com.meizu.statsapp.v3.InitConfig;
import com.meizu.statsapp.v3.ProductType;
import com.meizu.statsapp.v3.UsageStatsProxy;

import org.xutils.x;

public class APP extends Application {
	
	public static Application instance = null;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		com.qihoo360.replugin.a_2.a("MzGameAssistant", new AssistantCallback());
		Log.i("--111", "APP onCreate");

		/**
		 * xutils初始化
		 */
		x.Ext.init(this);

		ContextHolder.setApplication(APP.this);
		ContextHolder.setBaseContext(APP.this);
		// The app context takes the a_2.a() result when it is non-null and falls back to this
		// Application otherwise.
		if (com.qihoo360.replugin.a_2.a() != null) {
			ContextHolder.setAppContext(com.qihoo360.replugin.a_2.a());
		} else {
			ContextHolder.setAppContext(APP.this);
		}

		InitConfig initConfig = new InitConfig();
		initConfig.setInitSync(false);
		UsageStatsProxy.init(this, ProductType.APP, "YOUR_STATS_APP_KEY", initConfig);
	}
}
