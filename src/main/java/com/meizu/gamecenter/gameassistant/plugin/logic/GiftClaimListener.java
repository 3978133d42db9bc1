/*
 * Handles the gift-add response. On success it copies the claimed code into the caller's GiftItem,
 * updates its validity and remaining-code count, and notifies the callback. On failure it forwards
 * the error. When a callback is present, both outcomes report a request_get_gift stats event with
 * a true or false state.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;
import com.meizu.gamecenter.gameassistant.plugin.common.request.ResultCallback;
import com.meizu.gamecenter.gameassistant.plugin.stats.StatsManager;

final class GiftClaimListener implements ResultCallback<GiftItem> {
    final GiftItem gift;
    final GiftClaimHelper.GiftClaimCallback callback;

    GiftClaimListener(GiftItem gift, GiftClaimHelper.GiftClaimCallback cb) {
        this.gift = gift;
        this.callback = cb;
    }

    @Override
    public void onSuccess(GiftItem result) {
        if (result != null) {
            gift.code = result.code;
            // A zero valid_second in the response keeps the old value instead of overwriting it.
            if (result.valid_second != 0) {
                gift.valid_second = result.valid_second;
            }
            // Mutates the caller's GiftItem in place, e.g. remnant_code 5 becomes 4, so anyone
            // holding that object sees the new count.
            gift.remnant_code--;

            // With a null callback the gift is still updated, but no stats event is recorded.
            if (callback != null) {
                callback.onClaimSucceeded(result);
                StatsManager.newEvent().event("request_get_gift")
                        .param("gift_id", Integer.toString(gift.id))
                        .param("gift_name", gift.name)
                        .param("mgc_type", Integer.toString(gift.type))
                        .param("state", "true").report();
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        if (callback != null) {
            callback.onClaimFailed(errorCode, errorMsg);
            StatsManager.newEvent().event("request_get_gift")
                    .param("gift_id", Integer.toString(gift.id))
                    .param("gift_name", gift.name)
                    .param("mgc_type", Integer.toString(gift.type))
                    .param("state", "false").report();
        }
    }
}
