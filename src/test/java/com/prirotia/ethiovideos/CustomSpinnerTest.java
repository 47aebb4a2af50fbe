/*
 * Drives CustomSpinner, the list screen, through AppTestSupport against the web replacement's test
 * data. Each test reaches the screen as a user would: a home-screen child row, or the Favorite
 * extra plus an account pick. It then checks three things: the requests the replacement recorded,
 * the models and row views shown, and the intents that rows and play-all start. Paging, searching
 * during a load, thumbnails, the account picker and the back key are covered too. The replacement
 * and its request log are static and shared across tests, so request checks look at the newest
 * matching entry or compare counts.
 */
package com.prirotia.ethiovideos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CustomSpinnerTest extends AppTestSupport {

    /**
     * Scans the shared log from its end, so it returns the most recent matching request. If none
     * matches, it fails and lists every request in the message.
     */
    private static String lastRequest(String containing) {
        List<String> requests = web.requests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).contains(containing)) {
                return requests.get(i);
            }
        }
        throw new AssertionError("no request with " + containing + " in " + requests);
    }

    /** Requests for feed pages, leaving out the thumbnails that the list fetches as rows show. */
    private static long feedRequests() {
        return web.requests().stream().filter(request -> request.contains("/youtube/v3/")).count();
    }

    /**
     * Enter sends only a key-down to the search box, and Go is a click; the two paths must give
     * the same result. Callers must search for words that some video matches, because the wait
     * below times out on an empty result.
     */
    private static void search(CustomSpinner screen, String words, boolean byEnter) {
        ((EditText) screen.findViewById(R.id.search)).setText(words);
        if (byEnter) {
            screen.findViewById(R.id.search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        } else {
            screen.findViewById(R.id.bGo).performClick();
        }
        waitForRows(screen, 1);
    }

    /**
     * Reads the model list rather than the views, so rows scrolled out of sight are included.
     */
    private static String[] titles(CustomSpinner screen) {
        String[] titles = new String[screen.CustomListViewValuesArr.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = screen.CustomListViewValuesArr.get(i).getTitleName();
        }
        return titles;
    }

    @Test
    public void categoryFeedListsNewestVideosOfItsCategory() {
        // Group 2, child 0 is the music category. The results run newest first, so hit two comes
        // before hit one, and the talk show is left out because its category is 24, not 10.
        CustomSpinner screen = feed(2, 0);
        String request = lastRequest("/youtube/v3/search");
        assertTrue(request, request.contains("q=Ethiopian+Music") && request.contains("videoCategoryId=10"));
        assertArrayEquals(new String[] {"Ethiopian Music hit two", "Ethiopian Music hit one"}, titles(screen));
        assertEquals("Ethiopian Music hit two", text(row(screen, 0), R.id.row_title));
        assertEquals("07-03-2026", text(row(screen, 0), R.id.row_date));
        // PT1H2M3S becomes 1:02:03, and the date is shown as day-month-year.
        assertEquals("1:02:03", text(row(screen, 0), R.id.row_duration));
        assertEquals("34 views", text(row(screen, 0), R.id.row_countview));
        assertEquals("About Ethiopian Music hit two", text(row(screen, 0), R.id.row_description));
    }

    @Test
    public void newsChannelListsItsVideosAndDocumentaryIsAQuery() {
        CustomSpinner channel = feed(3, 0);
        // The channel id comes from the resource list that the splash loads.
        assertTrue(lastRequest("/youtube/v3/search").contains("channelId=UCebcNewsChannelId00000a"));
        assertArrayEquals(new String[] {"EBC evening bulletin"}, titles(channel));
        assertEquals("EBC News", title(channel));
        // Closes the first list and the home screen it came from, so the second feed starts from a
        // fresh home screen.
        leaveScreens();

        CustomSpinner documentary = feed(3, 3);
        String request = lastRequest("/youtube/v3/search");
        assertTrue(request, request.contains("q=Ethiopian+Documentary") && !request.contains("channelId"));
        assertArrayEquals(new String[] {"Ethiopian Documentary on Lalibela rock churches"}, titles(documentary));
    }

    @Test
    public void searchByEnterAndByGoListsVideosWithEveryWord() {
        CustomSpinner screen = feed(2, 0);
        search(screen, "lalibela rock", true);
        // The trailing "&" checks that the q parameter ends after these words, with no channel or
        // category words added.
        assertTrue(lastRequest("/youtube/v3/search").contains("q=lalibela+rock&"));
        assertArrayEquals(new String[] {"Ethiopian Documentary on Lalibela rock churches"}, titles(screen));

        search(screen, "Lalibela market", false);
        assertTrue(lastRequest("/youtube/v3/search").contains("q=Lalibela+market&"));
        assertArrayEquals(new String[] {"Lalibela market day"}, titles(screen));
    }

    @Test
    public void emptySearchShowsToastAndLoadsNothing() {
        CustomSpinner screen = feed(2, 0);
        long requests = feedRequests();
        ((EditText) screen.findViewById(R.id.search)).setText("   ");
        screen.findViewById(R.id.bGo).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sorry! The search box is empty"));
        // Compared against the count from before the tap, because thumbnail fetches are excluded
        // and earlier tests share the log.
        assertEquals(requests, feedRequests());

        // The rows shown stay playable.
        row(screen, 1).performClick();
        assertEquals("[music1]", shadowOf(screen).getNextStartedActivity().getBundleExtra("BUNDLE").getStringArrayList("ARRAYLIST").toString());
    }

    @Test
    public void aSearchDuringAPageLoadListsOnlyItsOwnVideos() throws Exception {
        // Group 1, child 0 gives 54 results, 50 on the first page and 4 on the next.
        CustomSpinner screen = feed(1, 0);
        ((RecyclerView) screen.findViewById(R.id.recycler_view)).scrollBy(0, 100000);
        // The search starts when the next page has been read, before the main thread shows it.
        for (int i = 0; i < 500 && CustomSpinner.listCounter < 54; i++) {
            // Waits up to 10 s in 20 ms steps without idling the main looper, so the read page is
            // queued but not yet shown when the search begins.
            Thread.sleep(20);
        }
        Thread.sleep(100);
        search(screen, "lalibela rock", false);
        assertTrue(lastRequest("/youtube/v3/search").contains("q=lalibela+rock&"));
        assertArrayEquals(new String[] {"Ethiopian Documentary on Lalibela rock churches"}, titles(screen));
        // Exactly one row means the late page was not mixed into the search results.
        assertEquals(1, screen.adapter.getItemCount());
    }

    @Test
    public void aVideoThatTheVideosCallLeavesOutGetsNoRow() {
        CustomSpinner screen = feed(2, 0);
        // gondar1 is marked private in the data, so the videos call drops it, and only gondar2
        // gets a row, duration and tap target.
        search(screen, "gondar castle", true);
        assertArrayEquals(new String[] {"Gondar castle walk"}, titles(screen));
        // PT6M30S has no hours, so it shows as 6:30.
        assertEquals("6:30", text(row(screen, 0), R.id.row_duration));
        row(screen, 0).performClick();
        assertEquals("[gondar2]", shadowOf(screen).getNextStartedActivity().getBundleExtra("BUNDLE").getStringArrayList("ARRAYLIST").toString());
    }

    @Test
    public void scrollingToTheEndAppendsTheNextAndLastPage() {
        final CustomSpinner screen = feed(1, 0);
        assertEquals(50, screen.adapter.getItemCount());
        String token = screen.nextPageToken;
        // A non-empty token means another page exists.
        assertTrue(token.length() > 0);

        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        // Scrolls far past the end to trigger loading of the next page.
        list.scrollBy(0, 100000);
        waitUntil(() -> screen.adapter.getItemCount() == 54 && !screen.mProgressDialog.isShowing());
        // The "&" makes sure the whole token was sent, not just a prefix of it.
        assertTrue(lastRequest("/youtube/v3/search").contains("pageToken=" + token + "&"));
        // Row 53 is the last of 54 and the oldest daily video.
        assertEquals("Ethiopia daily 10", screen.CustomListViewValuesArr.get(53).getTitleName());
        assertEquals("", screen.nextPageToken);

        // After the last page a further scroll to the end asks for nothing and appends nothing.
        long requests = feedRequests();
        list.scrollBy(0, 100000);
        // Checked before idling: the dialog is not showing, so no load was even started.
        assertFalse(screen.mProgressDialog.isShowing());
        idle();
        assertEquals(54, screen.adapter.getItemCount());
        assertEquals(requests, feedRequests());
    }

    @Test
    public void playAllPlaysLoadedVideosInOrderAndARowPlaysItself() {
        CustomSpinner screen = feed(2, 0);
        screen.findViewById(R.id.playall).performClick();
        Intent playAll = shadowOf(screen).getNextStartedActivity();
        assertEquals(TodayYoutube.class.getName(), playAll.getComponent().getClassName());
        TodayYoutube player = start(TodayYoutube.class, playAll);
        ShadowWebView web = shadowOf(player.player);
        // The newest video plays first, and the rest follow in the playlist parameter.
        assertEquals("https://www.youtube.com/embed/music2?playlist=music1", web.getLastLoadedUrl());

        row(screen, 1).performClick();
        Intent one = shadowOf(screen).getNextStartedActivity();
        assertEquals("[music1]", one.getBundleExtra("BUNDLE").getStringArrayList("ARRAYLIST").toString());
    }

    @Test
    public void thumbnailArrivalRedrawsItsRow() {
        final CustomSpinner screen = feed(2, 0);
        // A drawable appears only after the thumbnail arrives and the adapter rebinds the row.
        waitUntil(() -> ((ImageView) row(screen, 0).findViewById(R.id.row_image)).getDrawable() != null);
        assertNotNull(screen.CustomListViewValuesArr.get(0).getImageBitmap());
    }

    private CustomSpinner favoriteScreen() {
        return start(CustomSpinner.class, new Intent(RuntimeEnvironment.getApplication(), CustomSpinner.class)
                .putExtra("name", "Favorite"));
    }

    /** The Favorite screen after the account of that name, holding that token, is picked. */
    private CustomSpinner favoritesOf(String name, String token) {
        Account account = new Account(name, "com.google");
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        shadowOf(accounts).addAccount(account);
        accounts.setAuthToken(account, "oauth2:https://www.googleapis.com/auth/youtube", token);

        CustomSpinner screen = favoriteScreen();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name));
        waitForRows(screen, 1);
        return screen;
    }

    @Test
    public void favoriteFeedListsTheChosenAccountsFavorites() {
        CustomSpinner screen = favoritesOf("abebe@example.com", "token-abebe");
        assertTrue(lastRequest("gdata.youtube.com").contains("access_token=token-abebe&"));
        // The titles follow the order of the favorites in the data, not the order of publication.
        assertArrayEquals(new String[] {"Ethiopian Music hit two", "Ethiopian Documentary on Lalibela rock churches"},
                titles(screen));
    }

    @Test
    public void favoriteFeedContinuesAfterTheFavoritesLoaded() {
        // chaltu has 53 favorites: three music videos followed by fifty daily ones.
        final CustomSpinner screen = favoritesOf("chaltu@example.com", "token-chaltu");
        assertEquals(50, screen.adapter.getItemCount());
        // start-index is 1-based, so the second page begins at 51 after 50 rows.
        assertTrue(lastRequest("gdata.youtube.com").contains("start-index=1&"));

        ((RecyclerView) screen.findViewById(R.id.recycler_view)).scrollBy(0, 100000);
        waitUntil(() -> screen.adapter.getItemCount() > 50 && !screen.mProgressDialog.isShowing());
        assertTrue(lastRequest("gdata.youtube.com").contains("start-index=51&"));
        assertEquals(53, screen.adapter.getItemCount());
        // All 53 titles are distinct, so the second page repeats none of the first.
        assertEquals(53, new HashSet<String>(Arrays.asList(titles(screen))).size());
        // Index 52 is the last favorite in the data, daily 59.
        assertEquals("Ethiopia daily 59", titles(screen)[52]);
    }

    @Test
    public void cancellingTheAccountPickerClosesTheFavoriteScreen() {
        CustomSpinner screen = favoriteScreen();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertTrue(screen.isFinishing());
        // The static handler is cleared even when no feed was ever loaded.
        assertEquals(null, CustomSpinner.handler);
    }

    @Test
    public void durationsShowAsHoursMinutesAndSeconds() {
        CustomSpinner screen = feed(2, 0);
        // The six timing samples were published one day apart, the first the newest, so the
        // newest-first list keeps the order of the durations array.
        search(screen, "timing sample", false);
        String[] durations = new String[6];
        for (int i = 0; i < 6; i++) {
            durations[i] = screen.CustomListViewValuesArr.get(i).getDuration();
        }
        // PT1H2M3S, PT4M5S, PT45S, PT4M, PT1H, PT1H2M
        assertArrayEquals(new String[] {"1:02:03", "4:05", "0:45", "4:00", "1:00:00", "1:02:00"}, durations);
    }

    @Test
    public void backClosesTheListScreenAndClearsItsHandler() {
        CustomSpinner screen = feed(2, 0);
        assertNotNull(CustomSpinner.handler);
        // onKeyDown returning true means the screen handled back itself, finishing and clearing
        // the handler.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(screen.isFinishing());
        assertEquals(null, CustomSpinner.handler);
    }
}
