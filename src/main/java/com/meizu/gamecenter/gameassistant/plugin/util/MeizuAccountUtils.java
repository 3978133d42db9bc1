package com.meizu.gamecenter.gameassistant.plugin.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.qihoo360.replugin.b_2;

public class MeizuAccountUtils {

    public static void requestAccess(Context context, boolean isActive, com.meizu.a.a.d authCallback) {
        com.meizu.a.a.b oauth = new com.meizu.a.a.b(context, "basic");
        oauth.a(isActive, false, null, authCallback);
    }

    public static Account getAccount(Context context) {
        Context appContext = context.getApplicationContext();
        AccountManager mAccountManager = AccountManager.get(appContext);
        Account[] accounts = mAccountManager.getAccountsByType("com.meizu.account");
        if (accounts != null && accounts.length > 0) {
            // When several accounts of this type exist, only the first in the returned array is
            // used.
            return accounts[0];
        }
        return null;
    }

    public static String getAccountName(Context context) {
        Account mAccount = getAccount(context);
        return (mAccount == null) ? null : mAccount.name;
    }

    public static String getBoundPhone(Context context) {
        String phone;
        String accountName = getAccountName(context);
        phone = null;
        if (!TextUtils.isEmpty(accountName)) {
            Cursor cAccountPhone = null;
            try {
                Uri url_account = Uri.withAppendedPath(Uri.parse("content://com.meizu.account/account"), accountName);
                context.getContentResolver();
                cAccountPhone = com.qihoo360.replugin.b.c.a_2.a(b_2.b(), url_account, null, null, null, null);
                if (cAccountPhone != null) {
                    // Every row is read in turn, so if several rows come back, the value from the
                    // last one is returned.
                    while (cAccountPhone.moveToNext()) {
                        phone = cAccountPhone.getString(cAccountPhone
                                .getColumnIndex("phone"));
                    }
                }
            } catch (Exception e) {
                // keep whatever was read before the failure
            } finally {
                if (cAccountPhone != null) {
                    cAccountPhone.close();
                }
            }
        }
        if (phone != null) {
            return phone;
        }
        return null;
    }

    public static String getFlymeField(Context context) {
        String flyme;
        String accountName = getAccountName(context);
        flyme = null;
        if (!TextUtils.isEmpty(accountName)) {
            Cursor cAccountFlyme = null;
            try {
                Uri url_account = Uri.withAppendedPath(Uri.parse("content://com.meizu.account/account"), accountName);
                context.getContentResolver();
                cAccountFlyme = com.qihoo360.replugin.b.c.a_2.a(b_2.b(), url_account, null, null, null, null);
                if (cAccountFlyme != null) {
                    // This uses the same row handling as getBoundPhone: the last row's "flyme"
                    // value is the one returned.
                    while (cAccountFlyme.moveToNext()) {
                        flyme = cAccountFlyme.getString(cAccountFlyme
                                .getColumnIndex("flyme"));
                    }
                }
            } catch (Exception e) {
                // keep whatever was read before the failure
            } finally {
                if (cAccountFlyme != null) {
                    cAccountFlyme.close();
                }
            }
        }
        if (flyme != null) {
            return flyme;
        }
        return null;
    }

}
