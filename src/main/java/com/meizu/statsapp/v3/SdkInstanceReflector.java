/*
 * Thin wrapper around the ConfigManager created in innerInit; each method forwards its arguments
 * unchanged to the matching ConfigManager call, so the task classes reach the SDK only through
 * this type.
 */
package com.meizu.statsapp.v3;

import com.meizu.statsapp.v3.lib.plugin.sdk.ConfigManager;

import java.util.Map;

class SdkInstanceReflector {
    private static final String TAG = SdkInstanceReflector.class.getSimpleName();

    SdkInstanceReflector(ConfigManager sdkInstance ){
        this.sdkInstance = sdkInstance;
    }

    /**
     * 上传客户自定义事件
     */
    void sendEvent(String eventId, String tag, Map params) {
        sdkInstance.onEvent(eventId, tag, params);
    }

    /**
     * EventLibTask supplies its extra field as eventType, which becomes the fourth argument of
     * ConfigManager.onEventLib.
     */
    void sendEventLib(String eventId, String tag, Map params, String eventType) {
        sdkInstance.onEventLib(eventId, tag, params, eventType);
    }

    void onPageStart(String pageName) {
        sdkInstance.onPageStart(pageName);
    }

    void onPageStop(String pageName) {
        sdkInstance.onPageStop(pageName);
    }

    void onForeground(){
        sdkInstance.onForeground();
    }

    void onBackground(){
        sdkInstance.onBackground();
    }

    private ConfigManager sdkInstance;
}
