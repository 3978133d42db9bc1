/*
 * The assistant is opened through the hosted harness to check what it asks of its host. Customer
 * service and recharge clicks must start activities whose actions are
 * AccountServiceStandIn.PACKAGE plus a numbered REQUEST suffix and that carry the game package.
 * For the update test, one package and signature are given two archives: version 1 at the running
 * code path and version 2 at a temp file. Version 2 is offered and must be installed exactly once,
 * even after home is opened again.
 */
package com.meizu.gamecenter.gameassistant.plugin.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.meizu.gamecenter.gameassistant.plugin.HostedAssistantBase;
import com.meizu.gamecenter.gameassistant.plugin.R;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.AccountServiceStandIn;

/** What the overlay asks of its host: customer service and recharge, the plug-in update. */
public class HostRequestsTest extends HostedAssistantBase {

    @Test
    public void customerServiceAndRechargeStartTheServicesIntents() throws InterruptedException {
        openHome().findViewById(R.id.customer_service_view).performClick();
        Intent service = startedActivity();
        assertEquals(AccountServiceStandIn.PACKAGE + ".action.REQUEST_5", service.getAction());
        assertEquals(GAME, service.getStringExtra("packageName"));
        // Only the presence of system_ui_visibility is checked, not its value.
        assertTrue(service.hasExtra("system_ui_visibility"));

        host.assistant().findViewById(R.id.btn_charge).performClick();
        assertEquals(AccountServiceStandIn.PACKAGE + ".action.REQUEST_8", startedActivity().getAction());
    }

    private static PackageInfo plugin(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = RuntimeEnvironment.getApplication().getPackageName();
        info.versionCode = versionCode;
        // Both archives carry this same signature, so only versionCode tells them apart.
        info.signatures = new Signature[] {new Signature("30820122")};
        return info;
    }

    @Test
    public void newerPluginOfTheSameSignerIsInstalledOnceADay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File update = File.createTempFile("assistant-plugin", ".apk");
        // The running plug-in's own code path reports version 1, which makes the offered version 2
        // newer.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(app.getPackageCodePath(), plugin(1));
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(update.getPath(), plugin(2));
        AccountServiceStandIn.offerPluginUpdate(2, update.getPath());
        try {
            open();
            waitUntil("the install", () -> com.qihoo360.replugin.a_2.installedPaths().contains(update.getPath()));
            // Opening home again and idling gives a second install the chance to happen, which the
            // frequency check then rules out.
            openHome();
            idleFor(500);
        } finally {
            AccountServiceStandIn.offerPluginUpdate(0, "");
            update.delete();
        }
        assertEquals(1, Collections.frequency(com.qihoo360.replugin.a_2.installedPaths(), update.getPath()));
    }
}
