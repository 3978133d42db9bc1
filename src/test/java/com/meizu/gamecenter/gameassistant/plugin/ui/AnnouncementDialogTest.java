/*
 * Builds an announcement dialog directly on a plain Application, without the hosted assistant, and
 * checks that a text-only item of type 0 shows its title after show2. The title lookup depends on
 * the layout chosen for the type matching the views the dialog fills.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.bean.AnnouncementItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The dialog picks its layout by the same type rule it fills it by. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnnouncementDialogTest {

    @Test
    public void announcementOfNoImageTypeShowsAsText() {
        AnnouncementItem item = new AnnouncementItem();
        // Type 0 is the no-image case; if the layout picked for it has no announcement_title view,
        // the lookup below gives null and getText throws.
        item.type = 0;
        item.title = "停服维护";
        item.content = "今晚十点停服维护";
        AnnouncementDialog dialog = new AnnouncementDialog(RuntimeEnvironment.getApplication(), item, "com.example.game");
        dialog.show2();
        assertEquals("停服维护", ((TextView) dialog.findViewById(R.id.announcement_title)).getText().toString());
    }
}
