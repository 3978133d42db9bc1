// Stand-in for the plug-in framework's provider helper (com.qihoo360.replugin.b.c.a_2): a content
// provider query made for a plug-in, passed on to the given context's ContentResolver.
package com.qihoo360.replugin.b.c;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class a_2 {

    public static Cursor a(Context context, Uri uri, String[] projection, String selection,
                           String[] selectionArgs, String sortOrder) {
        return context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
