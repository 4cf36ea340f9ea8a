/*
 * Exposed to pages as HTMLOUT; processHTML passes the page HTML and the current URL to the
 * listener.
 */
package com.brinodor.showhtmllite.fragment;

import android.content.Context;
import android.webkit.JavascriptInterface;

/**
 * JavaScript interface that hands the page HTML to the fragment's listener.
 * 
 */
public class HtmlBridge {

    final BrowserFragment fragment;
    Context context;

    HtmlBridge(BrowserFragment frg, Context ctx) {
        fragment = frg;
        context = ctx;
    }

    @JavascriptInterface
    public void processHTML(String html) {
        // Read once so the check and the call see one reference; once onDetach nulls it, the HTML
        // is dropped.
        OnHtmlListener listener = fragment.listener;
        if (listener != null)
            listener.onHtmlReady(html, fragment.currentUrl);
    }

}
