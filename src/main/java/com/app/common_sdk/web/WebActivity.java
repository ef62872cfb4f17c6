/*
 * Screen that loads one URL in a WebView and keeps the title bar text in step with the page's own
 * title. openWebActivity is the entry point and stores the URL in the "url" extra that initView
 * reads back.
 */
package com.app.common_sdk.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.app.common_sdk.activity.BaseActivity;
import com.app.common_sdk.activity.TitleBar;
import com.app.nanguatv.common_sdk.R;

/** 网页：标题栏显示网页标题 */
public class WebActivity extends BaseActivity {

    public static void openWebActivity(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class).putExtra("url", url);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.common_activity_web;
    }

    @Override
    protected void initView() {
        TextView title = TitleBar.init(this, null);
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String text) {
                title.setText(text);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initData() {
    }
}
