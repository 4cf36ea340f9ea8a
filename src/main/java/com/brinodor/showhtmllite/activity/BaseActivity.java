package com.brinodor.showhtmllite.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brinodor.showhtmllite.R;
import com.brinodor.showhtmllite.fragment.BrowserFragment;
import com.brinodor.showhtmllite.fragment.OnHtmlListener;

/**
 * Launcher activity that hosts the app's sections.
 *
 */
public class BaseActivity extends AppCompatActivity implements OnHtmlListener {

    private String html = "";
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, BrowserFragment.newInstance(0, url)).commit();
    }

    /**
     * Shows the name of the given section in the action bar.
     * @param sectionNumber Menu index number
     */
    public void setSectionTitle(int sectionNumber) {
        getSupportActionBar().setTitle(getResources().getStringArray(R.array.sections)[sectionNumber]);
    }

    @Override
    public void onHtmlReady(String html, String url) {
        this.html = html;
        this.url = url;
    }
}
