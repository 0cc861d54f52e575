/*
 * Builds and posts a notification each time its broadcast arrives. It picks a greeting from the
 * current hour, appends one message chosen at random from a fixed list, and shows the text with a
 * tap action that opens MainActivity. On Android 8.0 and later it registers the notification
 * channel before posting.
 */
package com.company.dhakpur;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;
import java.util.Random;

public class LocalNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // বিজ্ঞাপনের বাণীগুলো
        String[] messages = {
                "\u099a\u09b2\u09c1\u09a8 \u09ac\u09cd\u09af\u09ac\u09b8\u09be \u0995\u09b0\u09bf\u0964 \u09a7\u0995\u09aa\u09c1\u09b0 \u09b8\u09ac\u09b8\u09ae\u09df \u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09be\u09b6\u09c7\u0964",
                "\u09a8\u09bf\u099c \u098f\u09b2\u09be\u0995\u09be \u09a5\u09c7\u0995\u09c7 \u0985\u09b0\u09cd\u09a1\u09be\u09b0 \u09aa\u09be\u09ac\u09c7\u09a8 \u09a4\u09be\u0987 \u09a1\u09c7\u09b2\u09bf\u09ad\u09be\u09b0\u09bf \u09a8\u09bf\u09df\u09c7 \u09b2\u09c7\u099f \u09b9\u0993\u09df\u09be\u09b0 \u09b8\u09c1\u09af\u09cb\u0997 \u09a8\u09be\u0987! \u0986\u099c\u0987 \u0985\u09b0\u09cd\u09a1\u09be\u09b0 \u0995\u09b0\u09c1\u09a8 dhakpur \u09a5\u09c7\u0995\u09c7\u0964",
                "\u09ae\u099c\u09be\u09a6\u09be\u09b0 \u0996\u09be\u09ac\u09be\u09b0 \u0996\u09c7\u09a4\u09c7 \u0986\u099c\u0987 \u0985\u09b0\u09cd\u09a1\u09be\u09b0 \u0995\u09b0\u09c1\u09a8 dhakpur-\u098f\u0964",
                "\u09a6\u09be\u09b0\u09c1\u09a8 \u09b8\u09ac \u09aa\u09cb\u09b6\u09be\u0995 \u09aa\u09c7\u09a4\u09c7 \u0986\u099c\u0987 \u0985\u09b0\u09cd\u09a1\u09be\u09b0 \u0995\u09b0\u09c1\u09a8!",
                "\u0986\u09aa\u09a8\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u09b8\u09c1\u09a8\u09cd\u09a6\u09b0 \u09b8\u09c1\u09a8\u09cd\u09a6\u09b0 \u0995\u09b8\u09ae\u09c7\u099f\u09bf\u0995\u09cd\u09b8 \u09b0\u09af\u09bc\u09c7\u099b\u09c7, \u098f\u0995\u09ac\u09be\u09b0 \u09a6\u09c7\u0996\u09c7\u0987 \u09a8\u09bf\u09a8\u0964",
                "\u0993\u09b7\u09c1\u09a7 \u09aa\u09cd\u09b0\u09af\u09bc\u09cb\u099c\u09a8 \u09b9\u09b2\u09c7 \u09a6\u09c7\u09b0\u09bf \u09a8\u09be \u0995\u09b0\u09c7 \u098f\u0996\u09a8\u0987 \u0985\u09b0\u09cd\u09a1\u09be\u09b0 \u0995\u09b0\u09c1\u09a8\u0964",
                "\u09a8\u09bf\u09a4\u09cd\u09af \u09a6\u09bf\u09a8\u09c7\u09b0 \u09ac\u09be\u099c\u09be\u09b0 \u0986\u09b0 \u09a8\u09df \u099f\u09c7\u09a8\u09b6\u09a8, \u0986\u099c\u0995\u09c7 \u0985\u09b0\u09cd\u09a1\u09be\u09b0 \u0995\u09b0\u09c1\u09a8 \u09a7\u0995\u09aa\u09c1\u09b0\u09c7\u0964"
        };

        // বর্তমান সময় বের করা
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Default greeting, used only when the hour is 20 through 23, because every earlier hour
        // matches one of the branches below.
        String greeting = "শুভ দিন! ";

        // The bands are checked in ascending order, so each test only needs an upper bound; for
        // example, hour 14 fails the first test, passes the second and gets the afternoon
        // greeting.
        if (hour < 12) {
            greeting = "শুভ সকাল! ";
        } else if (hour < 16) {
            greeting = "শুভ দুপুর! ";
        } else if (hour < 20) {
            greeting = "শুভ বিকাল! ";
        }

        // র্যান্ডম মেসেজ নেওয়া
        Random random = new Random();
        // nextInt's bound is exclusive, so with seven messages the index falls in 0 to 6 and never
        // runs past the array.
        String randomMessage = messages[random.nextInt(messages.length)];

        // পূর্ণাঙ্গ বার্তা
        String finalMessage = greeting + randomMessage;

        // নোটিফিকেশন তৈরি
        Intent notificationIntent = new Intent(context, MainActivity.class);
        // Request code 0 and FLAG_UPDATE_CURRENT mean every notification shares one PendingIntent,
        // which is updated in place. Android 12 and later require an explicit mutability flag,
        // which FLAG_IMMUTABLE provides.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Must equal the ID passed to the NotificationChannel below, or Android 8.0 and later drop
        // the notification.
        String CHANNEL_ID = "dhakpur_daily";

        // The BigTextStyle holds the full message so long text can expand, while setContentText
        // shows the collapsed single line.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle("DhakPur")
                .setContentText(finalMessage)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(finalMessage))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // অ্যান্ড্রয়েড 8.0+ এর জন্য চ্যানেল (এটা ছাড়া নোটিফিকেশন আসে না)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Daily Updates";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            // This runs on every broadcast. If a channel with this ID already exists, it is kept
            // rather than duplicated.
            notificationManager.createNotificationChannel(channel);
        }

        // নোটিফিকেশন ডিসপ্লে
        notificationManager.notify(new Random().nextInt(1000), builder.build());
    }
}
