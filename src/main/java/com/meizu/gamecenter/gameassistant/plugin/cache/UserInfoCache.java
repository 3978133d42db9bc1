/*
 * Shared in-memory store of UserBean objects keyed by a string. It is created eagerly behind a
 * private constructor, so getInstance always returns the same object.
 */
package com.meizu.gamecenter.gameassistant.plugin.cache;

import com.meizu.gamecenter.gameassistant.plugin.bean.AccountBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.BindStateBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.MgcBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;

import java.util.HashMap;
import java.util.Map;

public class UserInfoCache {
    private static UserInfoCache sInstance = new UserInfoCache();
    private Map<String, UserBean> userBeans;
    private Map<String, MgcBean> mgcBeans;


    private UserInfoCache() {
        userBeans = new HashMap<>();
        mgcBeans = new HashMap<>();
    }

    public static UserInfoCache getInstance() {
        return sInstance;
    }

    /**
     * Never returns null. A missing key gives a new unstored UserBean. A stored bean with a null
     * bindStateBean or accountBean has it filled in place, so the stored bean keeps the new parts.
     */
    public UserBean getUserBean(String key) {
        UserBean bean = userBeans.get(key);
        if (bean == null) {
            bean = new UserBean();
        }
        if (bean.bindStateBean == null) {
            bean.bindStateBean = new BindStateBean();
        }
        if (bean.accountBean == null) {
            bean.accountBean = new AccountBean();
        }
        return bean;
    }

    /**
     * A null key throws; a null bean may be stored, and that key then reads back as a new empty
     * bean.
     */
    public void putUserBean(String key, UserBean bean) {
        if (key == null) {
            throw new NullPointerException("pkgName can't be null");
        }
        userBeans.put(key, bean);
    }

}
