package com.meizu.gamecenter.gameassistant.plugin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meizu.gamecenter.gameassistant.plugin.HostedAssistantBase;
import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.util.SignUtil;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Daily sign-in (H9): the home sign-in row opens the page; the sign button takes the day's reward. */
public class ClockInViewTest extends HostedAssistantBase {

    private View page;

    private void openSignIn() throws InterruptedException {
        open();
        waitUntil("home rows", this::homeRowsArrived);
        host.assistant().findViewById(R.id.sign_in_view).performClick();
        waitUntil("sign-in page", () -> host.findViewById(R.id.rv_clockin) != null);
        page = host.findViewById(R.id.rv_clockin).getRootView();
    }

    private RecyclerView grid() {
        return (RecyclerView) page.findViewById(R.id.rv_clockin);
    }

    private TextView button() {
        return (TextView) page.findViewById(R.id.btn_clockin);
    }

    /** The dialog of that class the page has put on the window manager, or null. */
    private <T extends View> T dialog(Class<T> type) {
        WindowManager wm = (WindowManager) host.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) shadowOf(wm)).getViews();
        for (View v : views) {
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        return null;
    }

    @Test
    public void pageListsAwardsAndRulesAndSigningOpensTheGiftDetail() throws InterruptedException {
        openSignIn();
        waitUntil("awards", () -> grid().getAdapter().getItemCount() == 7);
        assertEquals(3, ((ViewGroup) page.findViewById(R.id.paragraph_view)).getChildCount());
        assertEquals("签到领取豪华礼包", button().getText().toString());

        button().performClick();
        waitUntil("gift detail", () -> dialog(GiftDetailView.class) != null);
        GiftDetailView detail = dialog(GiftDetailView.class);
        assertEquals("签到礼包", ((TextView) detail.findViewById(R.id.gift_title_flip)).getText().toString());
        assertEquals("明日继续签到，可获得5元优惠券", button().getText().toString());
        assertFalse(button().isEnabled());
        View third = grid().findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.VISIBLE, third.findViewById(R.id.iv_clockined).getVisibility());
    }

    @Test
    public void couponRewardShowsTheToastForOneAndAHalfSeconds() throws InterruptedException {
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.GONE, toast.getVisibility());
    }

    /** The list request carries "ts" and signs it; an error shows the no-network view, a tap retries. */
    @Test
    public void listRequestSignsTheTimestampAndRetriesAfterAnError() throws Exception {
        open();
        waitUntil("home rows", this::homeRowsArrived);
        Map<String, String> sent = new HashMap<>();
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                sent.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            byte[] reply = "{\"code\":500,\"message\":\"服务器错误\",\"value\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        failing.start();
        System.setProperty("assistant.server", "http://127.0.0.1:" + failing.getAddress().getPort());
        try {
            host.assistant().findViewById(R.id.sign_in_view).performClick();
            waitUntil("sign-in page", () -> host.findViewById(R.id.rv_clockin) != null);
            page = host.findViewById(R.id.rv_clockin).getRootView();
            waitUntil("no-network view", () -> page.findViewById(R.id.iv_no_net).getVisibility() == View.VISIBLE);
        } finally {
            failing.stop(0);
        }
        assertTrue(sent.containsKey("ts"));
        String sign = sent.remove("sign");
        assertEquals(SignUtil.signMap(sent, "appkey-2001"), sign);

        System.setProperty("assistant.server", server.url());
        page.findViewById(R.id.iv_no_net).performClick();
        waitUntil("awards", () -> grid().getAdapter().getItemCount() == 7);
        assertEquals(View.GONE, page.findViewById(R.id.loading_layer).getVisibility());
    }
}
