/*
 * Covers both ways into CheckPhonePage. From settings, a wrong code shows the server's error and
 * the right one replaces the page with BindPhonePage. From a gift, opened with key_from 1 and a
 * notice message, the right code closes the page and the server marks the phone verified.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;

import org.junit.Test;

/** Verifying the bound phone, from the settings and from a gift that asks for it. */
public class CheckPhonePageTest extends AccountPagesBase {

    @Test
    public void settingsPathWrongCodeShowsTheErrorAndTheRightOneOpensBindPhone() throws Exception {
        passPasswordGate(openSettingsWithState(), R.id.item_bind_phone);
        CheckPhonePage page = shown(CheckPhonePage.class);
        // The right code is read before the wrong attempt and used after it, so one sent code
        // serves both tries.
        String code = sentCode("sms", "13800000001");

        type(page, R.id.vcodeEdit, "12345");
        tap(page, R.id.btn_next);
        waitUntil("the error", () -> notice(page).length() > 0);
        assertEquals("验证码错误或已失效", notice(page));

        type(page, R.id.vcodeEdit, code);
        tap(page, R.id.btn_next);
        waitUntil("the bind phone page", () -> isShown(BindPhonePage.class));
        // The bind page replaces the check page rather than stacking on it.
        assertFalse(isShown(CheckPhonePage.class));
    }

    @Test
    public void giftPathVerifiesThroughTheGameServer() throws Exception {
        openHome();
        // as the gift claim's 198008 answer opens it
        Bundle bundle = new Bundle();
        // key_from 1 selects the gift path: on success the page closes instead of opening
        // BindPhonePage.
        bundle.putInt("key_from", 1);
        bundle.putString("key_notice_msg", host.getString(R.string.gift_bound_phone));
        ViewsManager.showView(new CheckPhonePage(host, GAME, bundle));
        CheckPhonePage page = shown(CheckPhonePage.class);

        type(page, R.id.vcodeEdit, sentCode("sms", "13800000001"));
        tap(page, R.id.btn_next);
        waitUntil("the page to close", () -> !isShown(CheckPhonePage.class));

        assertEquals("手机验证成功", toast());
        assertTrue(server.state().getAsJsonObject("user").getAsJsonObject("verified").get("phone").getAsBoolean());
    }
}
