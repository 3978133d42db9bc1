/*
 * Shows ChangePasswordPage after the settings state loads and submits password pairs, reading the
 * toast each submit leaves and the password stored on the server. The local rules (mismatch, a
 * refused password, equal to the account, edge spaces) must refuse before any request, which the
 * tests show by the server password staying Player123.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;

import org.junit.Test;

/** Changing the password, checked here before the server sees it. */
public class ChangePasswordPageTest extends AccountPagesBase {

    /**
     * Set by openPage and used by submit.
     */
    private ChangePasswordPage page;

    private ChangePasswordPage openPage() throws InterruptedException {
        openSettingsWithState();
        // where the phone or e-mail check of the settings path leads (request_check_type 1000)
        page = new ChangePasswordPage(host, GAME);
        ViewsManager.showView(page);
        return page;
    }

    private String submit(String password, String confirm) {
        type(page, R.id.newPwdEdit, password);
        // The confirm field is a composite view whose input is its inner passwordEdit, so typing
        // goes through that child.
        View widget = page.findViewById(R.id.newPwdConfirmEdit);
        type(widget, R.id.passwordEdit, confirm);
        tap(page, R.id.btn_ok);
        return toast();
    }

    private String password() {
        return server.state().getAsJsonObject("user").get("password").getAsString();
    }

    @Test
    public void mismatchIsRefusedHereAndAValidOneReachesTheServer() throws Exception {
        openPage();
        assertEquals("两次输入的密码不一致", submit("Newpass456", "Newpass457"));
        // The short idle gives a wrongly sent request time to land before the server password is
        // read.
        idleFor(100);
        assertEquals("Player123", password());

        submit("Newpass456", "Newpass456");
        waitUntil("the page to close", () -> !isShown(ChangePasswordPage.class));
        assertEquals("Newpass456", password());
        assertEquals("密码修改成功", toast());
    }

    @Test
    public void localRulesEachHaveTheirMessage() throws Exception {
        openPage();
        // abcdefgh is refused with the WrongPasswordToast text, read from the page's resources.
        assertEquals(host.getString(R.string.WrongPasswordToast), submit("abcdefgh", "abcdefgh"));
        // the login name is the bound phone as the account service gives it
        assertEquals("密码不能与账号相同", submit("138****0001", "138****0001"));
        assertEquals("密码首尾不能为空格", submit(" Newpass456", " Newpass456"));
        idleFor(100);
        assertEquals("Player123", password());
    }
}
