package com.brinodor.showhtmllite;

import android.content.SearchRecentSuggestionsProvider;

/**
 * Keeps the recent search queries that the browser's search view suggests.
 *
 */
public class SearchSuggestionProvider extends SearchRecentSuggestionsProvider {

    public static final String AUTHORITY = "com.brinodor.showhtmllite.SearchSuggestionProvider";
    public static final int MODE = DATABASE_MODE_QUERIES;

    public SearchSuggestionProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }
}
