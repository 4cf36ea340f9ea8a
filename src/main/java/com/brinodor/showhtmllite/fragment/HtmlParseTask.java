/*
 * AsyncTask that turns a page's HTML into a TableLayout with one numbered row per source line.
 * doInBackground runs parseHtml with the HTML and base URL pair from ShowHtmlFragment.
 * onPostExecute then passes the table to showTable, which swaps it into the fragment's container
 * in place of the loading spinner.
 */
package com.brinodor.showhtmllite.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.brinodor.showhtmllite.R;

import org.jsoup.Jsoup;

/**
 * Parses HTML in the background and builds a table of numbered source lines.
 * 
 */
class HtmlParseTask extends AsyncTask<String, String, TableLayout> {

    final ShowHtmlFragment fragment;

    HtmlParseTask(ShowHtmlFragment frg) {
        fragment = frg;
    }

    protected TableLayout parseHtml(String... htmlArg) {
        // htmlArg[0] is the HTML and htmlArg[1] is the base URI for Jsoup; the reserialized
        // document is what gets displayed.
        String html = Jsoup.parse(htmlArg[0], htmlArg[1]).toString();
        // Adds a line break to match source code view and display source code 
        html = html.replace("><", ">\n<");
        // For example, <p><b>x</b></p> becomes <p>, <b>x</b> and </p> on three lines, giving three
        // rows.
        String htmlLines[] = html.split("\n");

        TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        TableLayout table = new TableLayout(fragment.getActivity());
        table.setLayoutParams(layoutParams);
        table.removeAllViews();
        // Row labels start at 1, so the first row reads "1.".
        int index = 1;
        for (String line : htmlLines) {
            TableRow row = (TableRow) ((LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_table_row, null);

            TextView indexCell = (TextView) row.findViewById(R.id.number_line);
            indexCell.setText(String.valueOf(index) + ".");

            int color = fragment.getResources().getColor(R.color.violet);
            indexCell.setTextColor(color);

            TextView content = (TextView) row.findViewById(R.id.content_line);
            content.setText(line);
            table.addView(row);
            index++;
        }
        return table;

    }

    protected void showTable(TableLayout table) {

        super.onPostExecute(table);
        FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // TOP gravity pins the table to the top, replacing the centered full-size layout set for
        // the spinner.
        fp.gravity = Gravity.TOP;
        fragment.container.setLayoutParams(fp);
        // Removes the spinner before adding the table, so only the table stays in the container.
        fragment.container.removeAllViews();
        fragment.container.addView(table);

    }

    @Override
    protected TableLayout doInBackground(String... htmlArgs) {
        return parseHtml(htmlArgs);
    }

    @Override
    protected void onPostExecute(TableLayout result) {
        showTable(result);
    }

}
