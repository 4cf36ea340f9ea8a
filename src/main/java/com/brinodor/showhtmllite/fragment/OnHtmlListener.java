package com.brinodor.showhtmllite.fragment;

/**
 * Receives the HTML of a loaded page together with its URL.
 * 
 */
public interface OnHtmlListener {
    public void onHtmlReady(String html, String url);
}
