/*
 * Holds an int status, two event strings and a boolean first flag.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

public class Event extends BaseBean {

    public int status;
    public String event_time;
    public String event_type;
    public boolean first;

}
