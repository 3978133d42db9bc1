/*
 * ServiceController.queryPackage runs against the account service reached through bindService, and
 * a Reply collects the result. An unknown package returns the service's own error code with no
 * data. Once Robolectric is told the service action cannot be bound, the controller reports code
 * -1 itself.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.meizu.gamecenter.gameassistant.plugin.HostedAssistantBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.AccountServiceStandIn;

/** ServiceController's error paths against the host's account service stand-in, reached through bindService. */
public class ServiceControllerTest extends HostedAssistantBase {

    /**
     * done is volatile and set last in each callback, so once waitUntil on the test thread sees it
     * true, data, code and message are visible too.
     */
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

    /** The query waits for the connection on a worker thread, so the main looper is run meanwhile. */
    private Reply query(String packageName) throws InterruptedException {
        Reply reply = new Reply();
        new ServiceController(RuntimeEnvironment.getApplication()).queryPackage(packageName, reply);
        waitUntil("the reply", () -> reply.done);
        return reply;
    }

    @Test
    public void serviceErrorReachesCallback() throws Exception {
        Reply reply = query("com.example.unknown");

        // data stays null because only onError ran; 404 is the service's answer for a package it
        // does not know.
        assertNull(reply.data);
        assertEquals(404, reply.code);
    }

    @Test
    public void unbindableServiceGivesLocalError() throws Exception {
        // This has to be declared before the query, so the bind itself fails.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(AccountServiceStandIn.ACTION);

        Reply reply = query(GAME);

        assertEquals(-1, reply.code);
        assertEquals("服务异常", reply.message);
    }
}
