/*
 * Adds a WebView to activities that show a web page in a given container. Each initAgentWeb call
 * builds a new JavaScript-enabled WebView, places it in the container and loads the URL. onDestroy
 * detaches and destroys whichever WebView is current.
 */
package com.torvevik.android.base;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public abstract class WebBaseActivity extends BaseActivity {

    private WebView mWebView;

    /** 在容器中用 WebView 打开网页 */
    public void initAgentWeb(FrameLayout container, String url) {
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        container.removeAllViews();
        if (mWebView != null) {
            // Only one WebView is kept; the previous one is destroyed before the new one becomes
            // current.
            mWebView.destroy();
        }
        mWebView = webView;
        container.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Detached before destroy, since a WebView is destroyed only after it leaves the view
            // tree.
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
