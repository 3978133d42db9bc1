/*
 * Process-wide singleton that keeps one UserBean per package name. putUserBean stores a bean.
 * getUserBean returns the stored bean, or a new one if none is stored, and in both cases fills in
 * any null bindStateBean and accountBean first.
 */
package com.meizu.gamecenter.gameassistant.plugin.cache;

import com.meizu.gamecenter.gameassistant.plugin.bean.AccountBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.BindStateBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.MgcBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;

import java.util.HashMap;
import java.util.Map;

public class UserBeanCache {
    /**
     * Created eagerly when the class loads, and returned by getInstance.
     */
    private static UserBeanCache instance = new UserBeanCache();

    private Map<String, UserBean> userBeans = new HashMap<String, UserBean>();
    private Map<String, MgcBean> mgcBeans = new HashMap<String, MgcBean>();

    private UserBeanCache() {}

    /**
     * A null package name throws. A null bean is stored as is, and getUserBean later treats it as
     * absent.
     */
    public void putUserBean(String pkgName, UserBean b) {
        if (pkgName == null)
            throw new NullPointerException("pkgName can't be null");
        userBeans.put(pkgName, b);
    }

    /**
     * A missing entry, including one for a null key, gives a new bean that is not stored, so two
     * calls return different instances. A stored bean is changed in place.
     */
    public UserBean getUserBean(String pkgName) {
        UserBean bean = userBeans.get(pkgName);
        if (bean == null)
            bean = new UserBean();
        if (bean.bindStateBean == null)
            bean.bindStateBean = new BindStateBean();
        if (bean.accountBean == null)
            bean.accountBean = new AccountBean();
        return bean;
    }

    public static UserBeanCache getInstance() {
        return instance;
    }
}
