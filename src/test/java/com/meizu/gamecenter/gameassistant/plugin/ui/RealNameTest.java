/*
 * Checks real-name certification against the test server. settingsShowing waits until the settings
 * row's tip reflects the server's state. A first ID number is rejected with a visible error that
 * keeps submit disabled until the number is edited, and a second one closes the page, shows a
 * success toast and is stored in the server state. The second test seeds a certified record and
 * checks how the info page masks it.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.meizu.gamecenter.gameassistant.plugin.R;

import org.junit.Test;

/** Real-name certification from the settings page, and the certified record. */
public class RealNameTest extends AccountPagesBase {

    /** Opens the settings page once it shows the real-name state `tip` (the server's answer). */
    private AccountSettingPage settingsShowing(int tip) throws InterruptedException {
        AccountSettingPage settings = openSettings();
        // The tip comes from a request, so the row must be waited on before it is tapped or read.
        waitUntil("the real-name state", () -> authTip(settings).equals(host.getString(tip)));
        return settings;
    }

    private static String authTip(AccountSettingPage settings) {
        return text(settings.findViewById(R.id.item_auth_id), R.id.tv_tips);
    }

    @Test
    public void anErrorHoldsSubmitUntilTheNextEditAndSuccessCertifies() throws Exception {
        AccountSettingPage settings = settingsShowing(R.string.not_auth_id);
        tap(settings, R.id.item_auth_id);
        AuthIdPage page = shown(AuthIdPage.class);
        type(page, R.id.name, "张三");
        type(page, R.id.id_num, "110105194912310021");
        tap(page, R.id.btn_auth_submit);
        View error = page.findViewById(R.id.v_error);
        waitUntil("the error", () -> error.getVisibility() == View.VISIBLE);
        assertEquals("身份证号码不正确", text(page, R.id.v_error));
        // Submit stays disabled after the error, and the next edit of the number must both enable
        // it and hide the error again.
        assertFalse(page.findViewById(R.id.btn_auth_submit).isEnabled());

        type(page, R.id.id_num, "11010519491231002X");
        assertTrue(page.findViewById(R.id.btn_auth_submit).isEnabled());
        assertEquals(View.GONE, error.getVisibility());
        tap(page, R.id.btn_auth_submit);
        waitUntil("the page to close", () -> !isShown(AuthIdPage.class));
        assertEquals("实名认证提交成功", toast());
        assertEquals(host.getString(R.string.ok_auth_id), authTip(settings));
        assertEquals("张三", server.state().getAsJsonObject("user").getAsJsonObject("real_name").get("name").getAsString());
    }

    @Test
    public void infoMasksOnlyTheLastCharacterOfTheName() throws Exception {
        JsonObject realName = new JsonObject();
        realName.addProperty("name", "欧阳娜娜");
        realName.addProperty("identity_card_number", "11010519491231002X");
        server.state().getAsJsonObject("user").add("real_name", realName);
        tap(settingsShowing(R.string.ok_auth_id), R.id.item_auth_id);
        AuthInfoPage page = shown(AuthInfoPage.class);
        waitUntil("the record", () -> text(page, R.id.real_name).length() > 0);
        // A four-character name keeps its first three characters, and the 18-character ID keeps
        // its first three and last four with the eleven between them starred.
        assertEquals("欧阳娜*", text(page, R.id.real_name));
        assertEquals("110***********002X", text(page, R.id.id_num));
    }
}
