/*
 * Opens the activity list from the home menu and checks the seven seeded notices: their order and
 * titles, each row's unread dot, and what a row tap or row button does for each kind of notice
 * (welfare, announcement, mail). list is set by openActivities and read by noticeRow and dot, so
 * every test opens the page first. Server effects are read back through seeded, by collection and
 * record id.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.HostedAssistantBase;
import com.meizu.gamecenter.gameassistant.plugin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Activities and notices: the menu's activity entry lists them; rows and dialogs act on them. */
public class ActiveListPageTest extends HostedAssistantBase {

    /**
     * Null until openActivities runs; noticeRow and dot depend on it.
     */
    private RecyclerView list;

    private void openActivities() throws InterruptedException {
        openHome().findViewById(R.id.active_view).performClick();
        waitUntil("activity page", () -> isShown(ActiveListPage.class));
        list = (RecyclerView) shown(ActiveListPage.class).findViewById(R.id.recyclerView);
        // Rows load asynchronously, so the count is awaited; looking up positions before all seven
        // exist would find no holder.
        waitUntil("notices", () -> list.getAdapter().getItemCount() == 7);
    }

    /**
     * Scrolls the row into view and idles the main looper so the RecyclerView lays it out;
     * findViewHolderForAdapterPosition gives null for rows not laid out, and the itemView access
     * would then throw.
     */
    private View noticeRow(int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * True when the row's red dot is visible, which is how an unread notice shows.
     */
    private boolean dot(int position) {
        return noticeRow(position).findViewById(R.id.iv_redot).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listShowsNoticesByTypeAndReadingClearsTheDot() throws InterruptedException {
        openActivities();
        List<String> titles = new ArrayList<>();
        List<Boolean> dots = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            titles.add(text(noticeRow(i), R.id.tv_active_title));
            dots.add(dot(i));
        }
        assertEquals(Arrays.asList("首充福利", "登录福利", "回归玩家福利说明", "新服开启公告", "限时活动", "补偿邮件", "系统消息"), titles);
        // Positions 0, 2, 3 and 5 start unread; position 1 is a welfare already received, so its
        // button reads 已领取.
        assertEquals(Arrays.asList(true, false, true, true, false, true, false), dots);
        assertEquals("已领取", text(noticeRow(1), R.id.btn_go));

        // the welfare announcement opens as a text announcement and is marked read
        noticeRow(2).performClick();
        // The welfare announcement at position 2 opens an AnnouncementDialog, not a WelfareDialog.
        assertEquals("回归玩家福利说明", text(dialog(AnnouncementDialog.class), R.id.announcement_title));
        waitUntil("read", () -> !dot(2));
        // receiveStatus 1 on record 7003 shows the read reached the server, not only the dot.
        assertEquals(1, seeded("notices", "7003").get("receiveStatus").getAsInt());
    }

    @Test
    public void welfareIsReceivedFromItsRowButton() throws InterruptedException {
        openActivities();
        noticeRow(0).findViewById(R.id.btn_go).performClick();
        waitUntil("received", () -> "已领取".equals(text(noticeRow(0), R.id.btn_go)));
        // Receiving turns the button into 已领取 and disables it, so the welfare can't be asked for
        // twice from the row.
        assertEquals("福利领取成功", ShadowToast.getTextOfLatestToast());
        assertFalse(noticeRow(0).findViewById(R.id.btn_go).isEnabled());
        assertEquals(1, seeded("notices", "7001").get("receiveStatus").getAsInt());
    }

    @Test
    public void welfareIsReceivedFromItsDialog() throws InterruptedException {
        openActivities();
        noticeRow(0).performClick();
        WelfareDialog welfare = dialog(WelfareDialog.class);
        assertEquals("首充任意金额送钻石x100", text(welfare, R.id.tv_desc));
        welfare.findViewById(R.id.btn_get).performClick();
        // Receiving from the dialog closes it and updates the row and the server record just as
        // the row button does.
        waitUntil("dialog closed", () -> dialog(WelfareDialog.class) == null);
        assertEquals("已领取", text(noticeRow(0), R.id.btn_go));
        assertEquals(1, seeded("notices", "7001").get("receiveStatus").getAsInt());
    }

    @Test
    public void announcementGoOpensTheGameCentrePage() throws InterruptedException {
        installGameCentre();
        openActivities();
        noticeRow(4).performClick();
        AnnouncementDialog announcement = dialog(AnnouncementDialog.class);
        // The goto button starts the event action with the activity page URL built on the test
        // server's address for id 7102, and closes the dialog.
        announcement.findViewById(R.id.btn_goto).performClick();
        Intent intent = startedActivity();
        assertEquals("com.meizu.flyme.gamecenter.event", intent.getAction());
        assertEquals(server.url() + "/page/activity?id=7102", intent.getStringExtra("url"));
        assertEquals(null, dialog(AnnouncementDialog.class));
    }

    @Test
    public void mailActionOpensThePageItsTypeNames() throws InterruptedException {
        installGameCentre();
        openActivities();
        noticeRow(5).performClick();
        ActiveMailDialog mail = dialog(ActiveMailDialog.class);
        assertEquals("补偿邮件", text(mail, R.id.announcement_title));
        assertEquals(View.VISIBLE, mail.findViewById(R.id.btn_goto).getVisibility());
        // The mail's goto passes its own title as title_name and marks it read; mail records use
        // status rather than receiveStatus, so status 1 on 7201 is checked.
        mail.findViewById(R.id.btn_goto).performClick();
        Intent intent = startedActivity();
        assertEquals("com.meizu.flyme.gamecenter.event", intent.getAction());
        assertEquals("补偿邮件", intent.getStringExtra("title_name"));
        waitUntil("read", () -> !dot(5));
        assertEquals(1, seeded("notices", "7201").get("status").getAsInt());

        // a message mail has no action to go to
        noticeRow(6).performClick();
        ActiveMailDialog message = dialog(ActiveMailDialog.class);
        assertEquals("系统消息", text(message, R.id.announcement_title));
        assertEquals(View.GONE, message.findViewById(R.id.btn_goto).getVisibility());
    }
}
