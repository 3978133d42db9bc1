/*
 * ViewsManager's page stack is driven over two containers: a game layer, and an overlay that holds
 * only the top page. showView puts a page in the overlay and hides the game. popView swaps in the
 * previous page, and once the stack is empty it clears and hides the overlay and shows the game
 * again. Because init is a static call, setUp gives it fresh containers before every test.
 */
package com.meizu.gamecenter.gameassistant.plugin.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import com.meizu.gamecenter.gameassistant.plugin.HostedAssistantBase.BlankDialog;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewsManagerTest {

    /** A page with no layout: it only registers itself, as BaseView does after inflating. */
    static class Page extends BaseView<ViewDataBinding> {
        Page(Context context) {
            super(context, "page");
        }

        @Override
        protected void initBinding(Context context) {
            registerToManager();
        }

        @Override
        protected int getLayoutId() {
            // 0 is not a layout resource id; the overridden initBinding above never uses it.
            return 0;
        }
    }

    private Context context;
    private FrameLayout game;
    private FrameLayout overlay;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        game = new FrameLayout(context);
        overlay = new FrameLayout(context);
        ViewsManager.init(game, overlay);
    }

    @Test
    public void popShowsThePreviousPageThenTheGame() {
        Page first = new Page(context);
        ViewsManager.showView(first);
        // a dialog registers too, but is no page to pop back to
        new BlankDialog(context);
        Page second = new Page(context);
        ViewsManager.showView(second);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.GONE, game.getVisibility());
        assertSame(second, overlay.getChildAt(0));

        ViewsManager.popView();
        // One child after the pop means the previous page replaces the popped one instead of lying
        // under it.
        assertEquals(1, overlay.getChildCount());
        assertSame(first, overlay.getChildAt(0));
        assertEquals(View.GONE, game.getVisibility());

        // The last pop empties the stack, and only now does the game layer come back; the earlier
        // pop left it GONE.
        ViewsManager.popView();
        assertEquals(0, overlay.getChildCount());
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.VISIBLE, game.getVisibility());
    }
}
