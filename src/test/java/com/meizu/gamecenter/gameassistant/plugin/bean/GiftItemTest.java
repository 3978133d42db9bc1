/*
 * These tests fix the order in which GiftItem.getStatus picks one status from remaining codes, a
 * held code, validity, price and the wash, grant and completion flags. gift() sets just the four
 * fields most cases vary, and each case then adds its flags.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GiftItemTest {

    static GiftItem gift(int remnant, String code, long validSecond, double price) {
        GiftItem g = new GiftItem();
        g.remnant_code = remnant;
        g.code = code;
        g.valid_second = validSecond;
        g.price = price;
        return g;
    }

    @Test
    public void statusFollowsItsPrecedence() {
        // Wash wins over everything, even with no codes left and a code already held.
        GiftItem wash = gift(0, "CODE", 100, 0);
        wash.wash_switch = true;
        assertEquals(GiftStatus.WASH, wash.getStatus());
        // received beats sold out and expired
        assertEquals(GiftStatus.VIEW, gift(0, "CODE", -1, 0).getStatus());
        // With no code held, a remnant of 0 gives SOLD_OUT although valid_second is negative, so
        // sold out ranks above expired.
        assertEquals(GiftStatus.SOLD_OUT, gift(0, null, -1, 0).getStatus());
        assertEquals(GiftStatus.EXPIRED, gift(5, null, -1, 0).getStatus());
        // A positive price with codes left and time remaining gives PRICE_COLLECT, while a
        // valid_second of 0 on the next line still gives COLLECT, so only the negative value
        // reached EXPIRED.
        assertEquals(GiftStatus.PRICE_COLLECT, gift(5, null, 100, 6).getStatus());
        assertEquals(GiftStatus.COLLECT, gift(5, null, 0, 0).getStatus());
    }

    @Test
    public void receivedAutoGiftIsViewOnlyOnceComplete() {
        // With grant_type 1, holding a code is not enough for VIEW: the status stays COLLECT until
        // complete_status is 1.
        GiftItem auto = gift(5, "CODE", 100, 0);
        auto.grant_type = 1;
        assertEquals(GiftStatus.COLLECT, auto.getStatus());
        GiftItem done = gift(5, "CODE", 100, 0);
        done.grant_type = 1;
        done.complete_status = 1;
        assertEquals(GiftStatus.VIEW, done.getStatus());
    }
}
