package com.meizu.gamecenter.gameassistant.plugin.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;

import com.meizu.gamecenter.gameassistant.plugin.bean.GameConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.AccountServiceStandIn;

/** ServiceController against the host's account service stand-in, reached through bindService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceControllerTest {

    private Application app;

    private static class Reply implements ServiceController.ServiceCallback {
        volatile boolean done;
        Bundle data;
        int code;
        String message;

        @Override
        public void onSuccess(Bundle data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(int code, String message) {
            this.code = code;
            this.message = message;
            done = true;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(AccountServiceStandIn.PACKAGE, AccountServiceStandIn.class.getName()),
                Robolectric.setupService(AccountServiceStandIn.class).onBind(null));
    }

    /** The query waits for the connection on a worker thread, so the main looper is run meanwhile. */
    private static Reply query(ServiceController controller, String packageName) throws InterruptedException {
        Reply reply = new Reply();
        controller.queryPackage(packageName, reply);
        for (int i = 0; i < 2000 && !reply.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("no reply", reply.done);
        return reply;
    }

    @Test
    public void queryPackageDeliversUserAndGameConfig() throws Exception {
        Reply reply = query(new ServiceController(app), AccountServiceStandIn.GAME_PACKAGE);

        GameConfig game = GameConfig.fromBundle(reply.data);
        assertEquals("10001", reply.data.getString("user_id"));
        assertEquals("token-10001", reply.data.getString("access_token"));
        assertEquals("2001", game.app_id);
        assertEquals("示例游戏", game.app_name);
        assertEquals(1, game.is_have_sign);
    }

    @Test
    public void serviceErrorReachesCallback() throws Exception {
        Reply reply = query(new ServiceController(app), "com.example.unknown");

        assertNull(reply.data);
        assertEquals(404, reply.code);
    }

    @Test
    public void unbindableServiceGivesLocalError() throws Exception {
        shadowOf(app).declareActionUnbindable(AccountServiceStandIn.ACTION);

        Reply reply = query(new ServiceController(app), AccountServiceStandIn.GAME_PACKAGE);

        assertEquals(-1, reply.code);
        assertEquals("服务异常", reply.message);
    }
}
