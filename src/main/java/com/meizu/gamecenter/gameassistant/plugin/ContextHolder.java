/*
 * Holds the Application plus a base and an app Context in one static instance, written through
 * static setters that APP calls during onCreate.
 */
package com.meizu.gamecenter.gameassistant.plugin;

import android.app.Application;
import android.content.Context;

public class ContextHolder {
    /**
     * Created when the class loads, so the static setters never meet a null holder.
     */
    private static ContextHolder holder = new ContextHolder();

    /** 这个context是APP的Application context */
    private Application application;

    @SuppressWarnings("unused")
    private Context baseContext;

    private Context appContext;


    public static void setApplication(Application application) {
        holder.application = application;
    }

    public static void setAppContext(Context ctx) {
        holder.appContext = ctx;
    }

    public static void setBaseContext(Context ctx) {
        holder.baseContext = ctx;
    }

}
