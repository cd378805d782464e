/** Stand-in for the maker's SDK (com.polestar.core): debug row showing a value; tapping copies it. */
package com.polestar.core.debugtools.model.subitem;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.polestar.core.widget.ListPageActivity;

public class DebugModelItemCopyFac {

    public DebugModelItem create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {
        private final ISettingCopy setting;

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Activity activity) {
            String value = setting.defaultValue();
            View view = ListPageActivity.textRow(setting.showTitle(), value).createView(activity);
            view.setOnClickListener(v -> {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), value));
                Toast.makeText(activity, "copied", Toast.LENGTH_SHORT).show();
            });
            return view;
        }

        public interface ISettingCopy {
            String showTitle();

            String defaultValue();
        }
    }
}
