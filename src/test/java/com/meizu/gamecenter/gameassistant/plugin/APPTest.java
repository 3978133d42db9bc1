/*
 * Checks the plug-in's start-up wiring in one test. It confirms that APP.instance is the running
 * Application, that UsageStatsProxy has an instance, and that refresh() on the assistant interface
 * the host fetches hides a registered dialog and then no longer tracks it.
 */
package com.meizu.gamecenter.gameassistant.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.common.ViewsManager;
import com.meizu.gameservice.IMzGameAssistant;
import com.meizu.statsapp.v3.UsageStatsProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The plug-in loads: Robolectric creates APP from the manifest, as the framework would. */
@RunWith(RobolectricTestRunner.class)
public class APPTest {

    @Test
    public void hostFetchesAssistantAndRefreshClosesDialogs() {
        assertSame(APP.instance, RuntimeEnvironment.getApplication());
        assertNotNull(UsageStatsProxy.getInstance());
        IBinder binder = com.qihoo360.replugin.a_2.getBinder("MzGameAssistant");
        // queryLocalInterface returns the in-process object, so refresh() below is a plain method
        // call rather than a binder transaction.
        IMzGameAssistant assistant = (IMzGameAssistant) binder.queryLocalInterface("com.meizu.gameservice.IMzGameAssistant");
        ViewsManager.reset(); // views left by earlier tests belong to their own windows
        HostedAssistantBase.BlankDialog dialog = new HostedAssistantBase.BlankDialog(APP.instance);

        assistant.refresh();
        // Runs the tasks refresh posted to the main looper before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dialog.getVisibility());

        // reset: the dialog is forgotten, so a later finish leaves it alone
        dialog.setVisibility(View.VISIBLE);
        ViewsManager.finishAllAlertViews();
        assertEquals(View.VISIBLE, dialog.getVisibility());
    }
}
