/**
 * Stand-in for the maker's SDK (com.polestar.core): the plain screen of the SDK's pages (debug tools,
 * settings, withdraw): a title and a scrolling column of rows built in code.
 */
package com.polestar.core.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ListPageActivity extends Activity {

    /** One row of the page. */
    public interface Row {
        View createView(Activity activity);
    }

    private static final String EXTRA_PAGE = "page";
    private static final AtomicInteger NEXT_PAGE = new AtomicInteger();
    private static final Map<Integer, Page> PAGES = new ConcurrentHashMap<>();

    private static final class Page {
        final String title;
        final List<Row> rows;

        Page(String title, List<? extends Row> rows) {
            this.title = title;
            this.rows = new ArrayList<>(rows);
        }
    }

    private int pageId;

    public static void open(Context context, String title, List<? extends Row> rows) {
        int id = NEXT_PAGE.incrementAndGet();
        PAGES.put(id, new Page(title, rows));
        Intent intent = new Intent(context, ListPageActivity.class).putExtra(EXTRA_PAGE, id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A row showing a title and a value under it. */
    public static Row textRow(String title, String value) {
        return activity -> {
            LinearLayout box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setPadding(0, 12, 0, 12);
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            TextView valueView = new TextView(activity);
            valueView.setText(value);
            box.addView(titleView);
            box.addView(valueView);
            return box;
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageId = getIntent().getIntExtra(EXTRA_PAGE, 0);
        Page page = PAGES.get(pageId);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(32, 32, 32, 32);
        if (page != null) {
            setTitle(page.title);
            TextView titleView = new TextView(this);
            titleView.setText(page.title);
            titleView.setTextSize(20);
            column.addView(titleView);
            for (Row row : page.rows) {
                column.addView(row.createView(this));
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(column);
        setContentView(scroll);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            PAGES.remove(pageId);
        }
    }
}
