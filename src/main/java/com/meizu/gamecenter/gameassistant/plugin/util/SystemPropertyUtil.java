/*
 * Reads an Android system property by finding the hidden static SystemProperties.get(String)
 * method through reflection and invoking it.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import java.lang.reflect.Method;

public class SystemPropertyUtil {

    public static String getProperty(String key) {
        String ret = null;
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");

            //参数类型
            Class<?>[] type = new Class[1];
            type[0] = String.class;
            Method get = SystemProperties.getMethod("get", type);

            //参数
            Object[] obj = new Object[1];
            obj[0] = new String(key);
            // The receiver is ignored for a static method. IllegalArgumentException is rethrown,
            // while any other failure, including a null key, gives an empty string.
            ret = (String) get.invoke(SystemProperties,obj);

        } catch (IllegalArgumentException iAE) {
            throw iAE;
        } catch (Exception e) {
            ret = "";
        }
        return ret;

    }
}
