/*
 * Holds an identity card number, a name, a nonage flag and a NOT_AUTH code constant.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

public class AuthInfo extends BaseBean{

    public String identity_card_number;
    public String name;
    public boolean nonage;

    public static final int NOT_AUTH = 110018;

}
