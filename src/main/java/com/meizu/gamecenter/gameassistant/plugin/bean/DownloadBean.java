/*
 * Holds download metadata fields and, unlike the other beans, extends no BaseBean.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

public class DownloadBean {
    public String digest;
    public String download_url;
    public String name;
    public String package_name;
    public long size;
    public int verify_mode;
    public int version_code;
}
