/*
 * Shows short toasts against the application instance, with either CustomToast or the platform
 * Toast, and silently skips null or empty messages.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.meizu.gamecenter.gameassistant.plugin.APP;
import com.meizu.gamecenter.gameassistant.plugin.common.widget.CustomToast;

public class ToastUtil
{
  public static void showCustomToast(String message)
  {
    if (!TextUtils.isEmpty(message)) {
      CustomToast.makeToast(APP.instance, message, 0).show();
    }
  }
  
  public static void showToast(String message)
  {
    if (!TextUtils.isEmpty(message)) {
      // 0 is Toast.LENGTH_SHORT.
      Toast.makeText(APP.instance, message, 0).show();
    }
  }
}
