/*
 * Gives access to two private preference files: security_info, returned as is, and
 * game_download_mark, which DownloadStore uses to track downloads. For each download DownloadStore
 * keeps the id mapped to "package_path", the package mapped to the id, the id in a comma-separated
 * download_ids list, and optionally a JSON DownloadBean under download_bean_ plus the package.
 * saveDownload writes the first three and removeDownload clears all four. The getters return null,
 * 0 or an empty string when an entry is absent. Each write is a separate apply(), so entries are
 * committed one by one in the background.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;

import com.google.gson.Gson;
import com.meizu.gamecenter.gameassistant.plugin.bean.DownloadBean;

public class SharedPrefsHelper {

    public static final SharedPreferences getSecurityPrefs(Context context) {
        return context.getSharedPreferences("security_info", Context.MODE_PRIVATE);
    }

    public static class DownloadStore {
        public static void saveDownload(Context context, String path, long downloadId, String packageName) {
            // The id goes into the list before the two mappings are written; saving the same id
            // twice lists it twice, while the mappings are simply overwritten.
            addDownloadId(context, downloadId);
            SharedPreferences sp = context.getSharedPreferences("game_download_mark", Context.MODE_PRIVATE);
            sp.edit().putString(downloadId + "", packageName + "_" + path).apply();
            sp.edit().putLong(packageName, downloadId).apply();
        }

        public static String getPackageNameById(Context context, long downloadId) {
            SharedPreferences sp = context.getSharedPreferences("game_download_mark", Context.MODE_PRIVATE);
            String strResult = sp.getString(downloadId + "", null);
            // The package is found as the Long entry holding the same id whose key, followed by an
            // underscore, starts the stored text; this keeps package names with underscores whole.
            // For example, id 42 stored as "a_b_/x.apk" with a_b mapped to 42 returns a_b, where
            // splitting would give a.
            if (!TextUtils.isEmpty(strResult) && strResult.contains("_")) {
                for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
                    Object value = entry.getValue();
                    if (value instanceof Long && (Long) value == downloadId
                            && strResult.startsWith(entry.getKey() + "_")) {
                        return entry.getKey();
                    }
                }
                try{
                    // Otherwise returns only the text before the first "_".
                    return strResult.split("_")[0];
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Null when the id is unknown or its text has no underscore.
            return null;
        }

        public static long getDownloadId(Context context, String packageName) {
            SharedPreferences sp = context.getSharedPreferences("game_download_mark", Context.MODE_PRIVATE);
            // 0 when the package was never saved or has been removed.
            return sp.getLong(packageName, 0);
        }

        private static void addDownloadId(Context context, long downloadId) {
            SharedPreferences sp = context.getSharedPreferences("game_download_mark", Context.MODE_PRIVATE);
            String downloadIds = getDownloadIds(context);
            // An empty list starts with the bare id; otherwise the id is appended after a comma,
            // so ids stay in save order.
            if (!TextUtils.isEmpty(downloadIds)) {
                sp.edit().putString("download_ids", downloadIds + "," + downloadId).apply();
            } else {
                sp.edit().putString("download_ids", downloadId + "").apply();
            }
        }

        public static String getDownloadIds(Context context) {
            SharedPreferences sp = context.getSharedPreferences("game_download_mark", Context.MODE_PRIVATE);
            return sp.getString("download_ids", "");
        }

        /**
         * A list with no comma, including an empty one, goes to parseLongArray(String).
         */
        public static long[] getDownloadIdArray(Context context) {
            String ids = getDownloadIds(context);
            if (!TextUtils.isEmpty(ids) && ids.contains(",")) {
                return NumberFormatter.parseLongArray(ids.split(","));
            }
            return NumberFormatter.parseLongArray(ids);
        }

        public static void removeDownload(Context context, long downloadId, String packageName) {
            SharedPreferences sp = context.getSharedPreferences("game_download_mark", Context.MODE_PRIVATE);
            // putString with null removes the key, while the package id is overwritten with 0,
            // which getDownloadId reads the same as an absent entry.
            sp.edit().putString(downloadId + "", null).apply();
            sp.edit().putLong(packageName, 0).apply();
            sp.edit().putString("download_bean_" + packageName, null).apply();
            String downloadIds = getDownloadIds(context);
            // Matching is by whole entry; if no entry is left the whole list is cleared.
            // Example: removing 9 from "5,9,12" gives "5,12".
            if (!TextUtils.isEmpty(downloadIds)) {
                StringBuilder sb = new StringBuilder();
                boolean found = false;
                // Every entry equal to the id is dropped, so duplicates from repeated saves all
                // go.
                for (String id : downloadIds.split(",")) {
                    if (id.equals(downloadId + "")) {
                        found = true;
                        continue;
                    }
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(id);
                }
                if (found) {
                    sp.edit().putString("download_ids", sb.length() > 0 ? sb.toString() : null).apply();
                }
            }
        }

        public static void saveDownloadBean(Context context, DownloadBean bean) {
            SharedPreferences sp = context.getSharedPreferences("game_download_mark", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = gson.toJson(bean);
            // Keyed by the bean's own package_name, the same key removeDownload clears.
            sp.edit().putString("download_bean_" + bean.package_name, json).apply();
        }

        public static DownloadBean getDownloadBean(Context context, String packageName) {
            SharedPreferences sp = context.getSharedPreferences("game_download_mark", Context.MODE_PRIVATE);
            String strResult = sp.getString("download_bean_" + packageName, "");
            DownloadBean downloadBean = null;
            // Returns null when nothing is stored or the JSON cannot be parsed; a parse failure is
            // printed, not thrown.
            if (!TextUtils.isEmpty(strResult)) {
                try {
                    Gson gson = new Gson();
                    downloadBean = gson.fromJson(strResult, DownloadBean.class);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return downloadBean;
        }
    }
}
