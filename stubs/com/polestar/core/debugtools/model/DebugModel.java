/**
 * Stand-in for the maker's SDK (com.polestar.core): one group of the debug page, a title with its items,
 * or a title that runs an action when tapped.
 */
package com.polestar.core.debugtools.model;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.widget.ListPageActivity;

import java.util.ArrayList;
import java.util.List;

public class DebugModel {

    private final String title;
    private final Runnable action;
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(String title, Runnable action) {
        this.title = title;
        this.action = action;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(title, null);
    }

    public static DebugModel newDebugModel(Context context, String title, Runnable action) {
        return new DebugModel(title, action);
    }

    public DebugModel appendItem(DebugModelItem item) {
        if (item != null) {
            items.add(item);
        }
        return this;
    }

    /** Rows of this group on the debug page. */
    public List<ListPageActivity.Row> rows() {
        List<ListPageActivity.Row> rows = new ArrayList<>();
        if (action != null) {
            rows.add(activity -> {
                Button button = new Button(activity);
                button.setText(title);
                button.setOnClickListener(v -> action.run());
                return button;
            });
            return rows;
        }
        rows.add(activity -> {
            TextView header = new TextView(activity);
            header.setText(title);
            header.setTextSize(18);
            header.setTypeface(Typeface.DEFAULT_BOLD);
            header.setPadding(0, 24, 0, 8);
            return header;
        });
        rows.addAll(items);
        return rows;
    }
}
