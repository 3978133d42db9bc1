/*
 * Adds, removes and detects a fixed account-domain suffix on email strings: detection ignores
 * case, adding never doubles the suffix, and null gives back false or null.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

public class AccountEmailUtils {

    private static final String ACCOUNT_EMAIL_SUFFIX = "@account.example";

    public static boolean isAccountEmail(String email) {
        if (email != null) {
            return email.toLowerCase().endsWith(ACCOUNT_EMAIL_SUFFIX);
        }
        return false;
    }

    public static String addAccountSuffix(String email) {
        if (email != null && !isAccountEmail(email)) {
            return email + ACCOUNT_EMAIL_SUFFIX;
        }
        return email;
    }

    public static String removeAccountSuffix(String email) {
        if (isAccountEmail(email)) {
            // Cuts off as many characters as the suffix has, so the part before it keeps its case
            // even when the suffix matched in another case.
            return email.substring(0, email.length() - ACCOUNT_EMAIL_SUFFIX.length());
        }
        return email;
    }

}
