/*
 * Checks GiftComparator's order on GiftItem lists built by gift, which sets the fields the order
 * reads: remaining codes, received code, grant type, completion and type. sortedIds shuffles the
 * list with a fixed seed before sorting, so the result cannot come from the input order, yet a
 * failing run repeats the same way.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import static org.junit.Assert.assertEquals;

import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GiftComparatorTest {

    private static GiftItem gift(int id, int remnant, String code, int grantType, int complete, int type) {
        GiftItem g = new GiftItem();
        g.id = id;
        g.remnant_code = remnant;
        g.code = code;
        g.grant_type = grantType;
        g.complete_status = complete;
        g.type = type;
        return g;
    }

    private static List<Integer> sortedIds(GiftItem... gifts) {
        List<GiftItem> list = new ArrayList<>(Arrays.asList(gifts));
        // Seed 7 makes the shuffle repeatable, so a failure cannot vanish on the next run.
        Collections.shuffle(list, new java.util.Random(7));
        Collections.sort(list, new GiftComparator());
        List<Integer> ids = new ArrayList<>();
        for (GiftItem g : list) {
            ids.add(g.id);
        }
        return ids;
    }

    @Test
    public void sortsByStatusThenKind() {
        GiftItem wash = gift(7, 0, "C", 0, 0, 0);
        wash.wash_switch = true;
        List<Integer> ids = sortedIds(
                gift(11, 5, "C", 0, 0, 0),      // VIEW
                gift(10, 0, null, 0, 0, 1),     // SOLD_OUT, Mgc
                gift(9, 0, null, 0, 0, 0),      // SOLD_OUT
                wash,                           // WASH
                gift(5, 5, null, 1, 0, 0),      // COLLECT, auto not complete
                gift(4, 5, null, 2, 0, 1),      // COLLECT, manual not complete, Mgc
                gift(3, 5, null, 2, 0, 0),      // COLLECT, manual not complete
                gift(2, 5, null, 0, 0, 0),      // COLLECT
                gift(1, 5, null, 2, 1, 0));     // COLLECT, manual complete
        // Status ranks first: collect, then wash, then sold out, then view. Within collect the
        // order is manual complete, plain, manual not complete, then auto, and on equal status
        // type 1 follows type 0.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 7, 9, 10, 11), ids);
    }

    @Test
    public void tiesPutTheNewestFirst() {
        GiftItem completedEarly = gift(1, 5, null, 2, 1, 0);
        completedEarly.complete_time = 100;
        GiftItem completedLate = gift(2, 5, null, 2, 1, 0);
        completedLate.complete_time = 200;
        GiftItem receivedEarly = gift(3, 5, "C", 0, 0, 0);
        receivedEarly.receive_time = 100;
        GiftItem receivedLate = gift(4, 5, "C", 0, 0, 0);
        receivedLate.receive_time = 200;
        // Gifts equal in status fall back to time, later first: completion time 200 before 100 and
        // receive time 200 before 100, while completed collect gifts still lead viewed ones.
        assertEquals(Arrays.asList(2, 1, 4, 3),
                sortedIds(completedEarly, completedLate, receivedEarly, receivedLate));
    }
}
