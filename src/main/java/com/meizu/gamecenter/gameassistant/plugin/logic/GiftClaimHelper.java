/*
 * Claims a free gift for the game named by a package: the gift must still be valid, have codes
 * left and cost zero. A signed JSON request then goes to the gift-add endpoint, and
 * GiftClaimListener passes its outcome to the caller's callback. Parameters come from per-package
 * caches for the game config and the user token, plus device identifiers and the game center
 * service's version.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.content.Context;

import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserBeanCache;
import com.meizu.gamecenter.gameassistant.plugin.common.request.JsonRequest;
import com.meizu.gamecenter.gameassistant.plugin.util.DeviceInfo;
import com.meizu.gamecenter.gameassistant.plugin.util.PhoneUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.SignUtil;

import java.util.HashMap;
import java.util.Map;

public class GiftClaimHelper {

    public static void claimFreeGift(Context context, GiftItem gift,
                                     String pkg, GiftClaimCallback cb) {
        // Example: valid_second 3600, remnant_code 5 and price 0.0 send the request; remnant_code
        // 0 or any nonzero price returns without calling cb at all.
        boolean available = gift.valid_second > 0 && gift.remnant_code > 0;
        if (available && gift.price == 0.0) {
            requestGiftAdd(context, gift, pkg, cb);
        }
    }

    private static void requestGiftAdd(Context context, final GiftItem gift,
                                       String pkg, GiftClaimCallback cb) {
        JsonRequest request = new JsonRequest("https://api.game-center.example/game/gift/add", GiftItem.class,
                new GiftClaimListener(gift, cb));
        Map<String, String> params = new HashMap<>();
        // Both caches are read by package name and dereferenced directly, so the game config and
        // user bean for pkg must be loaded before claiming.
        params.put("app_id", GameConfigCache.getInstance().getGameConfig(pkg).app_id);
        params.put("gift_id", String.valueOf(gift.id));
        params.put("access_token", UserBeanCache.getInstance().getUserBean(pkg).access_token);
        // the signature covers only the parameters added above
        params.put("sign", SignUtil.sign(params, GameConfigCache.getInstance().getGameConfig(pkg).app_key));
        // Any new parameter that must be covered by the signature has to be added above the sign
        // line.
        params.put("imei", PhoneUtils.getDeviceId2(context));
        params.put("sn", PhoneUtils.getSerial(context));
        params.put("v", DeviceInfo.getVersionName("com.meizu.gamecenter.service", context));
        params.put("vc", String.valueOf(DeviceInfo.getVersionCode("com.meizu.gamecenter.service", context)));
        request.addParams(params);
        request.execute();
    }

    /**
     * GiftClaimListener calls onClaimSucceeded for a non-null result and onClaimFailed when the
     * request fails; a null success result calls neither.
     */
    public interface GiftClaimCallback {
        void onClaimSucceeded(GiftItem result);

        void onClaimFailed(int code, String message);
    }
}
