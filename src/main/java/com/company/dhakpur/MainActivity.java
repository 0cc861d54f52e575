/*
 * Shows the site in a WebView, reloaded by a pull or a button, with a progress bar and refresh
 * spinner that the page client clears when each load ends. Every creation also schedules a daily
 * broadcast to LocalNotificationReceiver and, from Android 13, asks to post notifications.
 */
package com.company.dhakpur;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The main screen: the shop's web site, reloaded by a pull or a tap. */
public class MainActivity extends Activity {

    /**
     * Loaded once at creation; the test compares the WebView's last loaded URL with it.
     */
    static final String HOME_URL = "https://dhakpur.com/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        WebView webView = findViewById(R.id.myWebView);
        ProgressBar loadingProgress = findViewById(R.id.loadingProgress);
        SwipeRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loadingProgress.setVisibility(View.GONE);
                // Ends the pull-to-refresh spinner too, whether the reload came from a pull or the
                // button.
                refreshLayout.setRefreshing(false);
            }
        });
        refreshLayout.setOnRefreshListener(webView::reload);
        findViewById(R.id.btnRefresh).setOnClickListener(v -> webView.reload());
        webView.loadUrl(HOME_URL);

        // The daily greeting from the next midnight UTC (06:00 in Dhaka); each start replaces the alarm.
        long day = AlarmManager.INTERVAL_DAY;
        // Request code 0 and the same receiver intent match the earlier PendingIntent, so setting
        // the alarm with it replaces the old one.
        PendingIntent daily = PendingIntent.getBroadcast(this, 0, new Intent(this, LocalNotificationReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC_WAKEUP,
                (System.currentTimeMillis() / day + 1) * day, day, daily);
        // POST_NOTIFICATIONS is a runtime permission only from API 33; earlier versions need no
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(new String[] {Manifest.permission.POST_NOTIFICATIONS}, 0);
        }
    }
}
