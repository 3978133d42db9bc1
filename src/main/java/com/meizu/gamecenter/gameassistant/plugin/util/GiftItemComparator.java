/*
 * Orders gift items by a rank derived from their received and drawn-out flags: claimable gifts
 * sort first, then received ones, then received and drawn out, then drawn out only.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;

import java.util.Comparator;

public class GiftItemComparator implements Comparator {

    /**
     * Both arguments are cast to GiftItem, so any other element type throws ClassCastException.
     */
    public int compare(Object o1, Object o2) {
        GiftItem item1 = (GiftItem) o1;
        GiftItem item2 = (GiftItem)  o2;
        return compareItems(item1, item2);
    }

    public int compareItems(GiftItem item1, GiftItem item2) {
        return sortKey(item1).compareTo(sortKey(item2));
    }

    /**
     * A lower rank sorts earlier: an item with isReceive true and isDrewOut false gets 2, so it
     * comes before one with both flags true, which gets 3.
     */
    private Integer sortKey(GiftItem item) {
        if (!item.isReceive() && !item.isDrewOut()) {
            return Integer.valueOf(1); // 可领取
        } else if (item.isReceive() && !item.isDrewOut()) {
            return Integer.valueOf(2); // 已领取
        } else if (item.isReceive() && item.isDrewOut()) {
            return Integer.valueOf(3); // 已领取,已抽完
        } else if (item.isDrewOut()) {
            return Integer.valueOf(4); // 已抽完
        } else {
            return Integer.valueOf(5);
        }
    }
}
