// Stand-in for the host program's account service: the android.app.Service that the host binds with
// action "com.meizu.account.auth.service" in package "com.meizu.gamecenter.service" and that answers
// com.meizu.account.IAccountAuthService. It holds the signed-in user (seeded: the preamble's user) and
// the games it knows (seeded: the preamble's game); the OAuth stand-in com.meizu.a.a.b takes its token
// from here too. Under Robolectric the host registers onBind's binder with
// ShadowApplication.setComponentNameAndServiceForBindService.
package standin;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.meizu.account.IAccountAuthCallback;
import com.meizu.account.IAccountAuthService;

public class AccountServiceStandIn extends Service {
    public static final String ACTION = "com.meizu.account.auth.service";
    public static final String PACKAGE = "com.meizu.gamecenter.service";
    public static final String GAME_PACKAGE = "com.example.game";
    /** sendRequest type that carries the user's new phone number. */
    static final int TYPE_REFRESH_PHONE = 3001;
    private static final String TAG = "AccountServiceStandIn";

    /** The signed-in user, or null when signed out. */
    private static Bundle user = seedUser();
    /** The plug-in update the host offers: version and file path (none: 0 and ""). */
    private static volatile int pluginVersion = 0;
    private static volatile String pluginPath = "";

    private final IAccountAuthService.Stub binder = new IAccountAuthService.Stub() {

        @Override
        public void startRequest(Bundle bundle, IAccountAuthCallback callback) throws RemoteException {
            int type = bundle.getInt("type");
            Log.i(TAG, "startRequest type " + type + " for " + bundle.getString("packageName"));
            Intent intent = new Intent(PACKAGE + ".action.REQUEST_" + type);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle reply = new Bundle();
            reply.putParcelable("intent", intent);
            callback.onIntent(reply);
        }

        @Override
        public void queryPackage(Bundle bundle, IAccountAuthCallback callback) throws RemoteException {
            String packageName = bundle.getString("packageName");
            Log.i(TAG, "queryPackage " + packageName);
            if (!GAME_PACKAGE.equals(packageName)) {
                callback.onError(404, "unknown game: " + packageName);
                return;
            }
            Bundle reply = gameConfig();
            Bundle signedIn = signedInUser();
            if (signedIn != null) {
                reply.putAll(signedIn);
            }
            callback.onSuccess(reply);
        }

        @Override
        public void sendRequest(Bundle bundle, IAccountAuthCallback callback) throws RemoteException {
            int type = bundle.getInt("type");
            Log.i(TAG, "sendRequest type " + type + " for " + bundle.getString("packageName"));
            if (type == TYPE_REFRESH_PHONE) {
                synchronized (AccountServiceStandIn.class) {
                    if (user != null) {
                        user.putString("phone", bundle.getString("phone"));
                    }
                }
            }
            callback.onSuccess(new Bundle());
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** A copy of the signed-in user's keys, or null when signed out. */
    public static synchronized Bundle signedInUser() {
        return user != null ? new Bundle(user) : null;
    }

    /** Signs the seeded user in (true) or everybody out (false). */
    public static synchronized void setSignedIn(boolean signedIn) {
        user = signedIn ? seedUser() : null;
    }

    /** Offers the plug-in file at path as version (0 and "": no update on offer). */
    public static void offerPluginUpdate(int version, String path) {
        pluginVersion = version;
        pluginPath = path;
    }

    private static Bundle seedUser() {
        Bundle b = new Bundle();
        b.putString("access_token", "token-10001");
        b.putString("refresh_token", "refresh-10001");
        b.putString("token_type", "bearer");
        b.putString("expires_in", "7200");
        b.putString("scope", "basic");
        b.putString("icon", System.getProperty("assistant.server", "http://127.0.0.1") + "/img/avatar.png");
        b.putString("phone", "138****0001");
        b.putString("email", "pl***@example.com");
        b.putString("nickname", "玩家一号");
        b.putString("user_id", "10001");
        b.putLong("sub_id", 1L);
        b.putString("flyme", "player1");
        b.putString("degradeAccessToken", "token-10001");
        b.putString("degradeRefreshToken", "refresh-10001");
        b.putString("channel_id", "0");
        return b;
    }

    private static Bundle gameConfig() {
        Bundle b = new Bundle();
        b.putString("bbs_url", "");
        b.putString("app_name", "示例游戏");
        b.putInt("gift_count", 3);
        b.putInt("notice_count", 2);
        b.putInt("strategy_count", 2);
        b.putInt("strategy_count_v3", 2);
        b.putInt("news_count_v3", 2);
        b.putInt("customer_count", 1);
        b.putDouble("maxTotalPrice", 648.0);
        b.putString("package_name", GAME_PACKAGE);
        b.putString("app_id", "2001");
        b.putString("app_key", "appkey-2001");
        b.putInt("authenticationOnOff", 0);
        b.putLong("continuumTime", 0L);
        b.putBoolean("parentsSwitch", false);
        b.putInt("is_have_sign", 1);
        b.putInt("assistant_plugin_version", pluginVersion);
        b.putString("assistant_plugin_path", pluginPath);
        return b;
    }
}
