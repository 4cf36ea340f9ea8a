/*
 * Collapses the search menu item's action view when the search field loses focus.
 */
package com.brinodor.showhtmllite.fragment;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;
import android.view.View;

/**
 * Collapses the search action view when the query field loses focus.
 * 
 */
class SearchFocusListener implements View.OnFocusChangeListener {

    final BrowserFragment fragment;
    final MenuItem menuItem;

    SearchFocusListener(BrowserFragment frg, MenuItem item) {
        fragment = frg;
        menuItem = item;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus does nothing; only losing it collapses the view.
        if (!hasFocus) {
            MenuItemCompat.collapseActionView(menuItem);
        }

    }

}
