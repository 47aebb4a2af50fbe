/*
 * Robolectric tests of the navigation drawer and the options menus. tapDrawer opens the drawer on
 * the home screen, fires a menu item through the NavigationView and waits for the drawer to
 * settle. It asserts that the drawer has closed and then returns the intent the item started.
 * assertOptionsMenu runs the About, apps-list and Exit options items on any screen, so the same
 * checks are repeated on the home, feed-list and web screens. About is reached by an implicit
 * action that must resolve to AboutUs.
 */
package com.prirotia.ethiovideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenusTest extends AppTestSupport {

    private static void assertOpensAbout(Intent intent) {
        // About is started by action only, so it depends on the manifest's intent filter resolving
        // that action to AboutUs.
        assertEquals("com.prirotia.ethiovideos.ABOUTUS", intent.getAction());
        assertEquals(AboutUs.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
    }

    /** Taps a drawer item with the drawer open; returns what it started, after checking the drawer closed. */
    private static Intent tapDrawer(ExpandableListMain home, int item) {
        DrawerLayout drawer = openDrawer(home);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        settle(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void drawerItemsStartTheirScreensAndCloseTheDrawer() {
        ExpandableListMain home = home();
        // getNextStartedActivity takes intents off Robolectric's queue, so each later tapDrawer on
        // the same home screen returns only what its own item started.
        assertOpensAbout(tapDrawer(home, R.id.about_this_app));

        Intent share = tapDrawer(home, R.id.share_this_app);
        // Share wraps its send intent in a chooser; the store link naming the app's package is in
        // the EXTRA_TEXT of that inner intent.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.prirotia.ethiovideos&hl=en",
                shared.getStringExtra(Intent.EXTRA_TEXT));

        Intent policy = tapDrawer(home, R.id.app_policy);
        assertEquals("http://www.apps.example/Sample_Apps/samplePolicy.php", policy.getDataString());

        // Contact is also wrapped in a chooser, and the inner SENDTO intent carries the mail
        // address as the scheme-specific part of a mailto URI.
        Intent contact = ((Intent) tapDrawer(home, R.id.contact).getParcelableExtra(Intent.EXTRA_INTENT));
        assertEquals(Intent.ACTION_SENDTO, contact.getAction());
        assertEquals("mailto", contact.getData().getScheme());
        assertEquals("developer@mail.example", contact.getData().getSchemeSpecificPart());

        Intent more = tapDrawer(home, R.id.yosidroid_in_play);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("market", more.getData().getScheme());

        // Exit is still checked for closing the drawer before the finish is asserted.
        tapDrawer(home, R.id.exit);
        assertTrue(home.isFinishing());
    }

    private static void assertOptionsMenu(Activity screen) {
        assertTrue(shadowOf(screen).getOptionsMenu().findItem(R.id.about) != null);
        shadowOf(screen).clickMenuItem(R.id.about);
        assertOpensAbout(shadowOf(screen).getNextStartedActivity());
        shadowOf(screen).clickMenuItem(R.id.applist_googleplay);
        Intent apps = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, apps.getAction());
        assertEquals("market://search", apps.getDataString().substring(0, 15));
        shadowOf(screen).clickMenuItem(R.id.exit);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void optionsMenusOfHomeListAndWebScreens() {
        assertOptionsMenu(home());
        assertOptionsMenu(feed(2, 0));
        assertOptionsMenu(start(WebViewForApps.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewForApps.class).putExtra("name", "https://appvendor.example/apps")));
    }

    @Test
    public void aboutScreenAnswersItsAction() {
        AboutUs about = start(AboutUs.class, new Intent("com.prirotia.ethiovideos.ABOUTUS"));
        assertEquals("About Prirotia Tube", title(about));
    }
}
