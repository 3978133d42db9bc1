/*
 * Reaches CheckEmailPage through the phone check's link and checks that the e-mailed code leads on
 * to ChangePasswordPage. A second test answers requests so that the code check comes back false
 * and the page shows its error.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import static org.junit.Assert.assertEquals;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;

import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;

/** Verifying the bound e-mail address. */
public class CheckEmailPageTest extends AccountPagesBase {

    @Test
    public void codeByEmailOpensChangePassword() throws Exception {
        // passPasswordGate takes the change-password row past the password check to
        // CheckPhonePage, whose link then offers checking by e-mail.
        passPasswordGate(openSettingsWithState(), R.id.item_change_pwd);
        CheckPhonePage phonePage = shown(CheckPhonePage.class);
        assertEquals(host.getString(R.string.checkByEmail), text(phonePage, R.id.not_receive_vcode));
        tap(phonePage, R.id.not_receive_vcode);
        CheckEmailPage page = shown(CheckEmailPage.class);

        type(page, R.id.vcodeEdit, sentCode("email", "player1@example.com"));
        tap(page, R.id.btn_next);
        waitUntil("the change password page", () -> isShown(ChangePasswordPage.class));
    }

    @Test
    public void falseCheckResultShowsTheError() throws Exception {
        openHome();
        // Only a path ending in checkMailAndSendEmailVCode gets result true, so sending the code
        // succeeds and every other check, the code check included, answers false.
        serveInstead(new ConcurrentHashMap<>(), path -> "{\"code\":200,\"message\":\"\",\"value\":{\"result\":"
                + path.endsWith("checkMailAndSendEmailVCode") + ",\"email\":\"pl***@example.com\"}}");
        ViewsManager.showView(new CheckEmailPage(host, GAME, null));
        CheckEmailPage page = shown(CheckEmailPage.class);
        type(page, R.id.vcodeEdit, "123456");
        tap(page, R.id.btn_next);
        waitUntil("the error", () -> notice(page).length() > 0);
        // A false result puts the checkPhoneError string in the page's notice.
        assertEquals(host.getString(R.string.checkPhoneError), notice(page));
    }
}
