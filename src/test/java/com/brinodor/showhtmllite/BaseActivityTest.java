/*
 * Robolectric tests that drive BaseActivity through its drawer, search intents and WebView
 * callbacks and check what each section shows. setUp sends every AsyncTask to a paused executor,
 * so background work runs only when shownLines calls runAll, which lets a test see the spinner
 * before the formatted lines. Helpers stand in for the page: pageLoaded reports full progress and
 * then calls the HTML bridge from its own thread, select clicks a drawer row and drains the main
 * looper so the fragment change commits. tearDown runs the activity down and drops any tasks never
 * run.
 */
package com.brinodor.showhtmllite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.brinodor.showhtmllite.activity.BaseActivity;
import com.brinodor.showhtmllite.fragment.AboutFragment;
import com.brinodor.showhtmllite.fragment.BrowserFragment;
import com.brinodor.showhtmllite.fragment.HtmlBridge;
import com.brinodor.showhtmllite.fragment.ShowHtmlFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own activity.
     */
    private final ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
    private final PausedExecutorService backgroundTasks = new PausedExecutorService();
    private BaseActivity activity;

    @Before
    public void setUp() {
        // Set before setup, because creating the first fragment can already start tasks.
        ShadowPausedAsyncTask.overrideExecutor(backgroundTasks);
        activity = controller.setup().get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // shutdownNow drops tasks that were queued but never run.
        backgroundTasks.shutdownNow();
    }

    private WebView webView() {
        return (WebView) ((FrameLayout) activity.findViewById(R.id.web_view_window)).getChildAt(0);
    }

    private String loadedUrl() {
        return shadowOf(webView()).getLastLoadedUrl();
    }

    /* Plays the page's part: it finishes loading, then hands its HTML over on the bridge thread. */
    private void pageLoaded(String html) throws InterruptedException {
        final WebView view = webView();
        // Full progress makes the browser load its extraction script, the javascript: address
        // checked in loadedPageShowsInShowHtml.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        final HtmlBridge bridge = (HtmlBridge) shadowOf(view).getJavascriptInterface("HTMLOUT");
        // A separate thread, as a real page's bridge calls arrive off the main thread; join makes
        // sure the activity holds the HTML before the test goes on.
        Thread thread = new Thread(() -> bridge.processHTML(html));
        thread.start();
        thread.join();
    }

    private void select(int section) {
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        shadowOf(drawer).performItemClick(section);
        // Idling runs the fragment transaction that selectSection committed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void search(String query) {
        // Delivered through onNewIntent, the same path a search from the running activity takes.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query));
    }

    private List<String> shownLines() {
        // Background tasks must run before the looper is idled, so their results posted to the
        // main thread get applied.
        backgroundTasks.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        TableLayout table = (TableLayout) ((FrameLayout) activity.findViewById(R.id.show_html_view)).getChildAt(0);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            // Each row is numbered from one with a trailing period, so the third row reads "3.".
            assertEquals((i + 1) + ".", ((TextView) row.findViewById(R.id.number_line)).getText().toString());
            lines.add(((TextView) row.findViewById(R.id.content_line)).getText().toString());
        }
        return lines;
    }

    private Object shownFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void launcherShowsBrowserWithFirstPage() {
        assertTrue(shownFragment() instanceof BrowserFragment);
        assertEquals("Browser", activity.getSupportActionBar().getTitle());
        assertEquals("http://www.google.com", loadedUrl());
    }

    @Test
    public void startMakesAndCachesAppTracker() {
        ShowHtmlLite app = (ShowHtmlLite) activity.getApplication();
        assertTrue(app.trackers.containsKey(TrackerType.APP_TRACKER));
        // A second getTracker call must return the same object that is stored in the map.
        assertSame(app.trackers.get(TrackerType.APP_TRACKER), app.getTracker(TrackerType.APP_TRACKER));
    }

    /* Runs the drawer's slide, which Robolectric draws no frames for. */
    private void slide(DrawerLayout drawerLayout) {
        // Thirty steps of 20 ms give 600 ms of looper time; computeScroll advances the drawer by
        // one step each time.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawerLayout.computeScroll();
        }
    }

    @Test
    public void drawerSwitchesSectionsAndTitles() {
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // The home item reaches the drawer toggle, which opens the drawer.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        slide(drawerLayout);
        assertTrue(drawerLayout.isDrawerOpen(Gravity.START));

        select(1);
        assertTrue(shownFragment() instanceof ShowHtmlFragment);
        assertEquals("Show HTML", activity.getSupportActionBar().getTitle());
        select(2);
        assertTrue(shownFragment() instanceof AboutFragment);
        assertEquals("About", activity.getSupportActionBar().getTitle());
        select(0);
        assertTrue(shownFragment() instanceof BrowserFragment);
        assertEquals("Browser", activity.getSupportActionBar().getTitle());
        // Picking a section started the drawer closing; the slide lets it finish.
        slide(drawerLayout);
        assertFalse(drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void loadedPageShowsInShowHtml() throws InterruptedException {
        pageLoaded("<html><head></head><body><p>Hello</p></body></html>");
        assertEquals("javascript:window.HTMLOUT.processHTML(document.documentElement.outerHTML);", loadedUrl());

        select(1);
        // In the formatted page the paragraph sits on its own line, indented by two spaces.
        assertTrue(shownLines().contains("  <p>Hello</p>"));
    }

    @Test
    public void olderSystemsGiveNoPageTheBridge() {
        int sdk = Build.VERSION.SDK_INT;
        // Forces level 16 while a fresh browser is built; the finally block puts the real level
        // back so later tests are not affected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 16);
        try {
            select(0);
            assertNull(shadowOf(webView()).getJavascriptInterface("HTMLOUT"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void secondPageReplacesFirstAndBrowserReloadsLastPage() throws InterruptedException {
        search("http://first.example/");
        pageLoaded("<p>first</p>");
        select(1);
        // Draining the tasks here keeps the first page's work from spilling into what is read
        // later.
        shownLines();

        select(0);
        // Going back to the browser reloads the last page the activity was told about.
        assertEquals("http://first.example/", loadedUrl());
        search("http://second.example/");
        pageLoaded("<p>second</p>");
        select(1);
        String page = String.join("\n", shownLines());
        assertTrue(page.contains("second"));
        // onHtmlReady replaced the first page, so none of its text shows.
        assertFalse(page.contains("first"));
    }

    @Test
    public void searchLoadsAddressOrQueryAndKeepsSuggestion() throws InterruptedException {
        search("https://example.com/a");
        assertEquals("https://example.com/a", loadedUrl());
        search("www.example.com");
        assertEquals("http://www.example.com", loadedUrl());
        search("show html");
        assertEquals("https://www.google.com/search?q=show%20html", loadedUrl());

        Uri suggestions = Uri.parse("content://" + SearchSuggestionProvider.AUTHORITY + "/suggestions");
        int saved = 0;
        // Queries are saved off the main thread, so this polls up to 50 times at 100 ms, about
        // five seconds, until three rows show.
        for (int tries = 0; saved < 3 && tries < 50; tries++) {
            Thread.sleep(100);
            Cursor cursor = activity.getContentResolver().query(suggestions, null, null, null, null);
            saved = cursor.getCount();
            cursor.close();
        }
        assertEquals(3, saved);
    }

    @Test
    public void showHtmlShowsSpinnerThenNumberedLines() throws InterruptedException {
        pageLoaded("<p>a</p><p>b</p>");
        select(1);
        FrameLayout view = (FrameLayout) activity.findViewById(R.id.show_html_view);
        // No background task has run yet, so the frame still holds the spinner.
        assertTrue(view.getChildAt(0) instanceof ProgressBar);

        List<String> lines = shownLines();
        assertEquals(activity.getResources().getColor(R.color.violet),
                ((TextView) view.findViewById(R.id.number_line)).getCurrentTextColor());
        // Adjacent paragraphs must come out on consecutive lines and in page order.
        assertTrue(lines.indexOf("  <p>b</p>") == lines.indexOf("  <p>a</p>") + 1);
    }

    @Test
    public void aboutShowsNameVersionAndSignature() {
        select(2);
        assertEquals("Show HTML Lite\n\nVersion 1.0\n\nby Brinodor",
                ((TextView) activity.findViewById(R.id.info)).getText().toString());
    }

    @Test
    public void pageScriptsLogConsoleAndShowAlert() {
        WebView view = webView();
        shadowOf(view).getWebChromeClient().onConsoleMessage(
                new ConsoleMessage("oops", "page.js", 7, ConsoleMessage.MessageLevel.ERROR));
        assertEquals("oops -- line 7",
                ShadowLog.getLogsForTag("com.brinodor.showhtmllite.fragment.BrowserChromeClient").get(0).msg);

        // True means the client handled the alert itself; the JsResult listener does nothing, as
        // the test never confirms the alert.
        assertTrue(shadowOf(view).getWebChromeClient().onJsAlert(view, loadedUrl(), "Hi there", new JsResult(r -> { })));
        assertEquals("Hi there", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
