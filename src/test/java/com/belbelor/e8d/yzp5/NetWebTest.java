/*
 * Starts NetWebActivity with different "pageValue" extras and checks each page's title and the
 * address its WebView loads. It then drives the WebView and chrome clients kept by Robolectric's
 * shadow to check the progress bar and how .apk links are handled, and checks that the back button
 * finishes the page.
 */
package com.belbelor.e8d.yzp5;

import static com.belbelor.e8d.yzp5.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** NetWebActivity's pages, progress bar, .apk links and back. */
@RunWith(RobolectricTestRunner.class)
public class NetWebTest {

    /**
     * The WebView is added at runtime as the first child of lnWeb and has no id of its own.
     */
    private static WebView web(NetWebActivity page) {
        return (WebView) page.lnWeb.getChildAt(0);
    }

    /**
     * A minimal main-frame GET request with a gesture and null headers, wrapping the given address
     * for shouldOverrideUrlLoading.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void pagesByPageValue() {
        String[][] pages = {
                {"1", "Terms of Use", "https://h5.appmaker.example/privacy/service-protocol.html"},
                {"2", "Privacy Policy", "https://h5.appmaker.example/privacy/index-cn.html?appId=" + BFYConfig.getStaticticalAppid()},
                {"3", "Help", "https://example.org/help.html"},
                {"4", "Battery Expert", "https://game.hdbaichuan.cn/show.htm?app_key=YOUR_APP_KEY"}};
        for (String[] p : pages) {
            // Every page gets the same web_url and web_title. Only page 3 is expected to use them,
            // while 1, 2 and 4 have fixed titles and addresses.
            NetWebActivity page = start(NetWebActivity.class, new Intent().putExtra("pageValue", Integer.parseInt(p[0]))
                    .putExtra("web_url", "https://example.org/help.html").putExtra("web_title", "Help"));
            assertEquals(p[1], text(page, R.id.tvPageTitle));
            assertEquals(p[2], shadowOf(web(page)).getLastLoadedUrl());
        }
    }

    @Test
    public void progressApkLinksAndBack() {
        NetWebActivity page = start(NetWebActivity.class, new Intent().putExtra("pageValue", 1));
        WebView web = web(page);
        // Page start plus progress 60 must show the bar at 60, and page finish hides it.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://example.org/", null);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());
        assertEquals(60, page.progressBar.getProgress());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://example.org/");
        assertEquals(View.GONE, page.progressBar.getVisibility());

        // An ordinary link returns false so the WebView loads it itself, and no activity is
        // started.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://example.org/a.html")));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // An .apk link returns true and is handed to an ACTION_VIEW intent carrying the same
        // address.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://example.org/app.apk")));
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/app.apk", view.getDataString());

        tap(page, R.id.ivPageBack);
        assertTrue(page.isFinishing());
    }
}
