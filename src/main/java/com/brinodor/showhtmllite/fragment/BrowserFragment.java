package com.brinodor.showhtmllite.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.brinodor.showhtmllite.R;
import com.brinodor.showhtmllite.activity.BaseActivity;

/**
 * Browser screen that loads pages in a WebView and passes their HTML to the
 * host activity.
 * 
 */
public class BrowserFragment extends Fragment {

    private Activity activity;

    private static WebView webView;

    private FrameLayout container;
    ProgressBar progressBar;
    OnHtmlListener listener;
    String currentUrl = "";
    private String prevUrl = "";

    /**
     * Returns a new instance of this fragment for the given section number.
     * @param sectionNumber Menu index number
     * @return new BrowserFragment instance
     */
    public static BrowserFragment newInstance(int sectionNumber, String prevUrl) {
        BrowserFragment fragment = new BrowserFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        args.putString("prev_url", prevUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads an input string, checking if it is an URL or search query. 
     * @param inputStr URL or search query string
     */
    public static void loadInput(String inputStr) {
        if (inputStr.startsWith("http://") || inputStr.startsWith("https://")) 
            loadUrl(inputStr);
        else if (inputStr.startsWith("www."))
            loadUrl("http://" + inputStr);
        else
            loadUrl("https://www.google.com/search?q=" + Uri.encode(inputStr));
    }

    /**
     * Loads an URL String using a WebView object.
     * @param urlStr URL string 
     */
    public static void loadUrl(String urlStr) {
        webView.loadUrl(urlStr);
    }

    /**
     * Configures the WebView object
     */
    @SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
    public void configureWebView() {
        WebSettings webSettings = webView.getSettings();

        // Set white background color by default
        webView.setBackgroundColor(Color.parseColor("#FFFFFF")); // WHITE

        // Enables scripts execution 
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Sets HtmlBridge as JavaScript interface on versions where pages reach only its @JavascriptInterface methods
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            webView.addJavascriptInterface(new HtmlBridge(this, getActivity().getBaseContext()), "HTMLOUT");

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 5.0; Android SDK built for x86 Build/LRX09D) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/37.0.0.0 Mobile Safari/537.36");

        // Fits the page to the screen width
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webView.setInitialScale(1); 
        webSettings.setBuiltInZoomControls(true);
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
            webSettings.setAllowContentAccess(true);
        }
        webSettings.setSupportZoom(false);
        
        // Enables Form input cache
        webSettings.setSaveFormData(true);

        // Uses the default cache mode
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        
        // Disables DOM Storage
        webSettings.setDomStorageEnabled(false);

        // Replaces WebViewClient Object by BrowserWebViewClient to 
        // keep navigation inside the WebView when links are clicked
        webView.setWebViewClient(new BrowserWebViewClient(this));

        // Sets BrowserChromeClient as WebChromeClient Object to handle javascript alerts and progress
        webView.setWebChromeClient(new BrowserChromeClient(this));
        
        // Disables file access for security
        webSettings.setAllowFileAccess(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setAllowFileAccessFromFileURLs(false);

        }
    }

    /**
     * Sets a listener to handle search query events 
     * @param searchView SearchView instance
     * @param menuItem Menu Item instance
     */
    public void setupSearch(SearchView searchView, MenuItem menuItem) {

        searchView.setIconifiedByDefault(true);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setSubmitButtonEnabled(true);

        searchView.setOnQueryTextListener(new SearchQueryListener(this, menuItem));
        searchView.setOnSuggestionListener(new SearchSuggestionListener(this, menuItem));
        searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this, menuItem));
    }



    public BrowserFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((BaseActivity) activity).setSectionTitle(getArguments().getInt("section_number"));
        this.activity = activity;

        // Creates listener for javascript interface, processHtml()
        try {
            listener = (OnHtmlListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHtmlListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getActivity().getMenuInflater().inflate(R.menu.menu_browser, menu);
        
        MenuItem menuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItem);

        // Implements search configuration for browser activity
        setupSearch(searchView, menuItem);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_browser, container, false);
        this.container = (FrameLayout) rootView.findViewById(R.id.web_view_window);

        progressBar = (ProgressBar) rootView.findViewById(R.id.web_view_progress_bar);
        
        int progressColor = getResources().getColor(R.color.petrol);
        progressBar.getProgressDrawable().setColorFilter(progressColor, PorterDuff.Mode.MULTIPLY);

        /*
         *  Creates an WebView instance and configures
         */
        webView = new WebView(activity);
        configureWebView();
        if (getArguments() != null)
            prevUrl = getArguments().getString("prev_url");

        // Load pre defined URL
        if (!prevUrl.equals(""))
            loadUrl(prevUrl);
        else // Loads Google search page
            loadUrl("http://www.google.com");

        /*
         * Pushes the WebView root view to view hierarchy
         */
        this.container.addView(webView);
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        container.removeAllViews();
        webView.destroy();
        System.gc();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
            webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
            webView.onResume();

    }


}
