package com.company.dhakpur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void showsHomePageAndReloads() throws Exception {
        Activity activity = launch();
        WebView webView = activity.findViewById(R.id.myWebView);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(MainActivity.HOME_URL, shadow.getLastLoadedUrl());

        activity.findViewById(R.id.btnRefresh).performClick();
        assertEquals(1, shadow.getReloadInvocations());

        SwipeRefreshLayout refreshLayout = activity.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshing(true);
        shadow.getWebViewClient().onPageFinished(webView, MainActivity.HOME_URL);
        assertEquals(View.GONE, activity.findViewById(R.id.loadingProgress).getVisibility());
        assertFalse(refreshLayout.isRefreshing());
    }
}
