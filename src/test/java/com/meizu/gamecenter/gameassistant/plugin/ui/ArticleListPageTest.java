/*
 * Opens the news list from the home menu, checks the first page of ten articles, scrolls to load
 * the next, and opens an article in WebPage, checking the loaded URL, the registered JavaScript
 * interface and the back button. A second test replaces every server answer through serveInstead
 * to list an article that has only an id and a title.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.meizu.gamecenter.gameassistant.plugin.HostedAssistantBase;
import com.meizu.gamecenter.gameassistant.plugin.R;
import com.meizu.gamecenter.gameassistant.plugin.logic.WebAppInterface;

import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;

/** News: the menu's news entry lists the articles page by page; a tap opens the article. */
public class ArticleListPageTest extends HostedAssistantBase {

    @Test
    public void newsListsPagesOnScrollAndTapOpensTheArticle() throws InterruptedException {
        openHome().findViewById(R.id.news_view).performClick();
        waitUntil("news page", () -> isShown(ArticleListPage.class));
        ArticleListPage page = shown(ArticleListPage.class);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        // The first page holds ten articles; scrollForNextPage is then given 15 as the count
        // expected once the next page has loaded.
        waitUntil("first page", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("新版本前瞻：全新副本即将开放", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.article_title));

        scrollForNextPage(list, 15);

        // Scrolling back and idling lays row 0 out again, since its holder may have been recycled
        // during paging.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        WebPage web = shown(WebPage.class);
        WebView webView = find(web, WebView.class);
        // The article URL is the server's news path with id 6001 and client=gamesdk appended.
        assertEquals(server.url() + "/news/article?id=6001&client=gamesdk", shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getJavascriptInterface("ExternalEventJavascriptInterface") instanceof WebAppInterface);

        // Back on the title bar closes the web page.
        web.findViewById(R.id.title_bar).findViewById(R.id.back_tv).performClick();
        assertFalse(isShown(WebPage.class));
    }

    @Test
    public void articleWithoutHeadImagesIsListed() throws Exception {
        View news = openHome().findViewById(R.id.news_view);
        // Every path gets the same one-article answer with no head images, so the row must bind
        // from a title alone; the empty map takes the sent requests, which this test doesn't read.
        serveInstead(new ConcurrentHashMap<>(), path -> "{\"code\":200,\"message\":\"\",\"value\":[{\"id\":\"6100\",\"title\":\"停服维护公告\"}]}");
        news.performClick();
        waitUntil("news page", () -> isShown(ArticleListPage.class));
        RecyclerView list = (RecyclerView) shown(ArticleListPage.class).findViewById(R.id.recyclerView);
        // Both conditions are awaited together, because the holder is null until the row has been
        // laid out.
        waitUntil("the article", () -> list.findViewHolderForAdapterPosition(0) != null
                && "停服维护公告".equals(text(list.findViewHolderForAdapterPosition(0).itemView, R.id.article_title)));
    }
}
