// Stand-in for the account system's token callback com.meizu.account.auth.TokenCallback: what an
// OAuth token request (com.meizu.a.a.b) answers with.
package com.meizu.account.auth;

import android.content.Intent;

public interface TokenCallback {

    void onSuccess(String token, String uid);

    /** The user must act first (e.g. sign in): the intent opens that screen. */
    void onHandleIntent(Intent intent);

    void onError(int code, String message, String detail);
}
