/*
 * Robolectric tests that launch MainActivity through the manifest's launcher intent and check the
 * page load, both reload paths, the single daily alarm and the notification it posts, and the
 * greeting chosen for each hour range. Hour-dependent cases go through postedAt, which shifts the
 * default time zone so the local clock reads a chosen hour, clears old notifications, runs the
 * post and expects exactly one.
 */
package com.company.dhakpur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowWebView;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = context.getSystemService(NotificationManager.class);

    /** Starts the app as the launcher does, from the manifest's MAIN/LAUNCHER entry. */
    private MainActivity launch() {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Posts at half past the hour, by the default time zone; returns the one notification's text. */
    private String postedAt(int hour, Runnable post) {
        // Offset in minutes that moves the current UTC time to hour:30 local, kept in 0..1439 by
        // adding 1440 first; at 14:10 UTC (850) for hour 9 it is (570 + 1440 - 850) % 1440 = 1160,
        // and 14:10 plus 19:20 is 09:30.
        long minutes = (hour * 60 + 30 + 1440 - System.currentTimeMillis() / 60000 % 1440) % 1440;
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(new SimpleTimeZone((int) minutes * 60000, "test"));
        // Clears notifications from earlier posts so the count below sees only this one.
        manager.cancelAll();
        try {
            post.run();
        } finally {
            // Restored in finally so a failing post does not leave other tests in the shifted
            // zone.
            TimeZone.setDefault(zone);
        }
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void showsHomePageAndReloads() {
        MainActivity activity = launch();
        WebView webView = activity.findViewById(R.id.myWebView);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(MainActivity.HOME_URL, shadow.getLastLoadedUrl());

        activity.findViewById(R.id.btnRefresh).performClick();
        assertEquals(1, shadow.getReloadInvocations());

        SwipeRefreshLayout refreshLayout = activity.findViewById(R.id.refreshLayout);
        // Set first so the false check below proves onPageFinished stopped the spinner.
        refreshLayout.setRefreshing(true);
        // Calls the installed client directly to simulate a finished load.
        shadow.getWebViewClient().onPageFinished(webView, MainActivity.HOME_URL);
        assertEquals(View.GONE, activity.findViewById(R.id.loadingProgress).getVisibility());
        assertFalse(refreshLayout.isRefreshing());
    }

    @Test
    public void startSchedulesDailyGreeting() {
        launch();
        // Launched twice: one scheduled alarm afterwards shows the second start replaced the
        // first.
        launch();
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().getIntervalMs());

        String text = postedAt(9, () -> {
            alarms.fireAlarm(alarms.peekNextScheduledAlarm());
            // Idling the main looper delivers the broadcast the fired alarm sent.
            shadowOf(Looper.getMainLooper()).idle();
        });
        // Hour 9 falls in the first range of greetingFollowsHour; the length check requires text
        // after the prefix.
        assertTrue(text, text.startsWith("শুভ সকাল! ") && text.length() > 10);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("DhakPur", notification.extras.getString(Notification.EXTRA_TITLE));
        NotificationChannel channel = manager.getNotificationChannel("dhakpur_daily");
        assertEquals(channel.getId(), notification.getChannelId());
        assertEquals("Daily Updates", channel.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        // Tapping the notification must open MainActivity.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void greetingFollowsHour() {
        String[] greetings = {"শুভ সকাল! ", "শুভ দুপুর! ", "শুভ বিকাল! ", "শুভ দিন! "};
        // Each pair is a range's first and last hour, so every boundary between greetings is
        // posted and checked.
        int[][] ranges = {{0, 11}, {12, 15}, {16, 19}, {20, 23}};
        for (int i = 0; i < 4; i++) {
            for (int hour : ranges[i]) {
                // Calls the receiver directly with an empty intent, without going through the
                // alarm.
                String text = postedAt(hour, () -> new LocalNotificationReceiver().onReceive(context, new Intent()));
                assertTrue(hour + ": " + text, text.startsWith(greetings[i]));
            }
        }
    }
}
