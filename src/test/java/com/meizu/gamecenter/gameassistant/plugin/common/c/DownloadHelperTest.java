package com.meizu.gamecenter.gameassistant.plugin.common.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.util.SignUtil;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** The download request of the welfare page's install button (H15): signed, and not sent offline. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadHelperTest {

    private final List<Map<String, String>> sent = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            Map<String, String> params = new TreeMap<>();
            String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            sent.add(params);
            byte[] reply = "{\"code\":500,\"message\":\"服务器错误\",\"value\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        System.setProperty("assistant.server", "http://127.0.0.1:" + server.getAddress().getPort());
        app = RuntimeEnvironment.getApplication();
        com.qihoo360.replugin.a_2.setPluginContext(app);
    }

    @After
    public void tearDown() {
        System.clearProperty("assistant.server");
        server.stop(0);
    }

    private void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void requestIsSignedWithTheKeysOverAllItsParameters() throws InterruptedException {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowBuild.setSerial("SN0001");
        new DownloadHelper(app).download(9001, "com.example.game");
        long end = System.currentTimeMillis() + 10000;
        while (sent.isEmpty() && System.currentTimeMillis() < end) {
            idleFor(10);
        }
        Map<String, String> params = sent.get(0);
        String sign = params.remove("sign");
        assertEquals("{game_id=9001, imei=860000000000001, sn=SN0001}", params.toString());
        assertEquals(SignUtil.signWithKeys(params, SignUtil.signKeys), sign);
    }

    @Test
    public void withoutNetworkOnlyTheToastShows() throws InterruptedException {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        new DownloadHelper(app).download(9001, "com.example.game");
        idleFor(500);
        assertEquals(app.getString(R.string.no_active_network_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(sent.isEmpty());
    }
}
