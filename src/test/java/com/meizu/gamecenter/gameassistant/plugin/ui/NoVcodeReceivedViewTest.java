/*
 * Drives the account pages through the AccountPagesBase helpers to check the help view for a
 * verification code that never came. It opens from the e-mail check page or, when no e-mail is
 * bound, straight from the phone check page. Its back text or a single back key press closes it
 * and leaves the page beneath it showing. A third test checks that the settings game-centre item
 * starts an activity with the expected action, url and from_app extras.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.R;

import org.junit.Test;

/** No-code help, reached from the e-mail check page; the game-centre item. */
public class NoVcodeReceivedViewTest extends AccountPagesBase {

    @Test
    public void helpOpensFromTheEmailCheckAndCloses() throws Exception {
        // The change-password item leads, past the password gate, to the phone check page, whose
        // link then moves on to the e-mail check.
        passPasswordGate(openSettingsWithState(), R.id.item_change_pwd);
        tap(shown(CheckPhonePage.class), R.id.not_receive_vcode);
        CheckEmailPage email = shown(CheckEmailPage.class);
        tap(email, R.id.not_receive_vcode);
        NoVcodeReceivedView help = shown(NoVcodeReceivedView.class);
        assertEquals(host.getString(R.string.noVcodeReceivedText), text(help, R.id.back_tv));
        assertEquals(View.VISIBLE, help.findViewById(R.id.pc_iv).getVisibility());

        tap(help, R.id.back_tv);
        assertFalse(isShown(NoVcodeReceivedView.class));
        assertTrue(isShown(CheckEmailPage.class));
    }

    @Test
    public void oneBackPressClosesOnlyTheHelp() throws Exception {
        // with no e-mail bound, the phone check page's link opens the help
        server.state().getAsJsonObject("user").addProperty("email_address", "");
        passPasswordGate(openSettingsWithState(), R.id.item_bind_phone);
        tap(shown(CheckPhonePage.class), R.id.not_receive_vcode);
        shown(NoVcodeReceivedView.class);
        idleFor(50);

        View window = host.getWindow().getDecorView();
        // A whole back press is a down event then an up event, and this one press must remove only
        // the help view.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(isShown(NoVcodeReceivedView.class));
        assertTrue(isShown(CheckPhonePage.class));
    }

    @Test
    public void gameCentreItemOpensTheInstalledCentre() throws Exception {
        installGameCentre();
        tap(openSettings(), R.id.item_mgc);
        Intent started = startedActivity();
        assertEquals("com.meizu.flyme.gamecenter.mgc", started.getAction());
        assertEquals("https://mgc.gamecenter.example/?from=client", started.getStringExtra("url"));
        assertEquals("com.meizu.gamecenter.service", started.getStringExtra("from_app"));
    }
}
