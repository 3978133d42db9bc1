/*
 * Opens the assistant through HostedAssistantBase and waits until the home rows, balance, coupon
 * and the game bar's last request time have all arrived from the test server. It then prints each
 * home row's layout and texts and draws the decor view into a bitmap. NATIVE graphics mode makes
 * that draw produce real pixels, and the qualifiers fix the screen size.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.meizu.gamecenter.gameassistant.plugin.HostedAssistantBase;
import com.meizu.gamecenter.gameassistant.plugin.bean.AccountBean;
import com.meizu.gamecenter.gameassistant.plugin.cache.UserInfoCache;
import com.meizu.gamecenter.gameassistant.plugin.util.GiftRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the example host opens the assistant for the seeded game against the
 * stand-in server, prints the texts of the home rows one row a line and writes a PNG of the screen
 * into the build folder. Run: mvn -q test -Dtest=ExampleHostStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ExampleHostStart extends HostedAssistantBase {

    @Test
    public void start() throws Exception {
        open();
        String game = AccountServiceStandIn.GAME_PACKAGE;
        waitUntil("the home screen", () -> {
            AccountBean account = UserInfoCache.getInstance().getUserBean(game).accountBean;
            // Balance and coupon stay null until their request answers, and a request time above 0
            // shows that the game bar was requested.
            return homeRowsArrived() && account.getBalance() != null && account.getCoupon() != null
                    && GiftRecord.getGameBarLastRequestTime(host, game) > 0;
        });
        // the avatar and the activity picture load meanwhile
        idleFor(500);

        System.out.println("Home screen of " + game + " (stand-in server " + server.url() + "):");
        for (int i = 0; i < homeList().getAdapter().getItemCount(); i++) {
            // %2d and %-26s pad the index and the layout name so the texts line up in columns.
            System.out.println(String.format("%2d %-26s %s", i, rowLayout(i), String.join(" | ", rowTexts(i))));
        }

        View screen = host.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The buildDir system property chooses the folder when it is set, and target is used
        // otherwise.
        File png = new File(System.getProperty("buildDir", "target"), "example-host.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
