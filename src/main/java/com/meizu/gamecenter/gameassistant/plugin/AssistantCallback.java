/*
 * Implementation of IMzGameAssistant in which only refresh does work: it closes every alert view
 * and resets ViewsManager on the main thread.
 */
package com.meizu.gamecenter.gameassistant.plugin;

import android.os.Handler;
import android.os.Looper;

import com.meizu.gameservice.IMzGameAssistant;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;

public class AssistantCallback extends IMzGameAssistant.Stub {
	private Handler mainHandler;

	public AssistantCallback() {
		mainHandler = new Handler(Looper.getMainLooper());
	}

	@Override
	public void start() {
	}

	@Override
	public void refresh() {
		// Binder calls can arrive on a binder thread, so the view work is posted to the main
		// looper.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				ViewsManager.finishAllAlertViews();
				ViewsManager.reset();
			}
		});
	}

	@Override
	public void stop() {
	}
}
