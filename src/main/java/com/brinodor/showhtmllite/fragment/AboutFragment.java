/*
 * Fragment that shows the app name, the installed package version and a signature string in one
 * text view. newInstance hands out a single shared instance. On attach it sets the host activity's
 * section title. onCreateView fills the text synchronously through showVersion, so the placeholder
 * text is overwritten before the view is returned.
 */
package com.brinodor.showhtmllite.fragment;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinodor.showhtmllite.R;
import com.brinodor.showhtmllite.activity.BaseActivity;

/**
 * Shows the app name, version and signature.
 *
 */

public class AboutFragment extends Fragment {

    /*
     * Singleton instance
     */
    private static AboutFragment instance = null;

    /**
     * Returns the shared instance of this fragment, creating it for the given
     * section number on first use.
     * @param sectionNumber Menu index number
     * @return AboutFragment instance
     */
    public static AboutFragment newInstance(int sectionNumber) {
        // Only the first call creates the fragment, so a later call with a different section
        // number still returns the instance holding the first number.
        if (instance == null) {
            instance = new AboutFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", sectionNumber);
            instance.setArguments(args);
        }
        return instance;
    }


    private void showVersion(TextView info)
    {
        // Stays 1.0 when the package lookup throws NameNotFoundException.
        String versionName = "1.0";
        try {
            versionName =  getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
        }
        String version = getString(R.string.app_version, versionName);
        info.setText(getString(R.string.app_name) + "\n\n" + version + "\n\n" + getString(R.string.signiture));

    }

    public AboutFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        // Requires the host to be a BaseActivity; any other activity throws ClassCastException
        // here.
        super.onAttach(activity);
        ((BaseActivity) activity).setSectionTitle(getArguments().getInt("section_number"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        getActivity().getMenuInflater().inflate(R.menu.global, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        setHasOptionsMenu(true);
        TextView info = (TextView) rootView.findViewById(R.id.info);
        // The next call on the same thread replaces this placeholder, so it is never left on
        // screen.
        info.setText(R.string.wait);
        showVersion(info);
        return rootView;
    }

}
