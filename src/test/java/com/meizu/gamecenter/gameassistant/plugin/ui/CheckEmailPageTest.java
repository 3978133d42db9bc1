package com.meizu.gamecenter.gameassistant.plugin.ui;

import static org.junit.Assert.assertEquals;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** A5: verifying the bound e-mail address. */
public class CheckEmailPageTest extends AccountPagesBase {

    @Test
    public void codeByEmailOpensChangePassword() throws Exception {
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
        open();
        waitUntil("the home rows", this::homeRowsArrived);
        HttpServer answers = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        answers.createContext("/", exchange -> {
            boolean send = exchange.getRequestURI().getPath().endsWith("checkMailAndSendEmailVCode");
            byte[] body = ("{\"code\":200,\"message\":\"\",\"value\":{\"result\":" + send
                    + ",\"email\":\"pl***@example.com\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        answers.start();
        System.setProperty("assistant.server", "http://127.0.0.1:" + answers.getAddress().getPort());
        try {
            ViewsManager.showView(new CheckEmailPage(host, GAME, null));
            CheckEmailPage page = shown(CheckEmailPage.class);
            type(page, R.id.vcodeEdit, "123456");
            tap(page, R.id.btn_next);
            waitUntil("the error", () -> notice(page).length() > 0);
            assertEquals(host.getString(R.string.checkPhoneError), notice(page));
        } finally {
            answers.stop(0);
        }
    }
}
