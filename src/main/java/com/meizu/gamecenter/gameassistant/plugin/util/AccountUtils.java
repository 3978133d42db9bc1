/*
 * Reads details of the signed-in device account: getAccount takes the first account of one fixed
 * type from AccountManager, and getAccountName takes its name. getFlymeId and getPhone append that
 * name to a fixed content URI and read one column from the rows that come back. Each of those
 * lookups returns null when there is no account, no cursor or a failure, and each closes its own
 * cursor. fetchBasic only passes a callback to an object built with the string "basic".
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public class AccountUtils {

    public static String getFlymeId(Context context) {

        String flymeId = null;
        Cursor cursor = null;
        // With no account the name is null or empty, so the query is skipped and the method
        // returns null.
        String userName = getAccountName(context);
        if (!TextUtils.isEmpty(userName)) {

            try {
                Uri uri = Uri.withAppendedPath(Uri.parse("content://com.meizu.account/account"), userName);
                context.getContentResolver();
                cursor = com.qihoo360.replugin.b.c.a_2.a(com.qihoo360.replugin.a_2.b(), uri, null, null, null, null);
                if (cursor != null) {
                    // Every row overwrites flymeId, so with several rows the last row's "flyme"
                    // column wins. Any exception from the query or the read is swallowed and
                    // leaves whatever was read before it, or null if nothing was.
                    while (cursor.moveToNext()) {
                        flymeId = cursor.getString(cursor.getColumnIndex("flyme"));
                    }
                }
            } catch (Exception ignored) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return flymeId !=null ? flymeId : null;
    }

    public static void fetchBasic(Context context, boolean isFetch, com.meizu.account.auth.TokenCallback callback) {
        com.meizu.a.a.b accountManager = new com.meizu.a.a.b(context, "basic");
        // isFetch and the callback pass straight through, while the second and third arguments are
        // fixed as false and null.
        accountManager.a(isFetch, false, null, callback);
    }

    public static String getPhone(Context context) {

        String phone = null;
        Cursor cursor = null;
        String userName = getAccountName(context);
        if (!TextUtils.isEmpty(userName)) {

            try {
                Uri uri = Uri.withAppendedPath(Uri.parse("content://com.meizu.account/account"), userName);
                context.getContentResolver();
                cursor = com.qihoo360.replugin.b.c.a_2.a(com.qihoo360.replugin.a_2.b(), uri, null, null, null, null);
                if (cursor != null) {
                    // Same row handling as getFlymeId, reading the "phone" column instead.
                    while (cursor.moveToNext()) {
                        phone = cursor.getString(cursor.getColumnIndex("phone"));
                    }
                }
            } catch (Exception ignored) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return phone != null ? phone : null;
    }

    public static String getAccountName(Context context) {
        Account account = getAccount(context);
        if (account == null) return null;
        return account.name;
    }

    public static Account getAccount(Context context) {
        AccountManager accountManager = AccountManager.get(context.getApplicationContext());
        // When several accounts of this type exist, only the first in the returned array is used.
        // When there are none, the result is null, which getAccountName passes on.
        Account[] accounts = accountManager.getAccountsByType("com.meizu.account");
        if (accounts != null && accounts.length > 0) {
            return accounts[0];
        }
        return null;
    }

}
