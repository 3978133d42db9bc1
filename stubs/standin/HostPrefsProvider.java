// Stand-in for the host program's preference provider (authority "com.meizu.gamecenter.service", path
// /sp?type=...&key=...), where the plug-in keeps its small settings: the times of its last requests,
// read marks, switches. update() stores ContentValues "value" under the key; getType() hands the
// stored value back as text, "null" when there is none. Values live in the provider's own
// SharedPreferences. Under Robolectric the host registers it with Robolectric.setupContentProvider.
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

public class HostPrefsProvider extends ContentProvider {
    public static final String AUTHORITY = "com.meizu.gamecenter.service";

    private SharedPreferences prefs;

    @Override
    public boolean onCreate() {
        prefs = getContext().getSharedPreferences("host_prefs", Context.MODE_PRIVATE);
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return prefs.getString(uri.getQueryParameter("key"), "null");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        prefs.edit().putString(uri.getQueryParameter("key"), String.valueOf(values.get("value"))).apply();
        return 1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
