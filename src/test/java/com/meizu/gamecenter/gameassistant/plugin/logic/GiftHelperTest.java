/*
 * GiftHelper.claimGift gets a gift whose valid_second is 0, and the onError calls are counted;
 * exactly one call is expected.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** GiftHelper's precondition: a gift it will not claim still answers its caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftHelperTest {

    @Test
    public void expiredGiftAnswersWithAnError() {
        GiftItem gift = new GiftItem();
        gift.valid_second = 0;
        // A one-slot array lets the anonymous callback count, since the locals it captures must be
        // effectively final.
        final int[] errors = {0};
        GiftHelper.claimGift(RuntimeEnvironment.getApplication(), gift, "com.example.game", new GiftHelper.GiftCallback() {
            @Override
            public void onSuccess(GiftItem item) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                errors[0]++;
            }
        }, "test");
        // The count is read right after claimGift returns, with no looper run, so the error must
        // come synchronously, and exactly 1 rules out a second report.
        assertEquals(1, errors[0]);
    }
}
