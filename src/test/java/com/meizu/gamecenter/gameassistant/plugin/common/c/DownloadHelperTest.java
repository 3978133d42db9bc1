/*
 * DownloadHelper.download runs inside the hosted harness, where every server path answers with a
 * 500 error body and each request's parameters are captured in sent by path. One test fixes the
 * device id, serial and phone-state permission so the signed parameter set is predictable, then
 * recomputes the signature. The other removes every network and expects a toast and no request at
 * all.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.meizu.gamecenter.gameassistant.plugin.HostedAssistantBase;
import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.util.SignUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** The download request of the welfare page's install button: signed, and not sent offline. */
public class DownloadHelperTest extends HostedAssistantBase {

    /**
     * Parameters of each served request, keyed by path; the test thread reads it while waitUntil
     * waits for an entry.
     */
    private final Map<String, Map<String, String>> sent = new ConcurrentHashMap<>();
    private Application app;

    @Before
    public void serveErrors() throws Exception {
        // Every path gets the same error body, so these tests check only what was sent, not how a
        // reply is handled.
        serveInstead(sent, path -> "{\"code\":500,\"message\":\"服务器错误\",\"value\":null}");
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void requestIsSignedWithTheKeysOverAllItsParameters() throws InterruptedException {
        // IMEI and serial both end up in the request, and reading the device id needs
        // READ_PHONE_STATE, so all three are set before download.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowBuild.setSerial("SN0001");
        new DownloadHelper(app).download(9001, "com.example.game");
        waitUntil("the request", () -> sent.containsKey("/games/public/download"));
        Map<String, String> params = sent.get("/games/public/download");
        // sign is removed first so params holds only the signed fields, and the toString
        // comparison pins the set and order of those keys.
        String sign = params.remove("sign");
        assertEquals("{game_id=9001, imei=860000000000001, sn=SN0001}", params.toString());
        // The signature is recomputed over the remaining parameters with SignUtil.signKeys, so an
        // extra or missing parameter changes it.
        assertEquals(SignUtil.signWithKeys(params, SignUtil.signKeys), sign);
    }

    @Test
    public void withoutNetworkOnlyTheToastShows() throws InterruptedException {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        new DownloadHelper(app).download(9001, "com.example.game");
        // The 500 ms idle gives a request time to be recorded, so an empty sent afterwards means
        // none was made.
        idleFor(500);
        assertEquals(app.getString(R.string.no_active_network_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(sent.isEmpty());
    }
}
