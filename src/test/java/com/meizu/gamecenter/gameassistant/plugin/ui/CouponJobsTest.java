/*
 * Grabs coupons three ways: the claim text on a home coupon row, the detail dialog's flip button,
 * and the settings coupon list with paging. Results are read from the row label, the dialog's
 * faces, the toast and the server's game_coupons and user_coupons records. couponRow opens home
 * and returns the named row's binding each time it is called.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.binding.BenefitItemBinding;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.DataBindingViewHolder;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Coupons: grab from a home row, the detail dialog, the player's coupon list. */
public class CouponJobsTest extends AccountPagesBase {

    /** The home coupon row of this name, on screen. */
    private BenefitItemBinding couponRow(String name) throws InterruptedException {
        open();
        // Coupon rows are bound with BenefitItemBinding, so the row's binding is cast to it.
        return row(homeRow(name));
    }

    @Test
    public void grabFromRowCollectsTheCoupon() throws Exception {
        BenefitItemBinding row = couponRow("满50减5元");
        row.titleText.performClick();
        waitUntil("obtained", () -> "已领取".equals(row.titleText.getText().toString()));
        // collect 1 on coupon 4001 and 13 entries in user_coupons show the grab was stored on the
        // server.
        assertEquals(1, seeded("game_coupons", "4001").get("collect").getAsInt());
        assertEquals(13, server.state().getAsJsonArray("user_coupons").size());

        // A drawn-out coupon is refused with a toast, and its row keeps the 领取 label.
        BenefitItemBinding drawnOut = couponRow("限量3元券");
        drawnOut.titleText.performClick();
        waitUntil("the refusal", () -> "优惠券已被领完".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("领取", drawnOut.titleText.getText().toString());
    }

    @Test
    public void detailDialogCollectsFlipsAndCloses() throws Exception {
        couponRow("满50减5元").getRoot().performClick();
        waitUntil("the dialog", () -> dialog(CouponDetailDialog.class) != null);
        CouponDetailDialog dialog = dialog(CouponDetailDialog.class);
        // The short idle lets the dialog bind its title before it is read.
        idleFor(50);
        assertEquals("满50减5元", text(dialog, R.id.title_flip));

        // btn_flip collects the coupon and turns the dialog to its content face: layout shown,
        // layout_flip gone.
        dialog.findViewById(R.id.btn_flip).performClick();
        waitUntil("the content face", () -> dialog.findViewById(R.id.layout).getVisibility() == View.VISIBLE
                && dialog.findViewById(R.id.layout_flip).getVisibility() == View.GONE);
        assertEquals(1, seeded("game_coupons", "4001").get("collect").getAsInt());

        // img_close dismisses the dialog.
        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void myCouponsPageOnScroll() throws Exception {
        AccountSettingPage settings = openSettings();
        // Idles so the settings rows are bound before the coupon row is tapped.
        idleFor(50);
        settings.findViewById(R.id.item_coupon).performClick();
        CouponListPage page = shown(CouponListPage.class);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        idleFor(50);
        // newest first; it ends within five days
        BenefitItemBinding first = (BenefitItemBinding) ((DataBindingViewHolder) list.findViewHolderForAdapterPosition(0)).getBinding();
        // rightBtnText holds the coupon's name here; tagText is visible on this first coupon.
        assertEquals("即将到期7折券", first.rightBtnText.getText().toString());
        assertEquals(View.VISIBLE, first.tagText.getVisibility());

        // Scrolling loads the second page, bringing the list to 12; row 11 is then scrolled into
        // view so its holder exists.
        scrollForNextPage(list, 12);
        list.scrollToPosition(11);
        idleFor(50);
        BenefitItemBinding last = (BenefitItemBinding) ((DataBindingViewHolder) list.findViewHolderForAdapterPosition(11)).getBinding();
        assertEquals("新人5元券", last.rightBtnText.getText().toString());
        // The twelfth coupon shows no tag.
        assertEquals(View.GONE, last.tagText.getVisibility());
    }
}
