/*
 * Holds one game's settings as public fields and moves them to and from an Android Bundle through
 * fromBundle and toBundle. Both methods use the same string key for each field, so a config
 * written by one is read back by the other. Missing keys read back as empty strings, zero or
 * false. error_msg, is_success_report and is_error_report are never written to or read from the
 * bundle, so after a round trip they return to null, 0 and 1, the values their field initializers
 * give.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

import android.os.Bundle;

public class GameConfig extends BaseBean {
    public String bbs_url;
    public String app_name;
    public int gift_count;
    public int notice_count;
    public int strategy_count;
    public int strategy_count_v3;
    public int news_count_v3;
    public int customer_count;
    public double maxTotalPrice;
    public String package_name;
    public String app_id;
    public String app_key;
    /**
     * These defaults stay in force whenever the object comes from fromBundle, because neither
     * report flag is among the bundle keys.
     */
    public int is_success_report = 0;
    public int is_error_report = 1;
    public String error_msg;
    public int authenticationOnOff;
    public long continuumTime;
    public boolean parentsSwitch;
    public int is_have_sign;

    /**
     * Returns null for a null bundle rather than an empty config. Each getter supplies its own
     * default, and for strings Bundle also returns that default when the stored value is null, so
     * a field that toBundle wrote as null comes back as "".
     */
    public static GameConfig fromBundle(Bundle bundle) {
        if (bundle != null) {
            GameConfig gameConfig = new GameConfig();
            gameConfig.bbs_url = bundle.getString("bbs_url", "");
            gameConfig.app_name = bundle.getString("app_name", "");
            gameConfig.gift_count = bundle.getInt("gift_count", 0);
            gameConfig.notice_count = bundle.getInt("notice_count", 0);
            gameConfig.strategy_count = bundle.getInt("strategy_count", 0);
            gameConfig.strategy_count_v3 = bundle.getInt("strategy_count_v3", 0);
            gameConfig.news_count_v3 = bundle.getInt("news_count_v3", 0);
            gameConfig.customer_count = bundle.getInt("customer_count", 0);
            gameConfig.maxTotalPrice = bundle.getDouble("maxTotalPrice", 0);
            gameConfig.package_name = bundle.getString("package_name", "");
            gameConfig.app_id = bundle.getString("app_id", "");
            gameConfig.app_key = bundle.getString("app_key", "");
            gameConfig.authenticationOnOff = bundle.getInt("authenticationOnOff", 0);
            gameConfig.continuumTime = bundle.getLong("continuumTime", 0);
            gameConfig.parentsSwitch = bundle.getBoolean("parentsSwitch", false);
            gameConfig.is_have_sign = bundle.getInt("is_have_sign", 0);
            return gameConfig;
        } else {
            return null;
        }
    }

    /**
     * Tests strategy_count only, and strategy_count_v3 and news_count_v3 play no part. For
     * example, strategy_count 0 with news_count_v3 5 returns false.
     */
    public boolean isNewsEnable() {
        return strategy_count > 0;
    }

    /**
     * Only the exact value 1 enables signing; 0, 2 or -1 all give false.
     */
    public boolean isSignEnable() {
        return is_have_sign == 1;
    }

    /**
     * Writes fields as they are, nulls included, into a new bundle on every call, and leaves out
     * error_msg and both report flags, matching the keys fromBundle reads.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("bbs_url", bbs_url);
        bundle.putString("app_name", app_name);
        bundle.putInt("gift_count", gift_count);
        bundle.putInt("notice_count", notice_count);
        bundle.putInt("strategy_count", strategy_count);
        bundle.putInt("strategy_count_v3", strategy_count_v3);
        bundle.putInt("news_count_v3", news_count_v3);
        bundle.putInt("customer_count", customer_count);
        bundle.putDouble("maxTotalPrice", maxTotalPrice);
        bundle.putString("package_name", package_name);
        bundle.putString("app_id", app_id);
        bundle.putString("app_key", app_key);
        bundle.putInt("authenticationOnOff", authenticationOnOff);
        bundle.putLong("continuumTime", continuumTime);
        bundle.putBoolean("parentsSwitch", parentsSwitch);
        bundle.putInt("is_have_sign", is_have_sign);
        return bundle;
    }

    /**
     * Also lists error_msg and both report flags, so it shows more state than survives a toBundle
     * and fromBundle round trip.
     */
    @Override
    public String toString() {
        return "GameConfig{" +
                "error_msg='" + error_msg + '\'' +
                ", bbs_url='" + bbs_url + '\'' +
                ", app_name='" + app_name + '\'' +
                ", gift_count=" + gift_count +
                ", notice_count=" + notice_count +
                ", strategy_count=" + strategy_count +
                ", strategy_count_v3=" + strategy_count_v3 +
                ", news_count_v3=" + news_count_v3 +
                ", customer_count=" + customer_count +
                ", maxTotalPrice=" + maxTotalPrice +
                ", package_name='" + package_name + '\'' +
                ", app_id='" + app_id + '\'' +
                ", app_key='" + app_key + '\'' +
                ", is_success_report=" + is_success_report +
                ", is_error_report=" + is_error_report +
                ", authenticationOnOff=" + authenticationOnOff +
                ", continuumTime=" + continuumTime +
                ", parentsSwitch=" + parentsSwitch +
                ", is_have_sign=" + is_have_sign +
                '}';
    }
}
