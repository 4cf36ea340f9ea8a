package com.brinodor.showhtmllite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.FrameLayout;

import com.brinodor.showhtmllite.activity.BaseActivity;
import com.brinodor.showhtmllite.fragment.BrowserFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private final ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private WebView webView(BaseActivity activity) {
        return (WebView) ((FrameLayout) activity.findViewById(R.id.web_view_window)).getChildAt(0);
    }

    @Test
    public void launcherShowsBrowserWithFirstPage() {
        BaseActivity activity = controller.setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof BrowserFragment);
        assertEquals("Browser", activity.getSupportActionBar().getTitle());
        assertEquals("http://www.google.com", shadowOf(webView(activity)).getLastLoadedUrl());
    }
}
