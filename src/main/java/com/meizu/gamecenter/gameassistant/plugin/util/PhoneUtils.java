/*
 * Gathers device identifiers and descriptive strings: device id, serial, Wi-Fi MAC, model and
 * operator name. Device id and serial are cached in static fields once found, so later calls skip
 * the lookups. The device id and model first try a vendor class through Reflect and fall back to
 * standard Android APIs; reflective failures are logged or ignored so the fallback still runs.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.Manifest;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

public class PhoneUtils {
    private static String serial;
    private static String deviceId;

    public static String getDeviceId2(Context context) {
        // An empty or null cached value causes a fresh lookup on every call, so a failed lookup is
        // retried next time.
        if (TextUtils.isEmpty(deviceId)) {
            try {
                // Null types and params make Reflect look up and call the no-argument getDeviceId.
                deviceId = (String) Reflect.invokeStaticMethodWithTypes("android.telephony.MzTelephonyManager", "getDeviceId", null, null);
            } catch (ClassNotFoundException e) {
                Log.w("PhoneUtils", "ClassNotFoundException android.telephony.MzTelephonyManager");
            } catch (Exception e) {
                Log.w("PhoneUtils", "NotFound android.telephony.MzTelephonyManager");
            }
            try {
                if (TextUtils.isEmpty(deviceId)) {
                    // Without a context the fallback cannot run, so whatever the reflective call
                    // left, possibly null, is returned.
                    if (context == null) {
                        return deviceId;
                    }
                    deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                }
            } catch (Exception e) {
                Log.w("PhoneUtils", e);
            }
        }
        return deviceId;
    }

    /**
     * synchronized keeps concurrent first calls from racing on the lazy initialisation of serial.
     */
    public synchronized static String getSerial(Context context) {
        if (serial == null) {
            // Below Android O the serial comes from a system property; from O on it needs
            // READ_PHONE_STATE, and without it serial stays null and the next call tries again.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                serial = SystemPropertyUtil.getProperty("ro.serialno");
            } else if (PermissionUtil.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                serial = android.os.Build.getSerial();
            }
        }
        return serial;
    }


    public static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    public static String getMacAddress2(Context context) {
        String macAddr = getWifiManager(context).getConnectionInfo().getMacAddress();
        return (macAddr == null) ? "" : macAddr;
    }

    public static boolean isFlymeRom() {
        boolean result = false;
        try {
            // Any exception, including a missing class or method, leaves the result false.
            result = (Boolean) Reflect.invokeStaticMethod("android.os.BuildExt", "isFlymeRom", null);
        } catch (Exception ignore) {
        }
        return result;
    }

    public static String getModel() {
        String result = null;
        // MZ_MODEL is read only when isFlymeRom is false; an empty or missing value falls back to
        // Build.MODEL, and null becomes "".
        if (!isFlymeRom()) {
            try {
                result = (String) Reflect.getStaticFieldValue("android.os.BuildExt", "MZ_MODEL");
            } catch (Exception ignore) {
            }
        }
        if (TextUtils.isEmpty(result))
            result = Build.MODEL;
        return (result == null) ? "" : result;
    }

    public static String getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm.getSimOperatorName();
        // The SIM operator name is preferred; the network operator name is used only when it is
        // empty, and "" is returned when both are.
        if (TextUtils.isEmpty(operator)) {
            operator = tm.getNetworkOperatorName();
        }
        return (TextUtils.isEmpty(operator)) ? "" : operator;
    }
}
