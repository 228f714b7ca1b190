/*
 * Loads the URL passed under EXTRA_URL into a WebView with JavaScript and DOM storage turned on,
 * and copies each page title into the screen's title. Back presses step through the WebView's
 * history before closing the screen, and the WebView is destroyed in onDestroy.
 */
package com.prisavia.ai.module.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.garnerix.pro.databinding.ActivityBrowserBinding;
import com.prisavia.ai.base.BaseActivity;

/** The in-app browser: shows one web page (agreement, policies ...) with its title and a back button. */
public class BrowserActivity extends BaseActivity<ActivityBrowserBinding> {

    public static final String EXTRA_URL = "browser_url";

    /** Opens {@code url} in the in-app browser. */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // Starting from a non-Activity context such as the application needs a new task; an
        // Activity context keeps the screen in the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.browserBack.setOnClickListener(v -> onBackPressed());
        WebView webView = binding.webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                binding.browserTitle.setText(title);
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a URL nothing is loaded, and the screen shows an empty page.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    public String getUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources; the WebView must not be used after this call.
        binding.webView.destroy();
        super.onDestroy();
    }
}
