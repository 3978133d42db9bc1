/*
 * Checks that a restart activity exists, without starting it.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

import android.content.Context;
import android.content.Intent;

public class RestartHelper {
    public static final String ACTION_RESTART_GAME = "com.meizu.gamecenter.service.action.RestartGameActivity";

    /**
     * Tells whether the game can be restarted, that is whether an activity answers the host's
     * restart action. The caller then starts that action for the package.
     */
    public static boolean tryRestart(Context context, String packageName) {
        Intent intent = new Intent(ACTION_RESTART_GAME);
        intent.putExtra("packageName", packageName);
        // Extras play no part in intent resolution, so the result depends only on whether some
        // installed activity declares this action.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
