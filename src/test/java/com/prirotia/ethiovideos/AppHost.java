package com.prirotia.ethiovideos;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import webreplacement.WebReplacement;

/**
 * The app's host, as a device would be: brings up the web replacement with the data file named by
 * -Dweb.data (stubs/web-data.json by default), launches FirstSplashLayout, follows the intent that
 * it starts into ExpandableListMain, runs the main looper and prints what the home screen shows.
 * Run it with: mvn test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        WebReplacement.start(System.getProperty("web.data", "stubs/web-data.json")).install();

        FirstSplashLayout splash = Robolectric.setupActivity(FirstSplashLayout.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FirstSplashLayout.SPLASH_TIME));
        Intent next = shadowOf(splash).getNextStartedActivity();
        ExpandableListMain home = Robolectric.buildActivity(ExpandableListMain.class, next).setup().get();
        for (int i = 0; i < 50 && home.topPicture == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ExpandableListView list = (ExpandableListView) home.findViewById(android.R.id.list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        System.out.println("== " + home.getTitle());
        System.out.println("header picture: " + (home.topPicture == null ? "blank" : "shown")
                + ", drawer picture: " + (((ImageView) home.findViewById(R.id.drawerImageViewTop)).getDrawable() == null ? "blank" : "shown"));
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            list.expandGroup(g);
            Parent parent = (Parent) adapter.getGroup(g);
            if (parent.getText1() != null) {
                System.out.println(parent.getText1());
            }
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                System.out.println("    " + ((Child) adapter.getChild(g, c)).getText1());
            }
        }
    }
}
