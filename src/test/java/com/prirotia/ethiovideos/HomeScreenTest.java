/*
 * Robolectric tests of start-up and the home screen. The splash screen hands over to
 * ExpandableListMain after its timer. The home screen's expandable list is then checked for its
 * seven groups, its child rows and the intent each row starts. Further tests cover the back key
 * against the open drawer and the header's loading dialog, and the Exit row. The news-channel test
 * also reads the static fields of FirstSplashLayout, which tapping a news row sets, so those
 * fields are state that is shared between screens.
 */
package com.prirotia.ethiovideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends AppTestSupport {

    @Test
    public void launcherOpensHomeScreenWithGroupsExitAndNewsChannels() {
        FirstSplashLayout splash = Robolectric.setupActivity(FirstSplashLayout.class);
        // Advancing the paused main looper by exactly SPLASH_TIME runs the splash's delayed
        // hand-off; without it no activity has been started yet and next would be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FirstSplashLayout.SPLASH_TIME));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ExpandableListMain.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ExpandableListMain home = start(ExpandableListMain.class, next);
        ExpandableListAdapter adapter = ((ExpandableListView) home.findViewById(android.R.id.list)).getExpandableListAdapter();
        // Seven groups: the titles array below fixes their order, with untitled first and last
        // groups, News at index 3, Religion at 4 and Exit at 5, which the later tests index by
        // number.
        assertEquals(7, adapter.getGroupCount());
        String[] titles = {null, "Latest", "Fun", "News", "Religion", "Exit", null};
        for (int g = 0; g < titles.length; g++) {
            assertEquals(titles[g], ((Parent) adapter.getGroup(g)).getText1());
        }
        String[] channels = home.getResources().getStringArray(R.array.news_channel_names);
        // The News group has one row per entry of news_channel_names, and the last row carries the
        // last name, so rows follow the array's order.
        assertEquals(channels.length, adapter.getChildrenCount(3));
        assertEquals(channels[channels.length - 1], ((Child) adapter.getChild(3, channels.length - 1)).getText1());
        assertEquals("Prirotia Evangelical Tube", ((Child) adapter.getChild(4, 3)).getText1());
    }

    @Test
    public void childRowsOpenTheirFeedsTitledByName() {
        ExpandableListMain home = home();
        // Each entry is {group, child, expected "name" extra, expected screen title}; for example
        // group 2 child 3 must send "Ethiopian+Sport", with '+' for spaces, and CustomSpinner must
        // then show its own title rather than that query.
        String[][] feeds = {{"1", "0", "new", "New Prirotia Tube"}, {"2", "0", "Music", "Music Prirotia Tube"},
                {"2", "1", "Movie", "Movies Prirotia Tube"}, {"2", "2", "Comedy", "Comedy Prirotia Tube"},
                {"2", "3", "Ethiopian+Sport", "Prirotia Sport Tube"},
                {"4", "0", "Ethiopian+Orthodox+Church", "Orthodox Prirotia Tube"},
                {"4", "1", "Ethiopian+Catholic+Church", "Catholic Prirotia Tube"},
                {"4", "2", "Ethiopian+Muslims", "Islam Prirotia Tube"},
                {"4", "3", "Ethiopian+Evangelical+Church", "Evangelical Prirotia Tube"}};
        for (String[] feed : feeds) {
            Intent intent = tapChild(home, Integer.parseInt(feed[0]), Integer.parseInt(feed[1]));
            assertEquals(CustomSpinner.class.getName(), intent.getComponent().getClassName());
            assertEquals(feed[2], intent.getStringExtra("name"));
            assertEquals(feed[3], title(start(CustomSpinner.class, intent)));
            leaveLast();
        }
    }

    @Test
    public void newsChannelRowOpensTheChannelTitledWithItsName() {
        // News row 1 sends the channel id at index 1 of news_channel_ids, not the name shown in
        // the list; the two static fields carry that id and the display name on to CustomSpinner,
        // which shows the name as its title.
        Intent intent = tapChild(home(), 3, 1);
        String[] ids = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.news_channel_ids);
        assertEquals(ids[1], intent.getStringExtra("name"));
        assertEquals(ids[1], FirstSplashLayout.stringChannelId);
        assertEquals("Fana Broadcasting", FirstSplashLayout.titleChannelName);
        assertEquals("Fana Broadcasting", title(start(CustomSpinner.class, intent)));
    }

    @Test
    public void backWhileTheHeaderLoadsClosesItsDialogAndRotationKeepsTheNewsChannels() {
        // Only create() is run, so the header load is still in progress and its progress dialog is
        // still showing when back is pressed.
        ActivityController<ExpandableListMain> leaving = Robolectric.buildActivity(ExpandableListMain.class, homeIntent()).create();
        ProgressDialog loading = leaving.get().mProgressDialog;
        assertTrue(loading.isShowing());
        leaving.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        leaving.destroy();
        // After back and destroy the dialog must be dismissed; a dialog still showing when its
        // activity is destroyed would leak its window.
        assertFalse(loading.isShowing());

        // recreate() stands for a rotation: the rebuilt list must still hold one News row per
        // channel name.
        ActivityController<ExpandableListMain> home = controller(ExpandableListMain.class, homeIntent()).recreate();
        ExpandableListAdapter adapter = ((ExpandableListView) home.get().findViewById(android.R.id.list)).getExpandableListAdapter();
        assertEquals(home.get().getResources().getStringArray(R.array.news_channel_names).length, adapter.getChildrenCount(3));
    }

    @Test
    public void backClosesAnOpenDrawerFirstThenTheHomeScreen() {
        ExpandableListMain home = home();
        DrawerLayout drawer = openDrawer(home);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With the drawer open, the first back is consumed (returns true) and only closes the
        // drawer; settle lets the close finish before the drawer's state is read.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        settle(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());

        // With the drawer now closed, the same key finishes the home screen.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitRowClosesTheHomeScreen() {
        ExpandableListMain home = home();
        ExpandableListView list = (ExpandableListView) home.findViewById(android.R.id.list);
        // The click goes to a fresh group view from the adapter (null convertView), so Exit has to
        // finish the screen from that view's own click handling.
        list.getExpandableListAdapter().getGroupView(5, false, null, list).performClick();
        assertTrue(home.isFinishing());
    }
}
