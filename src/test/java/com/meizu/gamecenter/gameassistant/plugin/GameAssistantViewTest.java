/*
 * Drives the overlay's home list through ExampleHost. Each test edits the server's state or
 * address before opening, then uses waitUntil to wait for rows bound from the replies. It then
 * checks the row bindings, the row texts or the activity started.
 */
package com.meizu.gamecenter.gameassistant.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.bean.AccountBean;
import com.meizu.gamecenter.gameassistant.plugin.binding.AccountDetailBinding;
import com.meizu.gamecenter.gameassistant.plugin.binding.CustomerServiceBinding;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.util.GiftRecord;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import standin.AccountServiceStandIn;

/** The overlay's home screen in the example host against the stand-in server. */
public class GameAssistantViewTest extends HostedAssistantBase {

    @Test
    public void homeRowsForTheSeededGame() throws Exception {
        // the player took a code of the drawn-out wash gift before
        seeded("gifts", "3005").addProperty("code", "G3005-000042");
        // The gift's code has to be in the server state before the overlay opens and requests its
        // list.
        openHome();

        List<String> layouts = new ArrayList<>();
        List<String> washRows = new ArrayList<>();
        // rowTexts binds each position into a fresh holder, so rows below the screen are read as
        // well.
        for (int i = 0; i < homeList().getAdapter().getItemCount(); i++) {
            layouts.add(rowLayout(i));
            if (rowTexts(i).contains("淘号礼包")) {
                washRows.add(rowTexts(i).get(0));
            }
        }
        assertEquals(Arrays.asList("widget_info_header", "account_detail_menu_icons", "account_detail_sign_in",
                "coupon_tab_item", "coupon_item_view", "coupon_item_view", "coupon_item_view", "coupon_item_view",
                "gift_tab_item"), layouts.subList(0, 9));
        // twelve shown gifts, and the taken wash gift once more as a VIEW copy
        assertEquals(13, layouts.size() - 9);
        // Each wash gift row adds its first text, so two entries mean two such rows, in list
        // order.
        assertEquals(Arrays.asList("淘号", "查看"), washRows);
    }

    @Test
    public void headerShowsBalanceCouponsVipAndSecurityDot() throws Exception {
        open();
        // Every part of the header must be bound before asserting: the cached account's balance
        // and coupon, a drawable at the end of the name, the red dot, and the coupon text.
        waitUntil("the header", () -> {
            AccountBean account = UserInfoCache.getInstance().getUserBean(GAME).accountBean;
            return homeRowsArrived() && homeList().findViewHolderForAdapterPosition(0) != null
                    && account.getBalance() != null && account.getCoupon() != null
                    && ((AccountDetailBinding) row(0)).tvName.getCompoundDrawables()[2] != null
                    && ((AccountDetailBinding) row(0)).redot.getVisibility() == View.VISIBLE
                    && ((AccountDetailBinding) row(0)).tvCoupon.length() > 0;
        });
        AccountDetailBinding header = row(0);

        // 128.5 + 6.789, cut (not rounded) to two places
        assertEquals("135.28元", header.tvBalanceRmb.getText().toString());
        // of the ten held coupons, two end within five days
        assertEquals("2张优惠券即将过期", header.tvCoupon.getText().toString());
        assertEquals("玩家一号", header.tvName.getText().toString());
    }

    @Test
    public void expiredSignInAsksTheHostToSignInAgain() throws Exception {
        // Gives the user in the server state an expired token before the overlay opens. The test
        // then expects the overlay to start the host's REQUEST_11 action for this game.
        server.state().getAsJsonObject("user").addProperty("access_token", "token-expired");
        open();
        Intent intent = startedActivity();
        assertEquals(AccountServiceStandIn.PACKAGE + ".action.REQUEST_11", intent.getAction());
        assertEquals(GAME, intent.getStringExtra("packageName"));
    }

    @Test
    public void menuShowsActivityLabelBadgeAndEntries() throws Exception {
        open();
        // Also waits until GiftRecord has stored a request time for the game, which the test takes
        // as the sign that the menu data has arrived.
        waitUntil("the menu counts", () -> homeRowsArrived() && homeList().findViewHolderForAdapterPosition(1) != null
                && GiftRecord.getGameBarLastRequestTime(host, GAME) > 0);
        CustomerServiceBinding menu = row(1);

        assertEquals("新服活动火热进行中", menu.activeText.getText().toString());
        assertTrue(menu.activeLayout.isEnabled());
        assertEquals(View.VISIBLE, menu.noticeIcon.getVisibility());
        assertTrue(menu.badgeLayout.isEnabled());
    }

    @Test
    public void listErrorShowsEmptyViewAndTapRetries() throws Exception {
        int closed;
        // Binding port 0 and then closing the socket gives a port nothing listens on, so the
        // overlay's requests fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("assistant.server", "http://127.0.0.1:" + closed);
        GameAssistantView view = open();
        View empty = view.findViewById(R.id.load_empty_view);
        waitUntil("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view.findViewById(R.id.gift_loading_view).getVisibility());
        assertEquals(host.getString(R.string.no_active_server_tip),
                ((TextView) view.findViewById(R.id.tv_empty_tips)).getText().toString());

        // The server address is restored before the tap, so the retry reaches a live server and
        // the list fills.
        System.setProperty("assistant.server", server.url());
        empty.performClick();
        waitUntil("the home rows", this::homeRowsArrived);
        assertEquals(View.GONE, empty.getVisibility());
        // A holder at position 2 shows that a row beyond the header and menu was laid out.
        assertNotNull(homeList().findViewHolderForAdapterPosition(2));
    }
}
