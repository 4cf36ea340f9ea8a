/*
 * Collapses the search action view on suggestion clicks and otherwise leaves suggestion handling
 * to the SearchView.
 */
package com.brinodor.showhtmllite.fragment;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;

/**
 * Collapses the search action view when a suggestion is clicked.
 * 
 */
class SearchSuggestionListener implements SearchView.OnSuggestionListener {

    final BrowserFragment fragment;
    final MenuItem menuItem;

    SearchSuggestionListener(BrowserFragment frg, MenuItem item) {
        fragment = frg;
        menuItem = item;
    }

    @Override
    public boolean onSuggestionClick(int position) {

        // Negative positions leave the view expanded.
        if (position >= 0) {
            MenuItemCompat.collapseActionView(menuItem);
        }

        // False lets the SearchView run its default action for the clicked suggestion.
        return false;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        return false;
    }

}
