/*
 * Checks password rules. isValidPassword combines a length of 8 to 16 chars with at least two
 * character classes, and hasEdgeSpace separately flags a leading or trailing space.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import java.util.regex.Pattern;

public class PasswordValidator {
    public static boolean isValidPassword(String password) {
        return hasValidLength(password) && hasMixedCharTypes(password);
    }

    public static boolean hasValidLength(String password) {
        // Counts UTF-16 chars, inclusive at both ends: 8 and 16 pass, while 7 and 17 fail.
        return password.length() >= 8 && password.length() <= 16;
    }

    // True when at least two of: lowercase, uppercase, digit, special character
    public static boolean hasMixedCharTypes(String password) {
        if (password == null || password.isEmpty()) {
            return false;
        }

        boolean hasLowercase = Pattern.compile("[a-z]").matcher(password).find();
        boolean hasUppercase = Pattern.compile("[A-Z]").matcher(password).find();
        boolean hasDigit = Pattern.compile("[0-9]").matcher(password).find();
        boolean hasSpecial = false;
        // Space counts as special, so "abc defg" has two classes. Letters outside ASCII, such as
        // é, match no class at all.
        String specialChars = "~!@#$%^&*()_+`-={}|:\"<>?[]\\;',./ ";
        for (int i = 0; i < password.length(); i++) {
            if (specialChars.contains(String.valueOf(password.charAt(i)))) {
                hasSpecial = true;
                break;
            }
        }

        int count = 0;
        boolean[] types = new boolean[]{hasLowercase, hasUppercase, hasDigit, hasSpecial};
        for (boolean b : types) {
            if (b) count++;
        }
        // For example, "abcdefgh" has one class and fails, while "abcdefg1" has two and passes.
        return count >= 2;
    }

    public static boolean hasEdgeSpace(String value) {
        return value.startsWith(" ") || value.endsWith(" ");
    }
}
