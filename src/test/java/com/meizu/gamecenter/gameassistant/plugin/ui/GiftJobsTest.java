/*
 * Claims gifts from home rows and from the detail view, and follows each server answer: a code
 * opens the flipped detail and relabels the row, an unverified e-mail or phone opens the matching
 * check page, a drawn-out gift marks its row sold out, and other refusals are toasted.
 * claimFromRow opens home, finds the row by name and taps its action button, returning the
 * position so the row can be read again.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.HostedAssistantBase;
import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.GiftItemBinding;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Gifts: claim from a home row, the detail view, and the claim's error routes. */
public class GiftJobsTest extends HostedAssistantBase {

    /** Taps the row's claim button. */
    private int claimFromRow(String name) throws InterruptedException {
        open();
        int position = homeRow(name);
        ((GiftItemBinding) row(position)).btnAction.performClick();
        return position;
    }

    @Test
    public void claimFromRowShowsTheCodeAndChangesTheRow() throws Exception {
        int position = claimFromRow("新手礼包");
        waitUntil("the code", () -> dialog(GiftDetailView.class) != null);
        GiftDetailView detail = dialog(GiftDetailView.class);

        // A claim from the row opens the detail already turned to its code face.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.details_popview_layout_flip).getVisibility());
        assertEquals("兑换码：G3001-000021", text(detail, R.id.gift_code_flip));
        assertEquals("G3001-000021", seeded("gifts", "3001").get("code").getAsString());
        // The row's action then reads 查看 instead of offering the claim again.
        assertTrue(rowTexts(position).contains("查看"));

        // Back is sent to the assistant itself, which must dismiss the open detail.
        host.assistant().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(detail.isShowing());
    }

    @Test
    public void detailClaimsFlipsAndCopiesTheCode() throws Exception {
        open();
        homeList().findViewHolderForAdapterPosition(homeRow("新手礼包")).itemView.performClick();
        waitUntil("the detail", () -> dialog(GiftDetailView.class) != null);
        GiftDetailView detail = dialog(GiftDetailView.class);
        // The short idle lets the detail bind its title and text before they are read.
        idleFor(50);
        assertEquals("新手礼包", text(detail, R.id.gift_title));
        assertEquals("金币x1000，体力药水x5", text(detail, R.id.gift_details_text));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.details_popview_layout).getVisibility());

        // gift_btn claims the gift and turns the card to its code face, as the row button does.
        detail.findViewById(R.id.gift_btn).performClick();
        waitUntil("the flipped card", () -> detail.findViewById(R.id.details_popview_layout_flip).getVisibility() == View.VISIBLE);
        // received just now; the code enters the wash pool after wash_time_limit (120 minutes)
        assertEquals("2小时后兑换码将进入淘号库，请尽快使用", text(detail, R.id.gift_wash_or_use_tips));

        // The code face's button copies the code to the clipboard, toasts, and closes the detail.
        detail.findViewById(R.id.gift_btn_flip).performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("G3001-000021", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("兑换码已复制", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isShowing());
    }

    @Test
    public void unverifiedEmailOpensThePasswordCheck() throws Exception {
        // This gift's claim answers that the e-mail isn't verified, which routes to the password
        // check first.
        claimFromRow("安全礼包（邮箱）");
        waitUntil("the password check", () -> isShown(CheckPwdView.class));
    }

    @Test
    public void unverifiedPhoneOpensThePhoneCheck() throws Exception {
        // This gift's claim answers that the phone isn't verified, which opens the phone check.
        claimFromRow("安全礼包（手机）");
        waitUntil("the phone check", () -> isShown(CheckPhonePage.class));
    }

    @Test
    public void drawnOutGiftShowsItsRowSoldOut() throws Exception {
        int position = claimFromRow("秒杀礼包");
        waitUntil("the sold-out row", () -> rowTexts(position).contains("已领完"));
        // A sold-out claim relabels the row and opens no detail.
        assertEquals(null, dialog(GiftDetailView.class));
    }

    @Test
    public void otherRefusalIsToasted() throws Exception {
        claimFromRow("充值自动礼包");
        // The server's refusal message for this gift is shown as the toast unchanged.
        waitUntil("the toast", () -> "完成任务后礼包将自动发放".equals(ShadowToast.getTextOfLatestToast()));
    }
}
