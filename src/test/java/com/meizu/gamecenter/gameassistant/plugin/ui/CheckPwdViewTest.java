/*
 * Opens the password gate from the change-password row, checks that a wrong password shows the
 * server's message in the notice, and that Player123 moves on to the phone check.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import static org.junit.Assert.assertEquals;

import com.meizu.gamecenter.gameassistant.plugin.R;

import org.junit.Test;

/** The password gate in front of changing the password. */
public class CheckPwdViewTest extends AccountPagesBase {

    @Test
    public void wrongPasswordShowsTheServersMessageAndTheRightOneRoutesOn() throws Exception {
        AccountSettingPage settings = openSettingsWithState();
        tap(settings, R.id.item_change_pwd);
        CheckPwdView gate = shown(CheckPwdView.class);

        type(gate, R.id.passwordEdit, "wrong-password");
        tap(gate, R.id.btn_next);
        // The notice fills only after the server answers, so it is awaited.
        waitUntil("the error", () -> notice(gate).length() > 0);
        assertEquals("密码错误，请重新输入", notice(gate));

        type(gate, R.id.passwordEdit, "Player123");
        tap(gate, R.id.btn_next);
        // phone and e-mail both bound: the phone is verified first
        waitUntil("the phone check page", () -> isShown(CheckPhonePage.class));
    }
}
