/** Stand-in for the maker's SDK (com.polestar.core): debug row that is a button. */
package com.polestar.core.debugtools.model.subitem;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

public class DebugModelItemButtonFac {

    public DebugModelItem create(MISettingButton setting) {
        return new DebugModelItem() {
            @Override
            public View createView(Activity activity) {
                Button button = new Button(activity);
                button.setText(setting.title);
                button.setOnClickListener(v -> setting.onClick(activity));
                return button;
            }
        };
    }

    public abstract static class MISettingButton {
        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        public abstract void onClick(Context context);
    }
}
