/*
 * Opens parental guidance from settings and checks its WebView. On start it checks the first tab's
 * page and that the page itself is registered as the EventJavascriptInterface bridge. For each tab
 * tapped it checks the loaded URL, the page's own getUrl and which tab is selected.
 */
package com.meizu.gamecenter.gameassistant.plugin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.meizu.gamecenter.gameassistant.plugin.R;

import org.junit.Test;

/** Parental guidance, three tabs of web pages with the page's JS interface. */
public class ParentalCustodyWebViewTest extends AccountPagesBase {

    private static final String PAGES = "/resources/guard/html/";

    @Test
    public void eachTabLoadsItsPage() throws Exception {
        tap(openSettings(), R.id.item_parental_custody);
        ParentalCustodyWebView page = shown(ParentalCustodyWebView.class);
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.contentPanel)).getChildAt(0);
        assertEquals("https://game-res.gamecenter.example" + PAGES + "word-introduce.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(page.findViewById(R.id.tab1).isSelected());
        assertSame(page, shadowOf(web).getJavascriptInterface("EventJavascriptInterface"));

        String[] pages = {"apply-guide.html", "common-question.html", "word-introduce.html"};
        int[] tabs = {R.id.tab2, R.id.tab3, R.id.tab1};
        // Tabs are visited in the order 2, 3, 1, so each step's previous tab is tabs[(i + 2) % 3].
        // At i = 0 that is index 2, which is tab1, selected on start and now required to be off.
        for (int i = 0; i < tabs.length; i++) {
            tap(page, tabs[i]);
            String url = "https://game-res.vendor.example" + PAGES + pages[i];
            assertEquals(url, shadowOf(web).getLastLoadedUrl());
            assertEquals(url, page.getUrl());
            assertTrue(page.findViewById(tabs[i]).isSelected());
            assertFalse(page.findViewById(tabs[(i + 2) % 3]).isSelected());
        }
    }
}
