/*
 * Checks a downloaded file against the expected package name, version code, MD5 digest and size,
 * with bits of verifyMode choosing which checks run. Any failing check returns false. When no
 * selected check applies, the file passes.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.c;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.meizu.gamecenter.gameassistant.plugin.util.AppPackageUtils;
import com.meizu.gamecenter.gameassistant.plugin.util.Md5Utils;
import com.meizu.gamecenter.gameassistant.plugin.util.PackageUtil;

public class DownloadVerifier {

    private int verifyMode;
    private String packageName;
    private long size;
    private String digest;
    private Context context;
    private boolean enabled = true;
    private boolean sizeCheckPending = true;
    private int versionCode;

    public DownloadVerifier(Context context, int verifyMode, String packageName, long size, String digest, int versionCode) {
        this.context = context;
        this.verifyMode = verifyMode;
        this.packageName = packageName;
        this.size = size;
        this.digest = digest;
        this.versionCode = versionCode;
    }

    /**
     * A bit test: verifyMode 0xA has 0x8 and 0x2 set, so the package name and the full-file MD5
     * are checked.
     */
    private boolean hasFlag(int flag) {
        return (verifyMode & flag) > 0;
    }

    public boolean verify(String filePath) {
        if (enabled) {
            boolean hasChecked = false;
            if (!TextUtils.isEmpty(packageName) && hasFlag(0x8)) {
                PackageInfo packageInfo = PackageUtil.getArchiveInfo(context, filePath);
                if (packageInfo == null) {
                    return false;
                }

                if (!packageName.equalsIgnoreCase(packageInfo.packageName)) {
                    return false;
                }

                // The version code is only compared inside the package check, and only when it is
                // positive and bit 0x10 is set.
                if (versionCode > 0 && hasFlag(0x10)) {
                    if (versionCode != packageInfo.versionCode) {
                        return false;
                    }
                }
                hasChecked = true;
            }

            if (!TextUtils.isEmpty(digest)) {
                // The full-file MD5 (0x2) wins over the head-and-tail MD5 (0x4) over a 1 MiB span;
                // an empty digest skips both.
                if (hasFlag(0x2)) {
                    String target = Md5Utils.md5File(filePath);
                    if (!digest.equalsIgnoreCase(target)) {
                        return false;
                    }
                    hasChecked = true;
                } else if (hasFlag(0x4)) {
                    String target = Md5Utils.md5HeadTail(filePath, 1024 * 1024);
                    if (!digest.equalsIgnoreCase(target)) {
                        return false;
                    }
                    hasChecked = true;
                }
            }

            // The size check runs only when no other check passed, size is positive and bit 0x1 is
            // set. It runs at most once per verifier, because sizeCheckPending is cleared. A
            // reported file size of zero or less passes.
            if (!hasChecked && size > 0 && sizeCheckPending && hasFlag(0x1)) {
                    sizeCheckPending = false;
                    long fileSizeInBytes = AppPackageUtils.getFileSize(filePath);
                    if (fileSizeInBytes > 0 && fileSizeInBytes != size) {
                        return false;
                    }
            }
        }
        return true;
    }
}
