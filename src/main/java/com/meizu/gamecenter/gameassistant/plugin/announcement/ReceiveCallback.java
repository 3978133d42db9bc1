/*
 * Handles the result of the welfare-receive request. On success it shows a toast, marks the
 * welfare as received, refreshes the list and closes the dialog. On failure it only shows a toast
 * and leaves the dialog open for a retry.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.widget.Toast;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.ReceiveStatus;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;

class ReceiveCallback implements ResultCallback<ReceiveStatus> {
    final WelfareDialog dialog;

    ReceiveCallback(WelfareDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(ReceiveStatus data) {
        Toast.makeText(dialog.context, dialog.getResources().getString(R.string.welfare_receive_successful), Toast.LENGTH_SHORT).show();
        // Status 1 makes show2 draw the button disabled with the already-received label, since
        // show2 enables it only for status 0.
        dialog.welfare.setReceiveStatus(1);
        dialog.list.show2();
        dialog.close();
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        Toast.makeText(dialog.context, "网络异常，请重试", Toast.LENGTH_SHORT).show();
    }
}
