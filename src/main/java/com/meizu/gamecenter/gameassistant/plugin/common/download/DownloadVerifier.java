/*
 * Checks a downloaded package file against the values the server sent. The bit flags in verifyMode
 * pick which checks run, and the first failing check rejects the file.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.meizu.gamecenter.gameassistant.plugin.util.Md5Utils;
import com.meizu.gamecenter.gameassistant.plugin.util.PackageUtil;
import com.meizu.gamecenter.gameassistant.plugin.util.PackageUtil2;

public class DownloadVerifier
{
    private Context context;
    private int verifyMode;

    private boolean enabled = true;
    private String packageName;
    private long size;
    private String digest;
    private boolean sizeCheckPending = true;
    private int versionCode;

    public DownloadVerifier(Context context, int verifyMode, String packageName, long size, String digest, int versionCode)
    {
        this.context = context;
        this.verifyMode = verifyMode;
        this.packageName = packageName;
        this.size = size;
        this.digest = digest;
        this.versionCode = versionCode;
    }

    /**
     * Tests one bit: verifyMode 10 (8 plus 2) passes for flags 8 and 2 but not for 4.
     */
    private boolean hasMode(int modeFlag)
    {
        return (verifyMode & modeFlag) > 0;
    }

    /**
     * Returns true unless a selected check fails, so a mode that selects no applicable check, such
     * as 0, accepts the file.
     */
    public boolean verify(String path)
    {
        if (!enabled)
        {
            return true;
        }
        boolean pass = false;
        // 8: package name check, 16: additional version code check
        if (!TextUtils.isEmpty(packageName) && hasMode(8))
        {
            PackageInfo info = PackageUtil.getArchiveInfo(context, path);
            // The package name is compared without regard to case, and an unreadable archive
            // fails.
            pass = info != null && packageName.equalsIgnoreCase(info.packageName);
            if (pass && versionCode > 0 && hasMode(16))
            {
                pass = versionCode == info.versionCode;
            }
            if (!pass)
            {
                return false;
            }
        }
        if (!TextUtils.isEmpty(digest))
        {
            // 2: digest of the whole file, 4: digest with a 1048576 byte limit
            if (hasMode(2))
            {
                // The hex digest is compared without regard to case. Flag 2 wins when both 2 and 4
                // are set.
                pass = digest.equalsIgnoreCase(Md5Utils.md5OfPath(path));
                if (!pass)
                {
                    return false;
                }
            }
            else if (hasMode(4))
            {
                pass = digest.equalsIgnoreCase(Md5Utils.md5HeadTail(path, 1024 * 1024));
                if (!pass)
                {
                    return false;
                }
            }
        }
        // 1: file size check, only used when no other check has passed
        if (!pass && size > 0 && sizeCheckPending && hasMode(1))
        {
            // Cleared before the check, so a second verify call on this instance skips the size
            // check.
            sizeCheckPending = false;
            long fileSize = PackageUtil2.getFileSize(path);
            // A size of 0 or less means it could not be read, so no comparison is made and the
            // file is accepted.
            if (fileSize > 0)
            {
                pass = fileSize == size;
                if (!pass)
                {
                    return false;
                }
            }
        }
        return true;
    }
}
