/*
 * Handles the outcome of the account request that EventJsCallback.login starts, with one override
 * per a overload. The Intent overload clears owner.waitingLogin and starts that intent in window
 * mode. The three-argument overload starts an intent built from a fixed action string. The token
 * overload clears the flag and reloads the page.
 */
package com.meizu.gamecenter.gameassistant.plugin.announcement;

import android.content.Intent;
import android.util.Log;

import com.meizu.a.a.d;
import com.meizu.gamecenter.gameassistant.plugin.util.ActivityLauncher;

class LoginCallback implements d {
    final EventJsCallback owner;

    LoginCallback(EventJsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a(Intent intent) {
        Log.i(this.owner.owner.tag, "login onHandleIntent:" + intent);
        this.owner.owner.waitingLogin = false;
        // setFlags replaces the intent's own flags. NEW_TASK allows starting from a non-Activity
        // context, and CLEAR_TOP clears activities above an existing instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityLauncher.startActivityInWindowMode(this.owner.owner.context, intent);
    }

    @Override
    public void a(int code, String message, String detail) {
        Log.d(this.owner.owner.tag, "login onError");
        try {
            Intent intent = new Intent();
            intent.setAction("android.meizu.account.MEIZUACCOUNT");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If starting the action intent throws, the error is only logged and the page is not
            // told.
            ActivityLauncher.startActivityInWindowMode(this.owner.owner.context, intent);
        } catch (Exception e) {
            Log.w(this.owner.owner.tag, e.getMessage());
        }
    }

    @Override
    public void a(String token, String userId) {
        this.owner.owner.waitingLogin = false;
        // The reload goes through owner.loadUrl, which requests access again through
        // UrlLoadCallback before the page loads; the token argument is not stored here.
        this.owner.owner.loadUrl(this.owner.owner.url);
    }
}
