/*
 * Sets up and tears down the host side around each test. startHost starts a fresh server and
 * points assistant.server at it. It also registers the account service binder for bindService,
 * creates the preference provider, and sets the framework's contexts to the test Application.
 * Tests then edit server state, call open() to build ExampleHost through resume, and poll with
 * waitUntil, which runs the main looper so replies posted from worker threads are handled on the
 * test thread. stopServer undoes the global state afterwards.
 */
package com.meizu.gamecenter.gameassistant.plugin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meizu.gamecenter.gameassistant.plugin.common.adapter.DataBindingViewHolder;
import com.meizu.gamecenter.gameassistant.plugin.common.base.BaseDialog;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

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

    /**
     * The package tests pass to UserInfoCache and GiftRecord, and compare with the packageName
     * extra.
     */
    protected static final String GAME = AccountServiceStandIn.GAME_PACKAGE;

    /**
     * Started anew in each startHost, so edits to its state never carry into another test.
     */
    protected StandInServer server;
    protected ExampleHost host;
    /**
     * Set only by serveInstead, and stopped with no delay in stopServer.
     */
    private HttpServer other;

    /** A dialog with no layout: it only registers itself, as BaseView does after inflating. */
    public static class BlankDialog extends BaseDialog<ViewDataBinding> {
        public BlankDialog(Context context) {
            super(context, "dialog");
        }

        @Override
        protected void initBinding(Context context) {
            registerToManager();
        }

        /**
         * 0 is never a valid resource id, so it marks that no layout is inflated.
         */
        @Override
        protected int getLayoutId() {
            return 0;
        }
    }

    @Before
    public void startHost() {
        server = StandInServer.start();
        System.setProperty("assistant.server", server.url());
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric answers bindService calls with this component name and with the binder the
        // created service returns from onBind.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(AccountServiceStandIn.PACKAGE, AccountServiceStandIn.class.getName()),
                Robolectric.setupService(AccountServiceStandIn.class).onBind(null));
        // ContentResolver queries to this authority reach the provider created here.
        Robolectric.setupContentProvider(HostPrefsProvider.class, HostPrefsProvider.AUTHORITY);
        // The host context and the plug-in context are both the test Application.
        com.qihoo360.replugin.a_2.setHostContext(app);
        com.qihoo360.replugin.a_2.setPluginContext(app);
    }

    @After
    public void stopServer() {
        server.stop();
        if (other != null) {
            other.stop(0);
        }
        // Cleared so that nothing run after these tests inherits the address.
        System.clearProperty("assistant.server");
        // the account service stand-in keeps its user in a static field
        AccountServiceStandIn.setSignedIn(true);
    }

    protected GameAssistantView open() {
        // setup() takes the activity through create, start and resume; the overlay's requests may
        // still be in flight when it returns.
        host = Robolectric.buildActivity(ExampleHost.class).setup().get();
        return host.assistant();
    }

    /** Opens the overlay and waits for its home rows. */
    protected GameAssistantView openHome() throws InterruptedException {
        open();
        waitUntil("the home rows", this::homeRowsArrived);
        return host.assistant();
    }

    /**
     * Points assistant.server at a plain server in place of the stand-in (until it is pointed back
     * at server.url()): it keeps each request's form in sent by path and answers reply(path).
     */
    protected void serveInstead(Map<String, Map<String, String>> sent, Function<String, String> reply) throws IOException {
        // Port 0 picks any free loopback port, and the actual port is read back after start to set
        // the property.
        other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        other.createContext("/", exchange -> {
            // The \A delimiter makes next() return the whole body. An empty body has no token and
            // reads as the empty string.
            Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            Map<String, String> form = new TreeMap<>();
            // Decodes a form body: a=1&b=x%20y&c gives {a=1, b=x y, c=} with the keys sorted. The
            // single empty piece of an empty body is skipped by the isEmpty check.
            for (String pair : (in.hasNext() ? in.next() : "").split("&")) {
                String[] kv = pair.split("=", 2);
                if (!kv[0].isEmpty()) {
                    form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            // A second request to the same path replaces the form stored earlier.
            sent.put(exchange.getRequestURI().getPath(), form);
            // reply must return a non-null body for every path. The length sent in the headers is
            // that body's UTF-8 byte count.
            byte[] body = reply.apply(exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        other.start();
        System.setProperty("assistant.server", "http://127.0.0.1:" + other.getAddress().getPort());
    }

    /** Runs the main looper (replies arrive on it from worker threads) until done holds. */
    protected void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        // Waits at most 15 s of wall-clock time, polling about every 10 ms, and each pass runs
        // every task due on the main looper.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // done is evaluated once more here, so a condition met on the last pass still passes, and
        // the failure message names what was awaited.
        assertTrue("waited for " + what, done.getAsBoolean());
    }

    /** Runs the main looper for a while, for replies nobody waits on (images). */
    protected void idleFor(long millis) throws InterruptedException {
        // The same loop without a condition, so it always takes the full time.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The next activity the overlay or its host started. */
    protected Intent startedActivity() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        waitUntil("a started activity", () -> shadowOf(app).peekNextStartedActivity() != null);
        // get consumes the activity peeked above, so a second call waits for the next one.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The entry of that id in the server's state array of that name. */
    protected JsonObject seeded(String array, String id) {
        // Returns the object held inside the server's state itself, not a copy, so edits to it
        // land in that state. Every entry must have an id, or get("id") fails.
        for (JsonElement e : server.state().getAsJsonArray(array)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + array + " " + id);
    }

    protected static void installGameCentre() {
        // Registers a package record with this name and version code in Robolectric's package
        // manager, so package lookups find it installed.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.meizu.flyme.gamecenter";
        info.versionCode = 6000100;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    protected RecyclerView homeList() {
        return (RecyclerView) host.assistant().findViewById(R.id.recyclerView);
    }

    /** The home rows from the list request are in: more than the header and menu rows. */
    protected boolean homeRowsArrived() {
        RecyclerView list = homeList();
        // The adapter is null until the list is set up, and the header and menu rows come before
        // the reply; only a count above 2 shows that the requested rows are in.
        return list.getAdapter() != null && list.getAdapter().getItemCount() > 2;
    }

    /** The position of the home row showing this text, scrolled on screen. */
    protected int homeRow(String text) throws InterruptedException {
        waitUntil("the home rows", this::homeRowsArrived);
        for (int i = 0; i < homeList().getAdapter().getItemCount(); i++) {
            // contains on a list compares whole strings, so text must equal a shown text exactly,
            // not just be part of one.
            if (rowTexts(i).contains(text)) {
                homeList().scrollToPosition(i);
                // Gives the list time to lay the row out, so that findViewHolderForAdapterPosition
                // and row() can find it.
                idleFor(50);
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The layout of each home row, by its resource name. */
    protected String rowLayout(int position) {
        // The adapter's view type is the row's layout id (see ItemLayoutProvider), so its resource
        // entry name is the name of the layout file.
        return host.getResources().getResourceEntryName(homeList().getAdapter().getItemViewType(position));
    }

    /** The texts a home row shows, bound as the list binds it. */
    protected List<String> rowTexts(int position) {
        RecyclerView list = homeList();
        // A new holder bound outside the list, so rows that were never laid out can be read
        // without scrolling.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        List<String> texts = new ArrayList<>();
        collectTexts(holder.itemView, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Invisible and gone views hide their whole subtree. Empty TextViews add nothing, and line
        // breaks become spaces; texts are collected in depth-first order.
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
        // Only rows the list has laid out have a holder; any other position gives null here and a
        // NullPointerException. The binding type is whatever the caller assigns the result to, so
        // a wrong type fails there with a ClassCastException.
        return (B) ((DataBindingViewHolder) homeList().findViewHolderForAdapterPosition(position)).getBinding();
    }

    /** Scrolls a paged list to its end and waits for the next page to bring it to count rows. */
    protected void scrollForNextPage(RecyclerView list, int count) throws InterruptedException {
        // Smooth-scrolls to the last row, then lets two seconds of looper time pass for the scroll
        // to finish. It then waits for count, the total number of rows expected after the next
        // page.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil("the next page", () -> list.getAdapter().getItemCount() == count);
    }

    /** The page of this type the overlay shows. */
    protected <T extends View> T shown(Class<T> type) {
        // Searches only the activity's window; dialogs sit in their own windows and need dialog().
        T found = find(host.getWindow().getDecorView(), type);
        if (found == null) {
            throw new AssertionError(type.getSimpleName() + " is not shown");
        }
        return found;
    }

    protected boolean isShown(Class<? extends View> type) {
        return find(host.getWindow().getDecorView(), type) != null;
    }

    /** The first visible view of that type under view, or null. */
    protected static <T extends View> T find(View view, Class<T> type) {
        // Searches in pre-order: a hidden view hides its subtree, and a matching parent is
        // returned before any child. Subclasses of type also match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The showing dialog of that type (each in its own window), or null. */
    protected <T extends View> T dialog(Class<T> type) {
        WindowManager wm = (WindowManager) host.getSystemService(Context.WINDOW_SERVICE);
        // Only the root view of each window added through the WindowManager is checked, not its
        // children.
        for (View v : ((ShadowWindowManagerImpl) shadowOf(wm)).getViews()) {
            if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) {
                return type.cast(v);
            }
        }
        return null;
    }

    protected static String text(View parent, int id) {
        // Throws a ClassCastException if the view with that id is not a TextView, and a
        // NullPointerException if parent has no such view.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
