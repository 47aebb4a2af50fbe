/*
 * Robolectric tests of WebViewForApps, which shows the address from its "name" extra in a WebView.
 * The page loads only while there is an active network. Its WebViewClient keeps vendor links
 * inside the view and hands other addresses to a VIEW intent. An address that no activity resolves
 * is handled without closing the screen. Back walks the WebView's history before it finishes the
 * screen.
 */
package com.prirotia.ethiovideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewForAppsTest extends AppTestSupport {
    private static final String PAGE = "https://appvendor.example/apps";

    private WebViewForApps open() {
        return start(WebViewForApps.class, new Intent(RuntimeEnvironment.getApplication(), WebViewForApps.class)
                .putExtra("name", PAGE));
    }

    private static WebView webView(WebViewForApps screen) {
        return (WebView) screen.findViewById(R.id.webView_appslist);
    }

    @Test
    public void loadsItsPageOnlyWhenOnline() {
        assertEquals(PAGE, shadowOf(webView(open())).getLastLoadedUrl());
        // The first screen is left before the offline case, so that case opens a new screen and
        // reads its own load.
        leaveScreens();

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the app see itself as offline, so no URL may be
        // loaded.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(shadowOf(webView(open())).getLastLoadedUrl());
    }

    @Test
    public void keepsVendorLinksInsideAndHandsOthersOut() {
        WebViewForApps screen = open();
        WebView view = webView(screen);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // false lets the WebView load the vendor link itself, so no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://appvendor.example/more"));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // true means the app has taken the address itself and started a VIEW intent carrying it
        // unchanged.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://play.google.com/store/apps/details?id=x"));
        Intent out = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=x", out.getDataString());

        // A link that no app on the device takes is left alone.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves; the test passes only if the client handles that failure itself, still
        // returns true and leaves the screen open.
        assertTrue(client.shouldOverrideUrlLoading(view, "unknownscheme:x"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void backStepsThroughHistoryThenCloses() {
        WebViewForApps screen = open();
        shadowOf(webView(screen)).pushEntryToHistory(PAGE);
        shadowOf(webView(screen)).pushEntryToHistory(PAGE + "/second");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Two history entries: the first back is consumed, goes back to PAGE and keeps the screen
        // open.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(screen.isFinishing());
        assertEquals(PAGE, webView(screen).getUrl());

        // At the start of history, back finishes the screen.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(screen.isFinishing());
    }
}
