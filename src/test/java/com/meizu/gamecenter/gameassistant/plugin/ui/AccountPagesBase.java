/*
 * Base class for the account-page tests. It copies System.out into an in-memory log for each test,
 * so sentCode can scrape the codes the server side prints. The helpers follow the player's route:
 * open, the first row of the home list, the settings page, then the password gate and the items
 * behind it. The main looper runs before each tap so bindings have set the listeners. Results are
 * read from toasts, the tip line's notice, and views looked up by id.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.HostedAssistantBase;
import com.meizu.gamecenter.gameassistant.plugin.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;

/** The account pages as the player reaches them: home screen, then a tap on the info header. */
public abstract class AccountPagesBase extends HostedAssistantBase {

    /**
     * Grows for the whole test and is never cleared; each test instance has its own.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private PrintStream out;

    /** The stand-in server prints the codes it "sends"; the test reads them as the player would. */
    @Before
    public void readServerLog() {
        out = System.out;
        // autoFlush is on so each println reaches the log at once, while the tee still forwards it
        // to the real stream.
        System.setOut(new PrintStream(new TeeStream(out, log), true));
    }

    @After
    public void restoreOut() {
        // Without this, the next test would tee into this log, and the chain of tees would grow
        // test after test.
        System.setOut(out);
    }

    /** Opens the settings page and waits for the security state it asks the server for. */
    protected AccountSettingPage openSettingsWithState() throws InterruptedException {
        AccountSettingPage page = openSettings();
        // The wait treats both items being enabled as the sign that the server's security state
        // has been bound.
        waitUntil("the security state", () -> page.findViewById(R.id.item_bind_phone).isEnabled()
                && page.findViewById(R.id.item_change_pwd).isEnabled());
        return page;
    }

    /** Taps a settings item that asks for the password, and passes the gate with the seeded one. */
    protected void passPasswordGate(AccountSettingPage settings, int itemId) throws InterruptedException {
        tap(settings, itemId);
        CheckPwdView gate = shown(CheckPwdView.class);
        // Player123 has to match the password the server state is seeded with.
        type(gate, R.id.passwordEdit, "Player123");
        tap(gate, R.id.btn_next);
        // The gate closing is the sign the check passed; a failed check leaves it shown, so this
        // wait would not finish.
        waitUntil("the password check", () -> !isShown(CheckPwdView.class));
    }

    /** The text of the latest toast, plain or with the custom layout. */
    protected static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        // A custom-layout toast keeps its text in toast_text, and a plain one has no such view, so
        // the shadow's recorded text is used instead.
        View custom = t.getView() == null ? null : t.getView().findViewById(R.id.toast_text);
        return custom != null ? ((TextView) custom).getText().toString()
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    protected AccountSettingPage openSettings() throws InterruptedException {
        open();
        // Rows having arrived is not enough: the holder at position 0 exists only after layout,
        // and the click needs it.
        waitUntil("the header row", () -> homeRowsArrived() && homeList().findViewHolderForAdapterPosition(0) != null);
        idleFor(50);
        homeList().findViewHolderForAdapterPosition(0).itemView.performClick();
        return shown(AccountSettingPage.class);
    }

    /** Taps a view once pending bindings (which set the click listeners) have run. */
    protected static void tap(View parent, int id) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        parent.findViewById(id).performClick();
    }

    protected static void type(View page, int editId, String text) {
        ((EditText) page.findViewById(editId)).setText(text);
    }

    /** The tip line's notice (TipNoticeTextView) under the page. */
    protected static String notice(View page) {
        return text(page.findViewById(R.id.tip_notice), R.id.notice);
    }

    /** Waits for the code the stand-in server logged for `to` over `channel`. */
    protected String sentCode(String channel, String to) throws InterruptedException {
        // The prefix is quoted, so a dot in to matches only a dot; for channel X and to a.b the
        // pattern needs "X code for a.b: " followed by exactly six digits.
        Pattern p = Pattern.compile(Pattern.quote(channel + " code for " + to + ": ") + "(\\d{6})");
        // One-slot array so the lambda can store the match it finds.
        String[] code = {null};
        waitUntil(channel + " code for " + to, () -> {
            Matcher m = p.matcher(log.toString());
            // Each poll rescans the whole log and keeps the last match, so a code sent again
            // replaces the earlier one for the same recipient.
            while (m.find()) {
                code[0] = m.group(1);
            }
            return code[0] != null;
        });
        return code[0];
    }

    /**
     * Every byte goes to both streams in order; synchronized so two threads printing at once
     * cannot interleave the two copies differently.
     */
    private static class TeeStream extends java.io.OutputStream {
        private final java.io.OutputStream a;
        private final java.io.OutputStream b;

        TeeStream(java.io.OutputStream a, java.io.OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public synchronized void write(int c) throws java.io.IOException {
            a.write(c);
            b.write(c);
        }

        @Override
        public synchronized void write(byte[] buf, int off, int len) throws java.io.IOException {
            a.write(buf, off, len);
            b.write(buf, off, len);
        }
    }
}
