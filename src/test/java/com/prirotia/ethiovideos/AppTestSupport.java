package com.prirotia.ethiovideos;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import webreplacement.WebReplacement;

/**
 * Starts the app's screens as the app joins them, against the web replacement with the tests' own
 * data, and destroys them after each test as leaving the screen would.
 */
public abstract class AppTestSupport {
    static WebReplacement web;
    private final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

    @Before
    public void pointAtReplacement() throws Exception {
        if (web == null) {
            web = startReplacement("1");
        }
        web.install();
    }

    @After
    public void leaveScreens() {
        while (!started.isEmpty()) {
            leaveLast();
        }
    }

    /** Destroys the screen started last, as leaving it does. */
    void leaveLast() {
        started.remove(started.size() - 1).pause().stop().destroy();
    }

    /** A replacement whose data are this class's videos and favorites, at the given version_code. */
    static WebReplacement startReplacement(String versionCode) throws Exception {
        JSONArray videos = new JSONArray()
                .put(video("music1", "Ethiopian Music hit one", "2026-03-05T10:00:00Z", "UCmusic", "10", "PT4M5S", "1200"))
                .put(video("music2", "Ethiopian Music hit two", "2026-03-07T10:00:00Z", "UCmusic", "10", "PT1H2M3S", "34"))
                .put(video("music3", "Ethiopian Music talk show", "2026-03-08T10:00:00Z", "UCmusic", "24", "PT9M", "5"))
                .put(video("ebc1", "EBC evening bulletin", "2026-03-01T19:00:00Z", "UCebcNewsChannelId00000a", "25", "PT30M", "77"))
                .put(video("docu1", "Ethiopian Documentary on Lalibela rock churches", "2026-02-01T10:00:00Z", "UCdocu", "27", "PT52M", "9"))
                .put(video("market1", "Lalibela market day", "2026-02-02T10:00:00Z", "UCdocu", "27", "PT3M", "8"))
                .put(video("gondar1", "Gondar castle tour", "2026-02-05T10:00:00Z", "UCgondar", "19", "PT7M", "4").put("private", true))
                .put(video("gondar2", "Gondar castle walk", "2026-02-04T10:00:00Z", "UCgondar", "19", "PT6M30S", "6"));
        String[] durations = {"PT1H2M3S", "PT4M5S", "PT45S", "PT4M", "PT1H", "PT1H2M"};
        for (int i = 0; i < durations.length; i++) {
            videos.put(video("time" + i, "Timing sample " + i, "2026-01-0" + (9 - i) + "T10:00:00Z", "UCtime", "22", durations[i], "1"));
        }
        JSONArray manyFavorites = new JSONArray().put("music1").put("music2").put("music3");
        for (int i = 10; i < 60; i++) {
            videos.put(video("daily" + i, "Ethiopia daily " + i, "2025-12-01T10:" + i + ":00Z", "UCdaily", "25", "PT2M", "3"));
            manyFavorites.put("daily" + i);
        }
        JSONObject data = new JSONObject().put("version_code", versionCode).put("videos", videos)
                .put("favorites", new JSONObject().put("token-abebe", new JSONArray().put("music2").put("docu1"))
                        .put("token-chaltu", manyFavorites));
        File file = File.createTempFile("web-test-data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        return WebReplacement.start(file.getPath());
    }

    private static JSONObject video(String id, String title, String published, String channel, String category,
            String duration, String views) throws Exception {
        return new JSONObject().put("id", id).put("title", title).put("description", "About " + title)
                .put("publishedAt", published).put("channelId", channel).put("categoryId", category)
                .put("duration", duration).put("viewCount", views)
                .put("thumbnail", "https://i.ytimg.com/vi/" + id + "/hqdefault.jpg");
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = controller(type, intent);
        idle();
        return c.get();
    }

    /** A screen set up, with what its start posted still to run. */
    <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c;
    }

    /** The home screen, reached from the launcher as a user reaches it. */
    ExpandableListMain home() {
        return start(ExpandableListMain.class, homeIntent());
    }

    /** What the launcher's splash starts: the home screen. */
    static Intent homeIntent() {
        FirstSplashLayout splash = Robolectric.setupActivity(FirstSplashLayout.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FirstSplashLayout.SPLASH_TIME));
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Taps a child row of the home screen and returns the intent that it starts. */
    static Intent tapChild(ExpandableListMain home, int group, int child) {
        ExpandableListView list = (ExpandableListView) home.findViewById(android.R.id.list);
        list.getExpandableListAdapter().getChildView(group, child, false, null, list).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** The list screen opened by a child row of the home screen, with its first page loaded. */
    CustomSpinner feed(int group, int child) {
        CustomSpinner screen = start(CustomSpinner.class, tapChild(home(), group, child));
        waitForRows(screen, 1);
        return screen;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the home screen's drawer at once, as a swipe leaves it. */
    static DrawerLayout openDrawer(ExpandableListMain home) {
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        return drawer;
    }

    /** Lets the drawer's slide run to its end: it moves as frames are drawn. */
    static void settle(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            decor.draw(canvas);
        }
    }

    /** Runs the main looper until the condition holds, while background tasks and downloads go on. */
    static void waitUntil(Callable<Boolean> condition) {
        try {
            long end = System.currentTimeMillis() + 15000;
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                Thread.sleep(20);
                idle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void waitForRows(final CustomSpinner screen, final int rows) {
        waitUntil(() -> screen.adapter != null && screen.adapter.getItemCount() >= rows && !screen.mProgressDialog.isShowing());
    }

    static View row(CustomSpinner screen, int position) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String title(Activity screen) {
        return ((TextView) screen.getActionBar().getCustomView().findViewById(R.id.title)).getText().toString();
    }
}
