/*
 * The tests open the balance item from settings and check the coin record list and the head above
 * it. The first test expects ten records on the first page, scrolls to load the next page up to
 * twelve, and checks that the head's button starts a recharge intent of type 8. The second test
 * seeds the server's two deposit fields and checks their sum, shown to the cent.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meizu.gamecenter.gameassistant.plugin.R;

import org.junit.Test;

/** The balance item lists the coin records page by page; the head's button recharges. */
public class AccountRecordListPageTest extends AccountPagesBase {

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
     * scroll and idle before reading.
     */
    private static String orderOf(RecyclerView list, int position) {
        return text(list.findViewHolderForAdapterPosition(position).itemView, R.id.tv_desc);
    }

    private static String balanceOf(AccountRecordListPage page) {
        // The balance figure is taken as the second child of bg_view, so reordering those children
        // breaks this lookup.
        return ((TextView) ((ViewGroup) page.findViewById(R.id.bg_view)).getChildAt(1)).getText().toString();
    }

    @Test
    public void balanceTwoPagesOfRecordsAndRecharge() throws Exception {
        tap(openSettings(), R.id.item_balance);
        AccountRecordListPage page = shown(AccountRecordListPage.class);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("135.28", balanceOf(page));
        // P20240012 first here and P20240001 at position 11 below means twelve records, newest
        // first.
        assertEquals("订单号：P20240012", orderOf(list, 0));

        scrollForNextPage(list, 12);
        list.scrollToPosition(11);
        // scrollToPosition only requests a layout; idling the main looper lays out row 11 so its
        // holder exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("订单号：P20240001", orderOf(list, 11));

        tap(page, R.id.btn_charge_title);
        Intent recharge = startedActivity();
        // 8 is the same request number as the REQUEST_8 action the assistant's charge button
        // starts in HostRequestsTest.
        assertEquals(8, recharge.getIntExtra("type", 0));
        assertEquals(GAME, recharge.getStringExtra("packageName"));
    }

    @Test
    public void balanceAddsBothDepositsToTheCent() throws Exception {
        JsonObject balance = server.state().getAsJsonObject("user").getAsJsonObject("balance");
        balance.addProperty("accountDeposit", 0.06);
        // Added as doubles, 0.06 + 0.01 gives 0.06999999999999999, so the expected "0.07" needs
        // the page to round to the cent or add in decimal.
        balance.addProperty("accountHandselDeposit", 0.01);
        tap(openSettings(), R.id.item_balance);
        AccountRecordListPage page = shown(AccountRecordListPage.class);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("0.07", balanceOf(page));
    }
}
