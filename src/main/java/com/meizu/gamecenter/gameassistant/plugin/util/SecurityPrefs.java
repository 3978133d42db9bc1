package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;

import com.meizu.gamecenter.gameassistant.plugin.bean.DownloadBean;

// Unencrypted storage of sensitive information is not recommended
public class SecurityPrefs {

  public static final SharedPreferences getSecurityPrefs(Context context) {
    return context.getSharedPreferences("security_info", Context.MODE_PRIVATE);
  }

  /**
   * 利用SharedPrefs存储下载标记，结构如下
   * <p/>
   * Type    Key                     Value
   * String  downloadId              包名 + "_" + gameTrackupId
   * String  download_ids            下载ID，多个时采用","分隔，一个时候为ID
   * long    包名                     downloadId
   * String  download_bean_包名       DownloadBean的json
   */
  public static class DownloadMarkStore {

    /**
     * download_ids is a comma-joined list: "" becomes "5", then "5,9". Ids are appended without a
     * duplicate check.
     */
    private static void appendDownloadId(Context context, long downloadId) {
      String idStr = "";
      SharedPreferences downloadSp = context.getSharedPreferences("game_download_mark",Context.MODE_PRIVATE);
      idStr = getDownloadIds(context);
      if (!TextUtils.isEmpty(idStr)) {
        downloadSp.edit().putString("download_ids", idStr + "," + downloadId).apply();
      } else {
        downloadSp.edit().putString("download_ids", downloadId + "").apply();
      }
    }

    public static String getDownloadIds(Context context) {
      SharedPreferences downloadSp = context.getSharedPreferences("game_download_mark",Context.MODE_PRIVATE);
      String idStr = downloadSp.getString("download_ids", "");
      return idStr;
    }

    /**
     * A list containing commas is split before parsing; a single id or "" goes to parseLongArray
     * as is.
     */
    public static long[] getDownloadIdArray(Context context) {
      long dIds[] = null;
      String ids = getDownloadIds(context);
      if (!TextUtils.isEmpty(ids) && ids.contains(",")) {
        dIds = NumberUtils.parseLongs(ids.split(","));
      } else {
        dIds = NumberUtils.parseLongArray(ids);
      }
      return dIds;
    }

    /**
     * Writes three entries: the id appended to download_ids, id to packageName_gameTrackupId, and
     * packageName to id. Saving again for the same package overwrites its id mapping.
     */
    public static void saveDownloadRecord(Context context, String gameTrackupId, long downloadId, String packageName) {
      //存储id
      appendDownloadId(context, downloadId);
      SharedPreferences spDownloadMark = context.getSharedPreferences("game_download_mark", Context.MODE_PRIVATE);
      spDownloadMark.edit().putString(downloadId + "", packageName + "_" + gameTrackupId).apply();
      spDownloadMark.edit().putLong(packageName, downloadId).apply();

    }

    /**
     * 以包名为key，保存下载的DownloadBean.
     *
     * @param context
     * @param downloadBean
     */
    public static void saveDownloadBean(Context context, DownloadBean downloadBean) {
      SharedPreferences spDownloadMark = context.getSharedPreferences("game_download_mark", Context.MODE_PRIVATE);
      // The key is "download_bean_" + package_name, so a later bean for the same package replaces
      // the earlier one.
      String downloadBeanString = new com.google.gson.Gson().toJson(downloadBean);
      spDownloadMark.edit().putString("download_bean_" + downloadBean.package_name, downloadBeanString).apply();
    }

    /**
     * Returns null when nothing is stored or parsing throws.
     */
    public static DownloadBean getDownloadBean(Context context, String pkgName) {
      SharedPreferences spDownloadMark = context.getSharedPreferences("game_download_mark", Context.MODE_PRIVATE);
      String downloadBeanString = spDownloadMark.getString("download_bean_" + pkgName, "");
      if (!TextUtils.isEmpty(downloadBeanString)) {
        try {
          com.google.gson.Gson gson = new com.google.gson.Gson();
          return gson.fromJson(downloadBeanString, DownloadBean.class);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      return null;
    }

    public static long getDownloadIdByPackage(Context context, String packageName) {
      SharedPreferences downloadSp = context.getSharedPreferences("game_download_mark",Context.MODE_PRIVATE);
      // 0 means no download is recorded; removeDownloadRecord also writes 0 here.
      long downloadId = downloadSp.getLong(packageName, 0);
      return downloadId;
    }


    /**
     * The stored value is packageName + "_" + gameTrackupId, so the package whose stored id is
     * this one is returned, else the text before the first underscore. Null when the entry is
     * missing or has no underscore.
     */
    public static String getPackageNameById(Context context, long downloadId) {
      SharedPreferences spDownloadMark = context.getSharedPreferences("game_download_mark", Context.MODE_PRIVATE);
      String game_trackup_id = spDownloadMark.getString(downloadId + "", null);
      String packageName = null;
      if (!TextUtils.isEmpty(game_trackup_id) && game_trackup_id.contains("_")) {
        for (Map.Entry<String, ?> entry : spDownloadMark.getAll().entrySet()) {
          Object value = entry.getValue();
          if (value instanceof Long && (Long) value == downloadId
                  && game_trackup_id.startsWith(entry.getKey() + "_")) {
            return entry.getKey();
          }
        }
        try {
          packageName = game_trackup_id.split("_")[0];
          return packageName;
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      return null;

    }

    /**
     * 删除保存的下载状态
     *
     * @param context
     * @param downloadId
     * @param packageName
     */
    public static void removeDownloadRecord(Context context, long downloadId, String packageName) {
      SharedPreferences spDownloadMark = context.getSharedPreferences("game_download_mark", Context.MODE_PRIVATE);
      // A null value removes the key, as remove() would.
      spDownloadMark.edit().putString(downloadId + "", null).apply();
      spDownloadMark.edit().putLong(packageName, 0).apply();
      spDownloadMark.edit().putString("download_bean_" + packageName, null).apply();
      String idStr = getDownloadIds(context);
      if (TextUtils.isEmpty(idStr)) {
        return;
      }

      // Example with "5,9": removing 9 strips ",9" and leaves "5"; removing 5 strips "5," and
      // leaves "9"; a lone "5" removes the key.
      String target = "," + downloadId + ",";
      String wrapped = "," + idStr + ",";
      if (wrapped.contains(target)) {
        while (wrapped.contains(target)) {
          wrapped = wrapped.replace(target, ",");
        }
        idStr = wrapped.length() > 1 ? wrapped.substring(1, wrapped.length() - 1) : "";
        if (!TextUtils.isEmpty(idStr)) {
          spDownloadMark.edit().putString("download_ids", idStr).apply();
        } else {
          spDownloadMark.edit().putString("download_ids", null).apply();
        }
      }
    }


  }
}
