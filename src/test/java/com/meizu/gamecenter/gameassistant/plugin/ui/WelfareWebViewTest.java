/*
 * Robolectric tests that open the assistant panel while signed out, wait for the welfare web page,
 * and then call its JavaScript bridges directly rather than through page scripts. Each test calls
 * openWelfarePage first, because it fills the webView field that web() and eventBridge() read.
 * Results are read from the last URL the shadow WebView loaded, since the bridges answer by
 * loading javascript: URLs into the page. The server, host, open, find and waitUntil members are
 * inherited from HostedAssistantBase.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.meizu.gamecenter.gameassistant.plugin.HostedAssistantBase;
import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.logic.jsbridge.EventJavascriptInterface;
import com.meizu.gamecenter.gameassistant.plugin.util.SharedPrefsHelper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.AccountServiceStandIn;

/** A signed-out player's welfare page, its JS bridges and the game install from it. */
public class WelfareWebViewTest extends HostedAssistantBase {

    private WebView webView;

    /**
     * Runs before every test, so each test starts signed out whatever state an earlier test left.
     */
    @Before
    public void signOut() {
        AccountServiceStandIn.setSignedIn(false);
    }

    private void openWelfarePage() throws InterruptedException {
        ViewGroup panel = (ViewGroup) open().findViewById(R.id.contentPanel);
        // The panel content appears after open() returns, so this polls until its first child is a
        // WelfareWebView.
        waitUntil("the welfare page", () -> panel.getChildCount() > 0 && panel.getChildAt(0) instanceof WelfareWebView);
        webView = find(panel, WebView.class);
    }

    private ShadowWebView web() {
        return shadowOf(webView);
    }

    private EventJavascriptInterface.OnJSCallback eventBridge() {
        // The object registered under this name is cast to the callback type, so the tests call
        // its methods as the page would.
        return (EventJavascriptInterface.OnJSCallback) web().getJavascriptInterface("EventJavascriptInterface");
    }

    @Test
    public void signedOutStartShowsTheWelfarePageWithItsBridges() throws InterruptedException {
        openWelfarePage();
        String url = web().getLastLoadedUrl();
        // The prefix stops at imei= so the device identifier that follows is not pinned to a
        // value.
        assertTrue(url, url.startsWith(server.url() + "/page/welfare?package_name=com.example.game&client=gamesdk&imei="));
        for (String bridge : new String[] {"InnerNavigationJsInterface", "EventJavascriptInterface",
                "MzJavascriptInterface", "MzPrivateJavascriptInterface"}) {
            assertNotNull(bridge, web().getJavascriptInterface(bridge));
        }
    }

    @Test
    public void getTokenAndOauthRequestGoThroughTheAccountToTheServer() throws InterruptedException {
        openWelfarePage();
        // Signing in only after the page has loaded means the page was opened signed out, while
        // the token call sees an account.
        AccountServiceStandIn.setSignedIn(true);
        eventBridge().getToken(false);
        waitUntil("the token", () -> "javascript:onGetTokenSuccess('token-10001')".equals(web().getLastLoadedUrl()));

        eventBridge().oauthRequest("cb", "/oauth/welfare/list", "{}");
        waitUntil("the reply", () -> web().getLastLoadedUrl().startsWith("javascript:onOauthResponse('cb',"));
        String reply = web().getLastLoadedUrl();
        // The JSON reply sits inside a JavaScript string literal, so its quotes arrive escaped as
        // \"; the test checks for code 200 and the list item text from the server.
        assertTrue(reply, reply.contains("\\\"code\\\":200") && reply.contains("首充福利"));
        // a page script that sends no params gets its reply too
        eventBridge().oauthRequest("cb2", "/oauth/welfare/list", "");
        // The new callback id makes the wait distinct, since the earlier cb reply would still
        // match a check on the prefix alone.
        waitUntil("the reply without params", () -> web().getLastLoadedUrl().startsWith("javascript:onOauthResponse('cb2',"));
    }

    @Test
    public void installButtonDownloadsVerifiesAndInstalls() throws Exception {
        openWelfarePage();
        // an earlier download of the host: Robolectric numbers downloads from 0, which the code reads as none
        DownloadManager manager = (DownloadManager) host.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(new DownloadManager.Request(android.net.Uri.parse(server.url() + "/img/other.png")));
        ShadowDownloadManager downloads = shadowOf(manager);
        eventBridge().onInstallButtonClick(9001, "com.example.game");
        // Two requests are counted: the earlier host download plus the game's APK.
        waitUntil("the download", () -> downloads.getRequestCount() == 2);
        // The id stored for the package is the one the completion broadcast below must carry.
        long id = SharedPrefsHelper.DownloadStore.getDownloadId(host, "com.example.game");
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
        assertEquals(server.url() + "/files/com.example.game.apk", request.getUri().toString());

        // the download manager fetches the file and reports it complete
        try (InputStream in = new URL(request.getUri().toString()).openStream();
             FileOutputStream out = new FileOutputStream(request.getDestination().getPath())) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the copy.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // The status is set before the broadcast, so anything that queries this download on
        // completion finds it successful.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        host.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));

        // verified, it goes to the package manager's hidden install, which this Android lacks
        waitUntil("the install result", () -> ShadowToast.getTextOfLatestToast() != null);
        // A log under this tag shows the install step was reached after verification.
        assertFalse(ShadowLog.getLogsForTag("PackageManagerUtil").isEmpty());
        assertEquals(host.getString(R.string.download_install_failed), ShadowToast.getTextOfLatestToast());
        // The page is also told the progress for the package, with the install label as the second
        // argument.
        assertTrue(web().getLastLoadedUrl().startsWith("javascript:notifyDownProgress('com.example.game','安装'"));
    }
}
