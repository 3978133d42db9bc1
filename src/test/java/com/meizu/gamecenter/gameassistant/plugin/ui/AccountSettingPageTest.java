/*
 * Drives the account settings page opened by openSettings and checks what it shows and does:
 * security rows filled from the cached user's bind state, the auto-login switch stored through
 * PrefsProxy, and the switch-account confirmation that launches the restart activity. Each test
 * opens its own page. binding reads the page's private SettingsBinding by reflection, so rows can
 * be checked through their generated fields instead of by id lookups.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.BindStateBean;
import com.meizu.gamecenter.gameassistant.plugin.binding.SettingsBinding;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.Switch;
import com.meizu.gamecenter.gameassistant.plugin.util.PrefsProxy;
import com.meizu.gamecenter.gameassistant.plugin.util.RestartHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The settings page, its security state, the auto-login switch and switching account. */
public class AccountSettingPageTest extends AccountPagesBase {

    /**
     * Reads the field named binding declared on BaseView, since the page has no getter for it; the
     * cast holds only while AccountSettingPage keeps a SettingsBinding there, and a renamed field
     * throws NoSuchFieldException.
     */
    private static SettingsBinding binding(AccountSettingPage page) throws Exception {
        java.lang.reflect.Field f = com.meizu.gamecenter.gameassistant.plugin.common.base.BaseView.class.getDeclaredField("binding");
        f.setAccessible(true);
        return (SettingsBinding) f.get(page);
    }

    @Test
    public void showsTheSeededSecurityState() throws Exception {
        AccountSettingPage page = openSettings();
        BindStateBean state = UserInfoCache.getInstance().getUserBean(GAME).bindStateBean;
        // The two states are polled until neither is still zero, because the rows can't be read
        // reliably before both have arrived; the short idle then lets the posted row updates run.
        waitUntil("both states", () -> state.getSecurityQuestionState() != 0 && state.getAuthIdState() != 0);
        idleFor(50);
        SettingsBinding b = binding(page);

        assertEquals("已绑定：138****0001", text(b.bindPhoneItem, R.id.tv_summary));
        // questions never set and never clicked: a hint; the bound phone has none
        assertNotNull(((TextView) b.securityItem.findViewById(R.id.tv_tips)).getCompoundDrawables()[0]);
        // Index 0 of getCompoundDrawables is the left drawable, so the hint is a left icon on
        // tv_tips and null means the row has no hint.
        assertNull(((TextView) b.bindPhoneItem.findViewById(R.id.tv_tips)).getCompoundDrawables()[0]);
        // 110018 is the answer "not certified", not an error
        assertEquals(2, state.getAuthIdState());
        assertTrue(b.authItem.isEnabled());
        assertEquals("未认证", text(b.authItem, R.id.tv_tips));
        // With this seeded state the notice line is visible and carries the security warning
        // string, resolved through the page's own context.
        assertEquals(View.VISIBLE, b.noticeText.getVisibility());
        assertEquals(page.getContext().getString(R.string.security_warn_tip_msg), b.noticeText.getText().toString());
    }

    @Test
    public void autoLoginSwitchTogglesAndIsStored() throws Exception {
        AccountSettingPage page = openSettings();
        Switch onOff = (Switch) page.findViewById(R.id.item_auto_login).findViewById(R.id.btn_switch);
        // The switch starts checked, and the test taps the whole auto-login row rather than the
        // switch itself, so the row must forward the tap.
        assertTrue(onOff.isChecked());

        tap(page, R.id.item_auto_login);

        assertFalse(onOff.isChecked());
        // Reading with a default of true means this passes only if false was really written under
        // key_auto_login.
        assertFalse(PrefsProxy.getBoolPref("key_auto_login", true, host));
    }

    @Test
    public void switchAccountStartsTheHostsRestart() throws Exception {
        // The permission and a resolvable activity for RestartHelper.ACTION_RESTART_GAME are set
        // up before the page opens, so the restart intent sent from the confirm button can resolve
        // to an activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.FORCE_STOP_PACKAGES");
        ResolveInfo restart = new ResolveInfo();
        restart.activityInfo = new ActivityInfo();
        restart.activityInfo.packageName = "com.meizu.gamecenter.service";
        restart.activityInfo.name = "RestartGameActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(RestartHelper.ACTION_RESTART_GAME), restart);
        AccountSettingPage page = openSettings();
        SettingsBinding b = binding(page);

        tap(page, R.id.switch_sub_account);
        // Switching account first shows an in-page confirmation; only its ok button sends the
        // restart intent, which names the game under packageName.
        assertEquals(View.VISIBLE, b.alertMsgView.getVisibility());
        tap(b.alertMsgView, R.id.ok_tv);
        Intent intent = startedActivity();
        assertEquals(RestartHelper.ACTION_RESTART_GAME, intent.getAction());
        assertEquals(GAME, intent.getStringExtra("packageName"));
    }
}
