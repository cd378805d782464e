/** Stand-in for the maker's SDK (com.polestar.core): debug row to pick one of a list of choices. */
package com.polestar.core.debugtools.model.subitem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.polestar.core.widget.ListPageActivity;

import java.util.List;

public class DebugModelItemChangeFac {

    public <T> DebugModelItem create(DebugModelItemChange.ISettingChange<T> setting) {
        return new DebugModelItemChange<>(setting);
    }

    public static class DebugModelItemChange<T> extends DebugModelItem {
        private final ISettingChange<T> setting;

        DebugModelItemChange(ISettingChange<T> setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Activity activity) {
            View view = ListPageActivity.textRow(setting.showTitle(), setting.defaultChange()).createView(activity);
            view.setOnClickListener(v -> {
                List<ExpandItem<T>> choices = setting.defaultValue();
                String[] titles = new String[choices.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = choices.get(i).showTitle();
                }
                new AlertDialog.Builder(activity)
                        .setTitle(setting.changePageTitle())
                        .setItems(titles, (dialog, which) -> setting.onChangeValue(activity, choices.get(which)))
                        .show();
            });
            return view;
        }

        public interface ISettingChange<T> {
            String showTitle();

            String changePageTitle();

            /** The current choice, as shown on the row. */
            String defaultChange();

            List<ExpandItem<T>> defaultValue();

            void onChangeValue(Context context, ExpandItem<T> item);
        }
    }
}
