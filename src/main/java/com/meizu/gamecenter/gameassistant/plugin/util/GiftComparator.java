/*
 * Orders GiftItem objects for sorting: rank maps each gift's status and flags to a number from 1
 * to 12, and lower numbers sort first. compareGifts breaks ties in two of the ranks by a
 * timestamp, and compare casts both arguments, so every sorted element must be a GiftItem.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.GiftStatus;

import java.util.Comparator;

public class GiftComparator implements Comparator {

    /**
     * COLLECT takes 1 to 6, then WASH 7 or 8, SOLD_OUT 9 or 10, VIEW 11 and any other status 12.
     * Within a pair, a gift for which isMgcGift is true gets the higher number. The COLLECT checks
     * run in order, so a manual-complete gift ranks 1 whatever its other flags.
     */
    private Integer rank(GiftItem object) {
        GiftStatus giftStatus = object.getStatus();
        if (giftStatus == GiftStatus.COLLECT) {
            if (object.isManualComplete()) {
                return 1;
            }
            if (object.isManualNotComplete()) {
                if (object.isMgcGift()) {
                    return 4;
                } else {
                    return 3;
                }
            }
            if (object.isAutoNotComplete()) {
                if (object.isMgcGift()) {
                    return 6;
                } else {
                    return 5;
                }
            }

            return 2;
        }
        if (giftStatus == GiftStatus.WASH) {
            if (object.isMgcGift()) {
                return 8;
            } else {
                return 7;
            }
        }
        if (giftStatus == GiftStatus.SOLD_OUT) {
            if (object.isMgcGift()) {
                return 10;
            } else {
                return 9;
            }
        }
        if (giftStatus == GiftStatus.VIEW) {
            return 11;
        }
        return 12;
    }

    public int compareGifts(GiftItem object1, GiftItem object2) {

        int result = rank(object1).compareTo(rank(object2));
        // A zero result means both gifts share a rank, so testing object1 alone covers both. Rank
        // 1 puts the newer complete_time first: times 500 and 300 give 300 - 500 = -200, so
        // object1 sorts first.
        if (0 == result && rank(object1) == 1) {
            return (int) (object2.complete_time - object1.complete_time);
        }
        if (0 == result && rank(object1) == 11) {
            return (int) (object2.receive_time - object1.receive_time);
        }
        return result;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareGifts((GiftItem) o1, (GiftItem) o2);
    }
}
