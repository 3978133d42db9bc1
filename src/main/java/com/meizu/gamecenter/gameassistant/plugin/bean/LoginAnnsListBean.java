/*
 * Generic holder whose data field is an array of type T.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

public class LoginAnnsListBean<T> extends BaseBean {
    public T[] data;
}
