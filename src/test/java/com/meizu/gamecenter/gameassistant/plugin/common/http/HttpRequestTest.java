package com.meizu.gamecenter.gameassistant.plugin.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.DataItem;
import com.meizu.gamecenter.gameassistant.plugin.bean.SecurityQuestionBean;

import java.net.ServerSocket;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/** common/http against the stand-in server, reached through the assistant.server setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpRequestTest {

    private StandInServer server;

    private static class Outcome<T> implements ResultCallback<T> {
        boolean done;
        int code;
        String msg;
        T value;

        @Override
        public void onError(int code, String msg) {
            this.code = code;
            this.msg = msg;
            done = true;
        }

        @Override
        public void onSuccess(T t) {
            value = t;
            done = true;
        }
    }

    @Before
    public void setUp() {
        server = StandInServer.start();
        System.setProperty("assistant.server", server.url());
        com.qihoo360.replugin.a_2.setPluginContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        System.clearProperty("assistant.server");
        server.stop();
    }

    /** Runs the request and drives the main looper until its callback arrives (at most 10 s). */
    private static <T> Outcome<T> run(BaseRequest<?> request, Outcome<T> outcome) throws InterruptedException {
        request.execute();
        long end = System.currentTimeMillis() + 10000;
        while (!outcome.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no callback", outcome.done);
        return outcome;
    }

    private static ObjectRequest<DataItem> homeList(Outcome<DataItem> outcome, String token) {
        ObjectRequest<DataItem> request = new ObjectRequest<>("https://store.example/game/data/list/2001", DataItem.class, outcome);
        request.putParam("game_type", "1");
        request.putParam("url_types", "1,2");
        request.putParam("access_token", token);
        return request;
    }

    @Test
    public void homeListValueParsesIntoTheBean() throws Exception {
        Outcome<DataItem> outcome = new Outcome<>();
        run(homeList(outcome, "token-10001"), outcome);
        assertEquals(12, outcome.value.gift.size());
        assertEquals("新手礼包", outcome.value.gift.get(0).name);
        assertEquals(4, outcome.value.coupon.size());
        assertEquals(1, outcome.value.is_have_sign);
    }

    @Test
    public void errorEnvelopeReachesOnErrorWithItsCodeAndMessage() throws Exception {
        Outcome<DataItem> outcome = new Outcome<>();
        run(homeList(outcome, "token-expired"), outcome);
        assertEquals(401, outcome.code);
        assertEquals("登录已过期，请重新登录", outcome.msg);
    }

    @Test
    public void noServerGivesMinusOneWithTheNoServerText() throws Exception {
        int freePort;
        try (ServerSocket socket = new ServerSocket(0)) {
            freePort = socket.getLocalPort();
        }
        System.setProperty("assistant.server", "http://127.0.0.1:" + freePort);
        Outcome<DataItem> outcome = new Outcome<>();
        run(homeList(outcome, "token-10001"), outcome);
        assertEquals(-1, outcome.code);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_active_server_tip), outcome.msg);
    }

    @Test
    public void listRequestParsesEachElementOfTheValueArray() throws Exception {
        Outcome<List<SecurityQuestionBean>> outcome = new Outcome<>();
        ListRequest<SecurityQuestionBean> request = new ListRequest<>("https://accounts.example/uc/system/question/list",
                SecurityQuestionBean.class, outcome);
        request.putParam("access_token", "token-10001");
        run(request, outcome);
        assertEquals(5, outcome.value.size());
        assertEquals("3", outcome.value.get(2).getValue());
        assertEquals("您的出生地是？", outcome.value.get(2).getDesc());
    }
}
