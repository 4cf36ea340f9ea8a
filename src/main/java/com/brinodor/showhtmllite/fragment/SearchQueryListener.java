/*
 * Handles search-field text events for the browser's search menu item.
 */
package com.brinodor.showhtmllite.fragment;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;

/**
 * Collapses the search action view when a query is submitted.
 * 
 */
class SearchQueryListener implements SearchView.OnQueryTextListener {

    final BrowserFragment fragment;
    final MenuItem menuItem;

    SearchQueryListener(BrowserFragment frg, MenuItem item) {
        fragment = frg;
        menuItem = item;

    }

    @Override
    public boolean onQueryTextChange(String newQuery) {
        // Returning true marks text changes as handled, so the SearchView skips its default
        // suggestion behavior.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (menuItem != null)
            MenuItemCompat.collapseActionView(menuItem);

        // Returning false after collapsing lets the SearchView run its default submit action.
        return false;
    }
}
