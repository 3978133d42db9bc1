// Stand-in for the host program's game window (the plug-in's host, not part of this project): an
// Activity whose window holds the game's own page, the assistant panel the host builds with
// new GameAssistantView(context, root, bundle{"packageName"}) for the running game, and the root
// ViewGroup the plug-in shows its pages in. The start command (ExampleHostStart, under Robolectric)
// and the tests play the rest of the host: the stand-in server, the account service for
// bindService, the preference provider (HostPrefsProvider) and the plug-in framework's contexts.
package standin;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.GameAssistantView;

public class ExampleHost extends Activity {

    private FrameLayout window;
    private FrameLayout root;
    private GameAssistantView assistant;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window = new FrameLayout(this);
        TextView gamePage = new TextView(this);
        gamePage.setText("示例游戏");
        gamePage.setTextColor(Color.WHITE);
        gamePage.setGravity(Gravity.CENTER);
        gamePage.setBackgroundColor(0xff20304a);
        window.addView(gamePage, match());

        root = new FrameLayout(this);
        root.setVisibility(View.GONE);
        window.addView(root, match());
        setContentView(window);
    }

    /**
     * The panel is built over the game window once that window shows, so it is attached before the
     * account service's answer is posted to it.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (assistant == null) {
            Bundle bundle = new Bundle();
            bundle.putString(GameAssistantView.PKG_NAME, AccountServiceStandIn.GAME_PACKAGE);
            assistant = new GameAssistantView(this, root, bundle);
            window.addView(assistant, 1, match());
        }
    }

    public GameAssistantView assistant() {
        return assistant;
    }

    private static FrameLayout.LayoutParams match() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
