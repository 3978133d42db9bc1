/*
 * Routes each install result from PackageInstaller back to DownloadHelper, so listeners are
 * refreshed on success and a failure toast is added otherwise.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.download;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.meizu.gamecenter.gameassistant.plugin.util.PackageInstaller;

class DownloadInstallCallback extends PackageInstaller.InstallCallback{
	final DownloadHelper helper;
	
	DownloadInstallCallback(DownloadHelper downloadHelper) {
		this.helper = downloadHelper;
	}
	
	@Override
	public void onInstalled(final Context context, Uri uri, 
			String packageName, int returnCode)
	{
		Log.d(DownloadHelper.TAG, "onPackageInstalled，returnCode = " + returnCode + ",uri = " + uri);
		
        // 1: install succeeded
        if (returnCode == 1)
        {
            helper.updateDownloadState(packageName);
        }
        else
        {
        	// Any code other than 1 counts as failure, and onInstallFailed also notifies listeners
        	// before its toast.
        	helper.onInstallFailed(context, packageName);
        }
	}

}
