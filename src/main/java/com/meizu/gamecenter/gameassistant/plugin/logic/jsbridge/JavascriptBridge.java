/*
 * Contract each bridge fulfils: the name page script sees and the object exposed under it.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic.jsbridge;

public abstract class JavascriptBridge {

    public abstract String getJavaScriptInterfaceName();

    public abstract Object getJavascriptInterface();

}
