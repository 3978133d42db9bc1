// Stand-in for the account system's OAuth client (obfuscated com.meizu.a.a.b): asks for an access
// token of the given scope. The token and uid come from the host's signed-in user, kept by the account
// service stand-in (standin.AccountServiceStandIn).
package com.meizu.a.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.meizu.account.auth.TokenCallback;

import standin.AccountServiceStandIn;

public class b {
    /** The account app's sign-in screen. */
    static final String ACTION_SIGN_IN = "android.meizu.account.MEIZUACCOUNT";
    private final String scope;

    public b(Context context, String scope) {
        this.scope = scope;
    }

    /**
     * Answers the token of the signed-in user. Signed out, an interactive request (fetch) gets the
     * sign-in intent to start, any other an error.
     */
    public void a(boolean fetch, boolean invalidate, Object activity, TokenCallback callback) {
        Bundle user = AccountServiceStandIn.signedInUser();
        Log.i("OAuthStandIn", "token request, scope " + scope + ", signed in: " + (user != null));
        if (user != null) {
            callback.onSuccess(user.getString("access_token"), user.getString("user_id"));
        } else if (fetch) {
            callback.onHandleIntent(new Intent(ACTION_SIGN_IN));
        } else {
            callback.onError(401, "not signed in", "no account is signed in");
        }
    }
}
