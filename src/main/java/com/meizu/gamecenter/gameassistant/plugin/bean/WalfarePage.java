/*
 * Holds one welfare web page entry: title, id, app name, URL and URL type.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

/**
 * 游戏福利 web页的数据
 */
public class WalfarePage extends BaseBean {
    public String title;
    public int id;
    public String app_name;
    public String url;
    public int url_type;

    /**
     * Prints every field, wrapping strings in single quotes, for logging.
     */
    @Override
    public String toString() {
        return "WalfarePage{" +
                "title='" + title + '\'' +
                ", id=" + id +
                ", app_name='" + app_name + '\'' +
                ", url='" + url + '\'' +
                ", url_type=" + url_type +
                '}';
    }
}
