/*
 * Robolectric tests of the update check that the home screen runs at start.
 * noticeAfterVersionCheck serves the given version_code from WebReplacement and installs it as the
 * JVM's proxy. It then opens the home screen, waits for its versionCodeLoad task to finish and
 * reads notification 11. A server code of "2" must produce that notice and "1" must not. A request
 * that fails must also post nothing. The notice's intent leads to NotifyMessage, whose button
 * opens the APK's address.
 */
package com.prirotia.ethiovideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateNoticeTest extends AppTestSupport {

    private Notification noticeAfterVersionCheck(String serverVersionCode) throws Exception {
        // The replacement must be installed before home() so that the version request goes through
        // the proxy.
        startReplacement(serverVersionCode).install();
        final ExpandableListMain home = home();
        final AsyncTask<?, ?, ?> check = home.versionCodeLoad;
        // The notice is read only after the task has finished, so an absent notice means none was
        // posted rather than not yet.
        waitUntil(() -> check.getStatus() == AsyncTask.Status.FINISHED);
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(notifications).getNotification(11);
    }

    @Test
    public void newerVersionOnServerGivesNoticeThatOpensNotifyMessage() throws Exception {
        Notification notice = noticeAfterVersionCheck("2");
        assertNotNull(notice);
        // Robolectric's shadow gives the intent inside the notice's PendingIntent, which must
        // resolve to NotifyMessage.
        Intent intent = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(NotifyMessage.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);

        final NotifyMessage message = start(NotifyMessage.class, intent);
        // The update picture comes from the replacement's picture host over the network; the
        // button is clicked only once it has loaded.
        waitUntil(() -> ((ImageView) message.findViewById(R.id.updateImage)).getDrawable() != null);
        message.findViewById(R.id.updateButton).performClick();
        Intent update = shadowOf(message).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("https://www.appvendor.example/Vendor_Apps/My_Apk_Files/12.apk", update.getDataString());
    }

    @Test
    public void sameVersionOnServerGivesNoNotice() throws Exception {
        assertNull(noticeAfterVersionCheck("1"));
    }

    @Test
    public void failedVersionCheckGivesNoNotice() throws Exception {
        // With no version_code in its data the vendor's address answers with a server error.
        assertNull(noticeAfterVersionCheck(null));
    }
}
