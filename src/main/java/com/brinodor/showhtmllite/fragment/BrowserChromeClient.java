package com.brinodor.showhtmllite.fragment;

import android.app.AlertDialog;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Logs console messages, shows javascript alerts and tracks page load progress.
 * 
 */
class BrowserChromeClient extends WebChromeClient {

    final BrowserFragment fragment;
    private final String TAG = BrowserChromeClient.class.getName();

    BrowserChromeClient(BrowserFragment frag) {
        super();
        fragment = frag;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        String msg = message.message() + " -- line " + message.lineNumber();
        Log.e(TAG, msg);
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

        Log.e(TAG, message);

        new AlertDialog.Builder(view.getContext()).setMessage(message).setCancelable(true).show();
        result.confirm();

        return true;
    }

    /*
     * Shows the load progress; when loading completes, hides the progress bar,
     * stores the page URL and asks the page for its HTML
     */
    @Override
    public void onProgressChanged(WebView view, int progress) {

        if (fragment.progressBar.getVisibility() == ProgressBar.GONE)
            fragment.progressBar.setVisibility(ProgressBar.VISIBLE);

        fragment.progressBar.setProgress(progress);

        if (progress == 100) {

            fragment.progressBar.setVisibility(ProgressBar.GONE);
            fragment.currentUrl = view.getUrl();
            BrowserFragment.loadUrl("javascript:window.HTMLOUT.processHTML(document.documentElement.outerHTML);");
        }
    }

}
