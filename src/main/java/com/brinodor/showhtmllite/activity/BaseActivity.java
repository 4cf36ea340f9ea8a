/*
 * Launcher activity that hosts three sections, browser, HTML view and about, picked from a
 * navigation drawer whose rows come from the sections string array. Each pick builds a new
 * fragment and replaces the one in the content frame. The browser reports each loaded page through
 * onHtmlReady; the activity keeps that page's HTML and address and hands them to the next HTML
 * view or browser it builds. Search intents save the query as a recent suggestion and pass it on
 * to the browser's loadInput.
 */
package com.brinodor.showhtmllite.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brinodor.showhtmllite.R;
import com.brinodor.showhtmllite.SearchSuggestionProvider;
import com.brinodor.showhtmllite.ShowHtmlLite;
import com.brinodor.showhtmllite.TrackerType;
import com.brinodor.showhtmllite.fragment.AboutFragment;
import com.brinodor.showhtmllite.fragment.BrowserFragment;
import com.brinodor.showhtmllite.fragment.OnHtmlListener;
import com.brinodor.showhtmllite.fragment.ShowHtmlFragment;

/**
 * Launcher activity that lists the sections in a navigation drawer, shows the
 * picked one and keeps the HTML of the last loaded page.
 *
 */
public class BaseActivity extends AppCompatActivity implements OnHtmlListener {

    /**
     * Indices match the row order of the sections array; selectSection sends any position other
     * than SHOW_HTML or ABOUT to the browser.
     */
    private static final int BROWSER = 0;
    private static final int SHOW_HTML = 1;
    private static final int ABOUT = 2;

    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;

    /*
     * Last loaded page, written from the WebView's JavaScript bridge thread
     */
    private volatile String html = "";
    /**
     * Both fields start empty, so a section picked before any page arrives gets "" and never null.
     */
    private volatile String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ShowHtmlLite) getApplication()).getTracker(TrackerType.APP_TRACKER);
        setContentView(R.layout.activity_base);

        String[] sections = getResources().getStringArray(R.array.sections);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);
        drawerList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, sections));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectSection(position);
            }
        });

        // Registered as a drawer listener so the action bar icon follows the slide; onPostCreate
        // and onOptionsItemSelected rely on this field being set here.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only on a fresh start; after recreation the fragment manager restores the shown
        // fragment, and replacing it would throw that state away.
        if (savedInstanceState == null)
            selectSection(BROWSER);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Run after restore so the drawer indicator matches whether the drawer was left open.
        drawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle takes the home button and opens or closes the drawer; any other item goes to
        // the default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /*
     * A query submitted or a suggestion clicked in the browser's search view
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents with any other action are ignored.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            // MODE stores one line per query, so the second line must be null; saveRecentQuery
            // rejects a second line in that mode.
            new SearchRecentSuggestions(this, SearchSuggestionProvider.AUTHORITY, SearchSuggestionProvider.MODE)
                    .saveRecentQuery(query, null);
            BrowserFragment.loadInput(query);
        }
    }

    /**
     * Shows the given section in place of the current one and closes the drawer.
     * @param position Menu index number
     */
    void selectSection(int position) {
        Fragment fragment;
        if (position == SHOW_HTML)
            fragment = ShowHtmlFragment.newInstance(position, url, html);
        else if (position == ABOUT)
            fragment = AboutFragment.newInstance(position);
        else
            fragment = BrowserFragment.newInstance(position, url);
        // The commit is queued and runs on a later main loop pass, not before this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        drawerLayout.closeDrawer(drawerList);
    }

    /**
     * Shows the name of the given section in the action bar.
     * @param sectionNumber Menu index number
     */
    public void setSectionTitle(int sectionNumber) {
        // The number indexes the sections array, so a value past its end throws.
        getSupportActionBar().setTitle(getResources().getStringArray(R.array.sections)[sectionNumber]);
    }

    @Override
    public void onHtmlReady(String html, String url) {
        // The bridge calls this off the main thread; the volatile fields let the main thread see
        // the new page when it next picks a section.
        this.html = html;
        this.url = url;
        ShowHtmlFragment.clearInstance();
    }
}
