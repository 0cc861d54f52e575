package com.company.dhakpur;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The app's main screen: the shop's web site in a WebView that can be pulled or tapped to reload. */
public class MainActivity extends Activity {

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
                refreshLayout.setRefreshing(false);
            }
        });
        refreshLayout.setOnRefreshListener(webView::reload);
        findViewById(R.id.btnRefresh).setOnClickListener(v -> webView.reload());
        webView.loadUrl(HOME_URL);
    }
}
