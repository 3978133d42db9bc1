package com.meizu.gamecenter.gameassistant.plugin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.meizu.gamecenter.gameassistant.plugin.HostedAssistantBase;
import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.logic.WebAppInterface;

import java.time.Duration;

import org.junit.Test;

/** News (H10): the menu's news entry lists the articles page by page; a tap opens the article. */
public class ArticleListPageTest extends HostedAssistantBase {

    /** The first view of that class under root, or null. */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void newsListsPagesOnScrollAndTapOpensTheArticle() throws InterruptedException {
        open();
        waitUntil("home rows", this::homeRowsArrived);
        host.assistant().findViewById(R.id.news_view).performClick();
        View decor = host.getWindow().getDecorView();
        waitUntil("news page", () -> find(decor, ArticleListPage.class) != null);
        ArticleListPage page = find(decor, ArticleListPage.class);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        waitUntil("first page", () -> list.getAdapter().getItemCount() == 10);
        TextView firstTitle = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.article_title);
        assertEquals("新版本前瞻：全新副本即将开放", firstTitle.getText().toString());

        list.smoothScrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil("second page", () -> list.getAdapter().getItemCount() == 15);

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        WebPage web = find(decor, WebPage.class);
        WebView webView = find(web, WebView.class);
        assertEquals(server.url() + "/news/article?id=6001&client=gamesdk", shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getJavascriptInterface("ExternalEventJavascriptInterface") instanceof WebAppInterface);

        web.findViewById(R.id.title_bar).findViewById(R.id.back_tv).performClick();
        assertEquals(null, find(decor, WebPage.class));
    }
}
