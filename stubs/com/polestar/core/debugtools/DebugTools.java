/** Stand-in for the maker's SDK (com.polestar.core): collects debug models and shows them on a list page. */
package com.polestar.core.debugtools;

import android.content.Context;

import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.widget.ListPageActivity;

import java.util.ArrayList;
import java.util.List;

public final class DebugTools {

    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();

    private DebugTools(Context context) {
        this.context = context;
    }

    public static DebugTools with(Context context) {
        return new DebugTools(context);
    }

    public DebugTools appendModel(DebugModel model) {
        if (model != null) {
            models.add(model);
        }
        return this;
    }

    public void show() {
        List<ListPageActivity.Row> rows = new ArrayList<>();
        for (DebugModel model : models) {
            rows.addAll(model.rows());
        }
        ListPageActivity.open(context, "Debug", rows);
    }
}
