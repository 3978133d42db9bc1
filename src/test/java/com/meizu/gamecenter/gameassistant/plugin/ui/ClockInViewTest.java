/*
 * Opens the daily sign-in page from the home row and checks the seven-award grid, the rule
 * paragraphs and the sign button's text before and after signing. Signing a gift day opens the
 * gift detail; a coupon day shows a toast dialog that hides after 1500 ms. The last test answers
 * the list with an error, checks the request's ts and sign, then retries. page is set by tapSignIn
 * and read by grid and button.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meizu.gamecenter.gameassistant.plugin.HostedAssistantBase;
import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.util.SignUtil;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;

/** Daily sign-in: the home sign-in row opens the page; the sign button takes the day's reward. */
public class ClockInViewTest extends HostedAssistantBase {

    /**
     * The sign-in page's top view, reached from its grid because the page is found by view id, not
     * by type.
     */
    private View page;

    private void openSignIn() throws InterruptedException {
        openHome();
        tapSignIn();
    }

    private void tapSignIn() throws InterruptedException {
        host.assistant().findViewById(R.id.sign_in_view).performClick();
        waitUntil("sign-in page", () -> host.findViewById(R.id.rv_clockin) != null);
        // getRootView climbs from the grid to the top view, under which the button, rules, loading
        // layer and no-network image are looked up.
        page = host.findViewById(R.id.rv_clockin).getRootView();
    }

    private RecyclerView grid() {
        return (RecyclerView) page.findViewById(R.id.rv_clockin);
    }

    private TextView button() {
        return (TextView) page.findViewById(R.id.btn_clockin);
    }

    @Test
    public void pageListsAwardsAndRulesAndSigningOpensTheGiftDetail() throws InterruptedException {
        openSignIn();
        waitUntil("awards", () -> grid().getAdapter().getItemCount() == 7);
        // The seeded rules give three paragraphs.
        assertEquals(3, ((ViewGroup) page.findViewById(R.id.paragraph_view)).getChildCount());
        assertEquals("签到领取豪华礼包", button().getText().toString());

        button().performClick();
        waitUntil("gift detail", () -> dialog(GiftDetailView.class) != null);
        GiftDetailView detail = dialog(GiftDetailView.class);
        assertEquals("签到礼包", ((TextView) detail.findViewById(R.id.gift_title_flip)).getText().toString());
        // After signing, the button names the next reward and is disabled, and the third award
        // (position 2) shows its signed mark.
        assertEquals("明日继续签到，可获得5元优惠券", button().getText().toString());
        assertFalse(button().isEnabled());
        View third = grid().findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.VISIBLE, third.findViewById(R.id.iv_clockined).getVisibility());
    }

    @Test
    public void couponRewardShowsTheToastForOneAndAHalfSeconds() throws InterruptedException {
        // Setting receiveStatus 1 on the third award in the server state before the page opens
        // changes which reward the button offers, here the 5元 coupon.
        JsonObject day3 = server.state().getAsJsonObject("sign_in").getAsJsonArray("awards").get(2).getAsJsonObject();
        day3.addProperty("receiveStatus", 1);
        openSignIn();
        waitUntil("awards", () -> grid().getAdapter().getItemCount() == 7);
        assertEquals("签到领取5元优惠券", button().getText().toString());

        button().performClick();
        waitUntil("coupon toast", () -> dialog(ClockInToastDialog.class) != null);
        ClockInToastDialog toast = dialog(ClockInToastDialog.class);
        assertEquals("5元优惠券 X1", ((TextView) toast.findViewById(R.id.tv_get_desc)).getText().toString());
        assertEquals(View.VISIBLE, toast.getVisibility());
        // Advancing the main looper by exactly 1500 ms runs the posted hide, so the toast dialog
        // must be gone at that moment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.GONE, toast.getVisibility());
    }

    /** The list request carries "ts" and signs it; an error shows the no-network view, a tap retries. */
    @Test
    public void listRequestSignsTheTimestampAndRetriesAfterAnError() throws Exception {
        openHome();
        Map<String, Map<String, String>> sent = new ConcurrentHashMap<>();
        // Every path answers code 500, which brings up the no-network view; sent records each
        // request's parameters by path.
        serveInstead(sent, path -> "{\"code\":500,\"message\":\"服务器错误\",\"value\":null}");
        tapSignIn();
        waitUntil("no-network view", () -> page.findViewById(R.id.iv_no_net).getVisibility() == View.VISIBLE);
        Map<String, String> list = sent.get("/game/signIn/list/10001");
        assertTrue(list.containsKey("ts"));
        // sign is taken out first, so the remaining map, ts included, is exactly what
        // SignUtil.signMap signs with the game's app key.
        String sign = list.remove("sign");
        assertEquals(SignUtil.signMap(list, "appkey-2001"), sign);

        System.setProperty("assistant.server", server.url());
        // Tapping the no-network image retries the list, now against server.url(); once the awards
        // show, the loading layer must be hidden.
        page.findViewById(R.id.iv_no_net).performClick();
        waitUntil("awards", () -> grid().getAdapter().getItemCount() == 7);
        assertEquals(View.GONE, page.findViewById(R.id.loading_layer).getVisibility());
    }
}
