/*
 * Opens settings with the security state loaded, shows BindPhonePage directly, and enters a new
 * number with the SMS code the test server sent for it. It then checks every place the change
 * lands: the server's user, UserInfoCache, the toast, the host's signed-in user and a recorded
 * event. Last, it reads CallbackManager's private listener list to show the page closed through
 * its own dismiss.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.meizu.gamecenter.gameassistant.plugin.util.CallbackManager;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

import standin.AccountServiceStandIn;

/** Changing the bound phone, once the bound one is verified. */
public class BindPhonePageTest extends AccountPagesBase {

    @Test
    public void newPhoneIsBoundOnTheServerAndInTheCachedUser() throws Exception {
        openSettingsWithState();
        // where the phone check of the settings path leads (request_check_type 1001)
        BindPhonePage page = new BindPhonePage(host, GAME);
        ViewsManager.showView(page);

        type(page, R.id.phoneEdit, "13900000002");
        // Tapping the send field asks the server for a code; sentCode reads back the sms code sent
        // to that number.
        tap(page, R.id.sendVcodeEditText);
        type(page, R.id.vcodeEdit, sentCode("sms", "13900000002"));
        tap(page, R.id.btn_ok);
        waitUntil("the page to close", () -> !isShown(BindPhonePage.class));

        JsonObject user = server.state().getAsJsonObject("user");
        assertEquals("13900000002", user.get("phone_number").getAsString());
        assertEquals("13900000002", UserInfoCache.getInstance().getUserBean(GAME).phone);
        assertEquals("手机绑定成功", toast());
        // The host's copy and the event are updated after the page closes, so each is awaited
        // rather than checked at once.
        waitUntil("the host told", () -> "13900000002".equals(AccountServiceStandIn.signedInUser().getString("phone")));
        waitUntil("the bind event", () -> server.state().has("events"));
        // closed through its own dismiss, which unregisters its keyboard listener
        Field listeners = CallbackManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        assertFalse(((List<?>) listeners.get(CallbackManager.getInstance())).contains(page));
        assertTrue(isShown(AccountSettingPage.class));
    }
}
