package com.meizu.gamecenter.gameassistant.plugin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.common.adapter.DataBindingViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AccountServiceStandIn;
import standin.ExampleHost;
import standin.HostPrefsProvider;
import standin.StandInServer;

/**
 * The host's part around the overlay: the stand-in server (assistant.server points at it), the
 * account service answering bindService, its preference provider, the plug-in framework's contexts,
 * and the example host Activity that constructs GameAssistantView for the seeded game.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostedAssistantBase {

    protected StandInServer server;
    protected ExampleHost host;

    @Before
    public void startHost() {
        server = StandInServer.start();
        System.setProperty("assistant.server", server.url());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(AccountServiceStandIn.PACKAGE, AccountServiceStandIn.class.getName()),
                Robolectric.setupService(AccountServiceStandIn.class).onBind(null));
        Robolectric.setupContentProvider(HostPrefsProvider.class, HostPrefsProvider.AUTHORITY);
        com.qihoo360.replugin.a_2.setHostContext(app);
        com.qihoo360.replugin.a_2.setPluginContext(app);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("assistant.server");
    }

    protected GameAssistantView open() {
        host = Robolectric.buildActivity(ExampleHost.class).setup().get();
        return host.assistant();
    }

    /** Runs the main looper (replies arrive on it from worker threads) until done holds. */
    protected void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("waited for " + what, done.getAsBoolean());
    }

    /** Runs the main looper for a while, for replies nobody waits on (images). */
    protected void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected RecyclerView homeList() {
        return (RecyclerView) host.assistant().findViewById(R.id.recyclerView);
    }

    /** The home rows from the list request are in: more than the header and menu rows. */
    protected boolean homeRowsArrived() {
        RecyclerView list = homeList();
        return list.getAdapter() != null && list.getAdapter().getItemCount() > 2;
    }

    /** The layout of each home row, by its resource name. */
    protected String rowLayout(int position) {
        return host.getResources().getResourceEntryName(homeList().getAdapter().getItemViewType(position));
    }

    /** The texts a home row shows, bound as the list binds it. */
    protected List<String> rowTexts(int position) {
        RecyclerView list = homeList();
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        List<String> texts = new ArrayList<>();
        collectTexts(holder.itemView, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The binding of a row on screen. */
    @SuppressWarnings("unchecked")
    protected <B extends ViewDataBinding> B row(int position) {
        return (B) ((DataBindingViewHolder) homeList().findViewHolderForAdapterPosition(position)).getBinding();
    }
}
