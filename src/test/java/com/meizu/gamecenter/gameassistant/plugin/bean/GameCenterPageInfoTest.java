/*
 * getTitle both returns the title and rewrites url, cutting the "&title=..." segment and leaving
 * the other query parameters in place.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The page title carried in the url, wherever its "&title=" stands. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GameCenterPageInfoTest {

    @Test
    public void titleIsTakenFromItsOwnSegment() {
        GameCenterPageInfo info = new GameCenterPageInfo(1, false);
        info.url = "/page/activity?id=7&from=notice&title=限时活动";
        assertEquals("限时活动", info.getTitle());
        // This only holds because getTitle ran first and changed url, so the two asserts cannot
        // swap places.
        assertEquals("/page/activity?id=7&from=notice", info.url);
    }
}
