/*
 * Claims a free gift for the current user of a game package and reports the outcome to a
 * GiftCallback and to stats. claimGift acts as a gate: only a gift with valid_second above zero
 * and price 0 is sent, and anything else fails at once. requestGift signs and posts the claim,
 * then copies the returned code and validity back into the caller's GiftItem. It then tells the
 * callback and sends a request_get_gift event with state true or false.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import android.content.Context;

import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.GiftStatus;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ObjectRequest;
import com.meizu.gamecenter.gameassistant.plugin.common.http.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.stats.StatsDispatcher;
import com.meizu.gamecenter.gameassistant.plugin.util.DeviceInfo;
import com.meizu.gamecenter.gameassistant.plugin.util.PhoneInfo;
import com.meizu.gamecenter.gameassistant.plugin.util.SignUtil;

import java.util.HashMap;
import java.util.Map;

public class GiftHelper {

    /**
     * Result of a claim. onSuccess receives the server's GiftItem, and by then the caller's own
     * item has already been updated.
     */
    public interface GiftCallback {
        void onSuccess(GiftItem item);

        void onError(int errorCode, String errorMessage);
    }

    public static void claimGift(Context context, final GiftItem gift, String packageName, GiftCallback callback, String fromPage) {
        // For example, valid_second 3600 with price 0 is requested, while price 5 or valid_second
        // 0 goes straight to onError(0, null).
        if (gift.valid_second > 0 && gift.price == 0) {
            requestGift(context, gift, packageName, callback, fromPage);
        } else if (callback != null) {
            // the caller must hear back, or its loading overlay and disabled button stay
            callback.onError(0, null);
        }
    }

    /**
     * Needs a GameConfig and a UserBean cached for packageName.
     */
    private static void requestGift(final Context context, final GiftItem gift, final String packageName, final GiftCallback callback, final String fromPage) {
        String url = "https://store.example/game/gift/add";
        ObjectRequest<GiftItem> request = new ObjectRequest<GiftItem>(url, GiftItem.class, new ResultCallback<GiftItem>() {
            @Override
            public void onSuccess(GiftItem data) {
                if (data != null) {
                    // Writes into the caller's gift so it carries the code without reading data. A
                    // valid_second of 0 from the server keeps the old value.
                    gift.code = data.code;
                    if (data.valid_second != 0) {
                        gift.valid_second = data.valid_second;
                    }
                    if (callback != null) {
                        callback.onSuccess(data);

                        // The event is sent only when a callback exists, and only after that
                        // callback has run.
                        StatsDispatcher.EventBuilder eventBuilder = StatsDispatcher.newEventBuilder()
                                .setEventId("request_get_gift")
                                .addParam("gift_id", Integer.toString(gift.id))
                                .addParam("gift_name", gift.name)
                                .addParam("app_id", Integer.toString(gift.app_id))
                                .addParam("app_name", gift.app_name)
                                .addParam("task_id", String.valueOf(gift.task_id))
                                .addParam("from_page", fromPage)
                                .addParam("mgc_type", Integer.toString(gift.type))
                                .addParam("state", "true")
                                .addParam("received", gift.isReceive() ? "true" : "false");
                        // get_type 2 marks a WASH gift, matching the type 2 sent with the request;
                        // every other status is 1.
                        if (gift.getStatus() == GiftStatus.WASH){
                            eventBuilder.addParam("get_type", "2");
                        } else {
                            eventBuilder.addParam("get_type", "1");
                        }
                        eventBuilder.send();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                    StatsDispatcher.EventBuilder eventBuilder = StatsDispatcher.newEventBuilder()
                            .setEventId("request_get_gift")
                            .addParam("gift_id", Integer.toString(gift.id))
                            .addParam("gift_name", gift.name)
                            .addParam("app_id", Integer.toString(gift.app_id))
                            .addParam("app_name", gift.app_name)
                            .addParam("task_id", String.valueOf(gift.task_id))
                            .addParam("from_page", fromPage)
                            .addParam("mgc_type", Integer.toString(gift.type))
                            .addParam("state", "false")
                            .addParam("received", gift.isReceive() ? "true" : "false");
                    if (gift.getStatus() == GiftStatus.WASH){
                        eventBuilder.addParam("get_type", "2");
                    } else {
                        eventBuilder.addParam("get_type", "1");
                    }
                    eventBuilder.send();
                }
            }
        });
        Map<String, String> map = new HashMap<String, String>();
        map.put("app_id", GameConfigCache.getInstance().getGameConfig(packageName).app_id);
        map.put("gift_id", String.valueOf(gift.id));
        map.put("access_token", UserInfoCache.getInstance().getUserBean(packageName).access_token);
        // The signature covers only app_id, gift_id and access_token. The device ids, version name
        // and code, and type are put after it and sent unsigned.
        map.put("sign", SignUtil.signMap(map, GameConfigCache.getInstance().getGameConfig(packageName).app_key));
        map.put("imei", PhoneInfo.getDeviceId2(context));
        map.put("sn", PhoneInfo.getSerialNumber(context));
        map.put("v", DeviceInfo.getVersionName("com.meizu.gamecenter.service", context));
        map.put("vc", String.valueOf(DeviceInfo.getVersionCode("com.meizu.gamecenter.service", context)));
        // Only WASH gifts send type; all others leave it out.
        if (gift.getStatus() == GiftStatus.WASH){
            map.put("type", "2");
        }
        request.putParams(map);
        request.execute();
    }

}
