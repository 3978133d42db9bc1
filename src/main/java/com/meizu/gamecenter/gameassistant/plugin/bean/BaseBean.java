/*
 * Empty base type extended by beans such as AnnsMailBean and AuthInfo.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

public class BaseBean {
}
