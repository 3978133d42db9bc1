/*
 * Receives the server's download details for requestDownloadInfo: complete details are passed to
 * enqueueDownload, and anything else shows a toast.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.download;

import android.text.TextUtils;
import android.widget.Toast;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.DownloadBean;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;

class DownloadInfoCallback implements ResultCallback<DownloadBean>{
	final DownloadHelper helper;
	
	DownloadInfoCallback(DownloadHelper downloadHelper) {
		this.helper = downloadHelper;
	}
	
	@Override
	public void onSuccess(DownloadBean obj) {
		// All three fields are required because enqueueDownload uses the URL for the request, the
		// name for the title and file name, and the package as the record key.
		if(obj != null && !TextUtils.isEmpty(obj.download_url)
                && !TextUtils.isEmpty(obj.package_name)
                && !TextUtils.isEmpty(obj.name))
		{
			helper.enqueueDownload(obj);
		}else{
			Toast.makeText(helper.context,
                    helper.context.getString(R.string.no_active_server_tip),
                    Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(int errorCode, String message) {
		// The error code and message are ignored; every failure shows the same server-error toast.
		Toast.makeText(helper.context,
                helper.context.getString(R.string.no_active_server_tip),
                Toast.LENGTH_SHORT).show();
		
	}

}
