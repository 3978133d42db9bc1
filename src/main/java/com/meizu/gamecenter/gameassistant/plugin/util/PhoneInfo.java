/*
 * Reads device identifiers and network details, keeping the device id and serial number in static
 * fields once read. getDeviceId2 tries a vendor telephony class through ReflectionUtil before the
 * platform TelephonyManager. The ROM check and getModel likewise probe an extension class by
 * reflection and fall back to platform values. Failures in the reflection and device id lookups
 * are logged or swallowed, leaving null, false or an empty string.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.Manifest;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

public class PhoneInfo {

    /**
     * The cache test is isEmpty, so an empty or null result is looked up again on the next call.
     */
    private static String deviceId;
    /**
     * Cached once non-null, so an empty system property value is kept. On O and later without
     * READ_PHONE_STATE it stays null and is retried.
     */
    private static String serialNumber;

    public static String getDeviceId2(Context context) {
        if (TextUtils.isEmpty(deviceId)) {
            String warnLog = null;
            try {
                // Both catch arms only record a warning, so the TelephonyManager fallback below
                // still runs.
                deviceId = (String) ReflectionUtil.invokeStaticMethod("android.telephony.MzTelephonyManager",
                        "getDeviceId", null, null);
            } catch (ClassNotFoundException e) {
                warnLog = "ClassNotFoundException android.telephony.MzTelephonyManager";
            } catch (Exception e) {
                warnLog = "NotFound android.telephony.MzTelephonyManager";
            }
            if (!TextUtils.isEmpty(warnLog)) {
                Log.w("PhoneUtils", warnLog);
            }
            try {
                if (TextUtils.isEmpty(deviceId)) {
                    // Without a context no fallback is possible, and the reflected value is
                    // returned as is, possibly empty.
                    if (context == null) {
                        return deviceId;
                    }
                    TelephonyManager t = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    // Any exception here, such as a SecurityException without READ_PHONE_STATE, is
                    // logged and leaves deviceId unchanged.
                    deviceId = t.getDeviceId();
                }
            } catch (Exception e) {
                Log.w("PhoneUtils", e);
            }
        }
        return deviceId;
    }

    public static boolean isFlymeRom() {
        try {
            // A missing class or method, or a null result that fails unboxing, lands in the catch
            // and returns false.
            return (Boolean) ReflectionUtil.invokeStaticMethodByArgs("android.os.BuildExt",
                    "isFlymeRom", null);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取手机型号
     * 
     * @return 手机型号
     */
    public static String getModel() {
        String model = null;
        if (!isFlymeRom()) {
            try {
                model = (String) ReflectionUtil.getStaticField("android.os.BuildExt", "MZ_MODEL");
            } catch (Exception e) {
            }
        }
        // Build.MODEL is used when the reflected field was not read or is empty; null is then
        // turned into an empty string.
        if (TextUtils.isEmpty(model)) {
            model = Build.MODEL;
        }
        return model == null ? "" : model;
    }

    /**
     * 获取序列号
     */
    public static synchronized String getSerialNumber(Context context) {
        if (serialNumber == null) {
            // Before O the system property is read directly. From O on, Build.getSerial needs
            // READ_PHONE_STATE, so without it null is returned.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                serialNumber = SystemProperties.get("ro.serialno");
            } else if (PermissionUtil.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                serialNumber = Build.getSerial();
            }
        }
        return serialNumber;
    }

    public static WifiManager getWifiManager(Context context) {
        WifiManager mWifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        return mWifiManager;
    }

    public static String getMacAddress2(Context mContext) {
        WifiInfo wipInfo = getWifiManager(mContext).getConnectionInfo();
        String macAddress = wipInfo.getMacAddress();
        // A null MAC address is returned as an empty string.
        return macAddress == null ? "" : macAddress;
    }

    public static String getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String simOperatorName = tm.getSimOperatorName();
        // Tries the SIM operator name, then the registered network's operator name, then falls
        // back to an empty string, so null is never returned.
        if (TextUtils.isEmpty(simOperatorName)) {
            simOperatorName = tm.getNetworkOperatorName();
        }
        if (TextUtils.isEmpty(simOperatorName)) {
            simOperatorName = "";
        }
        return simOperatorName;
    }
}
