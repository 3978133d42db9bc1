package scratch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.GameConfig;
import com.meizu.gamecenter.gameassistant.plugin.bean.GiftItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.UserBean;
import com.meizu.gamecenter.gameassistant.plugin.bean.CouponItem;
import com.meizu.gamecenter.gameassistant.plugin.cache.GameConfigCache;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.ui.GiftDetailView;
import com.meizu.gamecenter.gameassistant.plugin.ui.CouponDetailDialog;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScratchGiftTest {
    StandInServer server;
    @Before public void up() {
        server = StandInServer.start();
        System.setProperty("assistant.server", server.url());
        com.qihoo360.replugin.a_2.setPluginContext(RuntimeEnvironment.getApplication());
        UserBean u = new UserBean(); u.user_id = "10001"; u.access_token = "token-10001";
        UserInfoCache.getInstance().putUserBean("com.example.game", u);
        GameConfig g = new GameConfig(); g.app_id = "2001"; g.app_key = "appkey-2001";
        GameConfigCache.getInstance().putGameConfig("com.example.game", g);
    }
    @After public void down() { server.stop(); }

    void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
    }

    @Test public void detail() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        GiftItem gift = new GiftItem();
        gift.id = 3001; gift.name = "新手礼包"; gift.content = "金币"; gift.valid_second = 1000; gift.package_name = "com.example.game"; gift.remnant_code = 100;
        GiftDetailView v = new GiftDetailView(c, "com.example.game", gift);
        v.show2();
        idle(200);
        System.out.println("shown=" + v.isShowing() + " attached=" + v.isAttachedToWindow());
        v.findViewById(R.id.gift_btn).performClick();
        idle(1500);
        System.out.println("flipVis=" + v.findViewById(R.id.details_popview_layout_flip).getVisibility()
          + " code=" + ((android.widget.TextView) v.findViewById(R.id.gift_code_flip)).getText());
        v.findViewById(R.id.gift_btn_flip).performClick();
        idle(100);
        ClipboardManager cm = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        System.out.println("clip=" + cm.getPrimaryClip().getItemAt(0).getText() + " toast=" + ShadowToast.getTextOfLatestToast());
    }

    @Test public void coupon() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        CouponItem item = new CouponItem();
        item.id = 4001; item.name = "满50减5元"; item.desc = "desc"; item.grantType = 2; item.collect = 0; item.endTime = 1900000000L;
        CouponDetailDialog d = new CouponDetailDialog(c, "com.example.game", item, 3, null);
        d.show2();
        idle(200);
        View btn = d.findViewById(R.id.btn_flip);
        System.out.println("btn vis=" + btn.getVisibility() + " text=" + ((android.widget.TextView) btn).getText());
        btn.performClick();
        idle(1500);
        System.out.println("collect=" + item.collect + " front=" + d.findViewById(R.id.layout).getVisibility() + " flip=" + d.findViewById(R.id.layout_flip).getVisibility());
        d.findViewById(R.id.img_close).performClick();
        idle(100);
        System.out.println("showing=" + d.isShowing() + " attached=" + d.isAttachedToWindow());
    }
}
