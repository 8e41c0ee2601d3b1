/*
 * Shows a web page under a toolbar title. startForResult packs the address and title into the
 * intent under the keys "url" and "title", and onCreate reads them back under the same keys and
 * loads the page.
 */
package com.selridex.internalurlwebview.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ToolbarWebViewBinding;

/** Shows a page of the operator's site inside the app, under a title. */
public class InternalUrlWebViewActivity extends AppCompatActivity {

    @SuppressWarnings("deprecation")
    public static void startForResult(Activity activity, int requestCode, String url, String title) {
        activity.startActivityForResult(new Intent(activity, InternalUrlWebViewActivity.class)
                .putExtra("url", url).putExtra("title", title), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarWebViewBinding binding = ToolbarWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setTitle(getIntent().getStringExtra("title"));
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // When a page finishes loading, the switcher moves to its second child (index 1);
                // this runs for each page loaded, not only the first.
                binding.switcher.setDisplayedChild(1);
            }
        });
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
