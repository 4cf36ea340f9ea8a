/*
 * WebViewClient that keeps clicked links loading inside the fragment's WebView.
 */
package com.brinodor.showhtmllite.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps link navigation inside the WebView.
 * 
 */
class BrowserWebViewClient extends WebViewClient {

    final BrowserFragment fragment;

    BrowserWebViewClient(BrowserFragment frag) {
        super();
        fragment = frag;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself instead of handing it off.
        return false;
    }
}
