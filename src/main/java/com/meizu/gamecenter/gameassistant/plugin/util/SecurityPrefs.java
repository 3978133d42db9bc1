/*
 * Manages two private SharedPreferences files: "security_info" through getSecurityPrefs, and
 * "game_download_mark" in DownloadMarkStore, which links download ids, package names, a tracking
 * id and a Gson-serialised DownloadBean. saveDownloadRecord appends the id to a comma-joined list
 * and then writes id-to-package and package-to-id entries; getDownloadIdArray parses the list
 * back. Lookup of a package by id and removal are delegated to SharedPrefsHelper.DownloadStore.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meizu.gamecenter.gameassistant.plugin.bean.DownloadBean;

// Unencrypted storage of sensitive information is not recommended
public class SecurityPrefs {

  /**
   * MODE_PRIVATE restricts the file to the calling app's user id.
   */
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
     * Example: a stored list "5,9" and id 12 become "5,9,12"; an empty list becomes "12". apply
     * updates the in-memory copy at once, so the next getDownloadIds already sees the new id.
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
     * A list with a comma is split, so "5,9" gives the parts "5" and "9"; otherwise the whole
     * string, a single id or empty, goes to parseLongArray.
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
     * The id is appended before the mapping entries are written, and an id saved twice appears
     * twice in the list.
     */
    public static void saveDownloadRecord(Context context, String gameTrackupId, long downloadId, String packageName) {
      //存储id
      appendDownloadId(context, downloadId);
      SharedPreferences spDownloadMark = context.getSharedPreferences("game_download_mark", Context.MODE_PRIVATE);
      // Two separate edits are applied; the package key keeps only the latest id, so a second
      // download for the same package replaces the earlier mapping while the id-to-package entry
      // of the older download remains.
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
      String downloadBeanString = new com.google.gson.Gson().toJson(downloadBean);
      // The key comes from the bean's package_name, so each package keeps one bean and a later
      // save replaces the earlier one.
      spDownloadMark.edit().putString("download_bean_" + downloadBean.package_name, downloadBeanString).apply();
    }

    public static DownloadBean getDownloadBean(Context context, String pkgName) {
      SharedPreferences spDownloadMark = context.getSharedPreferences("game_download_mark", Context.MODE_PRIVATE);
      String downloadBeanString = spDownloadMark.getString("download_bean_" + pkgName, "");
      // A missing or empty entry returns null directly; JSON that Gson cannot parse is printed and
      // also returns null.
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
      // Returns 0 when no download has been recorded for the package.
      long downloadId = downloadSp.getLong(packageName, 0);
      return downloadId;
    }


    /**
     * The same store as SharedPrefsHelper.DownloadStore, which reads the package back from the
     * value packageName + "_" + gameTrackupId.
     */
    public static String getPackageNameById(Context context, long downloadId) {
      return SharedPrefsHelper.DownloadStore.getPackageNameById(context, downloadId);
    }

    /**
     * 删除保存的下载状态
     *
     * @param context
     * @param downloadId
     * @param packageName
     */
    public static void removeDownloadRecord(Context context, long downloadId, String packageName) {
      // Removal goes entirely through SharedPrefsHelper.DownloadStore; this class does not edit
      // the download_ids list itself.
      SharedPrefsHelper.DownloadStore.removeDownload(context, downloadId, packageName);
    }


  }
}
