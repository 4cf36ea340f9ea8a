/*
 * Fragment that displays a page's HTML source as numbered rows. newInstance keeps one shared
 * instance whose URL and HTML are fixed by the first call until clearInstance is called. onCreate
 * copies them from the arguments. onCreateView then shows a centered spinner and starts an
 * HtmlParseTask, which later replaces the spinner with the table through the container field.
 */
package com.brinodor.showhtmllite.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.brinodor.showhtmllite.R;
import com.brinodor.showhtmllite.activity.BaseActivity;

/**
 * Shows the parsed HTML source of a page, one numbered line per row.
 * 
 */
public class ShowHtmlFragment extends Fragment {

    /*
     * Singleton instance
     */
    private static ShowHtmlFragment instance = null;

    /**
     * Empty unless arguments exist when onCreate runs.
     */
    private String url = "";
    private String content = "";

    /**
     * Returns the shared instance of this fragment, creating it with the given
     * arguments on first use.
     * @param sectionNumber Menu index number
     * @param url page URL
     * @param content Page HTML source code
     * @return ShowHtmlFragment instance
     */
    public static ShowHtmlFragment newInstance(int sectionNumber, String url, String content) {
        // While an instance exists, the new URL and content are ignored and the old page is
        // returned; clearInstance must run first to show a different page.
        if (instance == null) {
            instance = new ShowHtmlFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", sectionNumber);
            args.putString("URL", url);
            args.putString("CONTENT", content);
            instance.setArguments(args);
        }
        return instance;
    }

    /**
     * Drops the shared instance so the next newInstance call builds a fresh fragment with new
     * arguments.
     */
    public static void clearInstance() {
        instance = null;
    }

    public ShowHtmlFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((BaseActivity) activity).setSectionTitle(getArguments().getInt("section_number"));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            url = getArguments().getString("URL");
            content = getArguments().getString("CONTENT");
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getActivity().getMenuInflater().inflate(R.menu.menu_show, menu);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_show_html, container, false);
        this.container = (FrameLayout) rootView.findViewById(R.id.show_html_view);

        // Indeterminate spinner shown until HtmlParseTask.showTable removes it.
        ProgressBar pb = new ProgressBar(getActivity());
        pb.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress));
        FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        fp.gravity = Gravity.CENTER;

        this.container.setLayoutParams(fp);
        this.container.addView(pb);

        HtmlParseTask task = new HtmlParseTask(this);
        // Content goes first and URL second, matching how parseHtml reads htmlArg[0] and
        // htmlArg[1].
        task.execute(content, url);

        setHasOptionsMenu(true);
        return rootView;
    }

    /**
     * Set in onCreateView before the task starts, and read by HtmlParseTask to swap in the table.
     */
    FrameLayout container;
}
