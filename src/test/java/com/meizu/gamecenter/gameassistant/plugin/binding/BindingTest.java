/*
 * Two generated binding classes are inflated with DataBindingUtil and the tests read the bound
 * views through their generated fields. The gift row gets its item, position and click handler as
 * raw variables, is bound at once with executePendingBindings, and is then clicked. The account
 * header is bound once and then bound again after the AccountBean setters mark it dirty.
 */
package com.meizu.gamecenter.gameassistant.plugin.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.AccountBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.ArticleActionHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The program's bindings inflated through DataBindingUtil, as its pages and adapters do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The FrameLayout only supplies layout params and attachToParent is false, so the root stays
     * detached; T is inferred from the variable it is assigned to.
     */
    private <T extends android.databinding.ViewDataBinding> T inflate(int layoutId) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, new FrameLayout(context), false);
    }

    @Test
    public void giftRowShowsItsGiftAndReportsClicks() {
        GiftItem gift = new GiftItem();
        gift.name = "新手礼包";
        // 30 of 100 codes remain, so 70 have gone out, and both the give-out text and the progress
        // value of 70 below come from that figure.
        gift.total_code = 100;
        gift.remnant_code = 30;
        gift.valid_second = 100;
        // The anonymous handler writes into this final array because the locals it captures cannot
        // be reassigned.
        final Object[] clicked = new Object[2];
        GiftItemBinding binding = inflate(R.layout.gift_item_view);
        // what the home list's adapter sets (variable ids 11 item, 17 position, 15 presenter)
        binding.setContext(context);
        binding.setVariable(11, gift);
        binding.setVariable(17, 4);
        binding.setVariable(15, new ArticleActionHandler<GiftItem>() {
            @Override
            public void onItemClick(GiftItem item, int position) {
                clicked[0] = item;
                clicked[1] = position;
            }
        });
        // Without this the bindings wait for the next frame, and the asserts below would read
        // unbound views.
        binding.executePendingBindings();

        assertEquals("新手礼包", binding.tvGiftName.getText().toString());
        assertEquals("已发放70%", binding.tvGiveOut.getText().toString());
        assertEquals(70, binding.progressBar.getProgress());
        // The expected text comes from getBtnText itself, so this checks only that the binding
        // uses it.
        assertEquals(gift.getBtnText(context), binding.btnAction.getText().toString());
        assertEquals(View.GONE, binding.tvWashDesc.getVisibility());
        // The click lands on the root view, and the handler must still receive the same item and
        // the position 4.
        binding.getRoot().performClick();
        assertSame(gift, clicked[0]);
        assertEquals(4, clicked[1]);
    }

    @Test
    public void headerRebindsWhenTheAccountChanges() {
        AccountBean account = new AccountBean();
        account.setBalance("12");
        AccountDetailBinding binding = inflate(R.layout.widget_info_header);
        binding.setAccount(account);
        binding.executePendingBindings();
        assertEquals("12元", binding.tvBalanceRmb.getText().toString());

        // The setters alone must mark the binding dirty; hasPendingBindings shows this before the
        // looper runs the new bind.
        account.setBalance("30");
        account.setCoupon("2张");
        assertTrue(binding.hasPendingBindings());
        // the re-bind is posted to the main looper
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("30元", binding.tvBalanceRmb.getText().toString());
        assertEquals("2张", binding.tvCoupon.getText().toString());
    }
}
