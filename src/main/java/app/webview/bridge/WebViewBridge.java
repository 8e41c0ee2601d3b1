package app.webview.bridge;

import android.webkit.JavascriptInterface;

public interface WebViewBridge {
    @JavascriptInterface
    void openCamera();

    @JavascriptInterface
    void closeWebView();
}
