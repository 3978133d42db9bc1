package com.meizu.gamecenter.gameassistant.plugin.bean;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameCenterPageInfo extends BaseBean {
    public int app_id;
    public int url_type;
    public String url;
    public String app_name;
    public long id;
    public int type;
    public String pkgName;
    public boolean windowsMode;

    public GameCenterPageInfo(){}

    public GameCenterPageInfo(int app_id, int url_type, String url, String app_name, long id, int type, String pkgName, boolean windowsMode) {
        this.app_id = app_id;
        this.url_type = url_type;
        this.url = url;
        this.app_name = app_name;
        this.id = id;
        this.type = type;
        this.pkgName = pkgName;
        this.windowsMode = windowsMode;
    }

    /**
     * All other fields keep their defaults: 0, false or null.
     */
    public GameCenterPageInfo(int url_type,boolean windowsMode){
        this.url_type = url_type;
        this.windowsMode = windowsMode;
    }

    /**
     * Returns the title and never null. url_type 6, 7 and 8 use app_name. Otherwise a url
     * containing "&title=" loses its title segment, so a second call finds no title and returns an
     * empty string.
     */
    public String getTitle() {
        String title = null;
        if (url_type == 6 || url_type == 7 || url_type == 8) {
            title = app_name;
        } else if (!TextUtils.isEmpty(url)) {
            // a title carried in the url is split off, leaving the url without it
            Pattern pattern = Pattern.compile(".*&title=.*");
            Matcher matcher = pattern.matcher(url);
            if (matcher.matches()) {
                String[] urlArr = url.split("&");
                // The "title=" segment, wherever it sits, gives the title and leaves the url. For
                // example, "p?a=1&title=Foo&b=2" leaves url as "p?a=1&b=2" and gives "Foo".
                StringBuilder rest = new StringBuilder(urlArr[0]);
                for (int i = 1; i < urlArr.length; i++) {
                    if (urlArr[i].startsWith("title=")) {
                        title = urlArr[i].substring("title=".length());
                    } else {
                        rest.append('&').append(urlArr[i]);
                    }
                }
                url = rest.toString();
            }
        }

        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        return title;
    }

    @Override
    public String toString() {
        return "GameCenterPageInfo{" +
                "app_id=" + app_id +
                ", url_type=" + url_type +
                ", url='" + url + '\'' +
                ", app_name='" + app_name + '\'' +
                ", id=" + id +
                ", type=" + type +
                ", pkgName='" + pkgName + '\'' +
                ", windowsMode=" + windowsMode +
                '}';
    }
}
