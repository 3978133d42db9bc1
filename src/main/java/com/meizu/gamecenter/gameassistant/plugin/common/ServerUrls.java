/*
 * Holds the account endpoint address; the field is public, static and reassignable.
 */
package com.meizu.gamecenter.gameassistant.plugin.common;

public class ServerUrls {

    public static String accountUrl = "https://pay.vendor.example/pay/oauth/account/get";

}
