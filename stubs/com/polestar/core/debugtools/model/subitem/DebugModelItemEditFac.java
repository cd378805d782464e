/** Stand-in for the maker's SDK (com.polestar.core): debug row with a value to edit in a dialog. */
package com.polestar.core.debugtools.model.subitem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DebugModelItemEditFac {

    public DebugModelItem create(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static DebugModelItem createJumpTest(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {
        private final ISettingEdit setting;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Activity activity) {
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(activity);
            title.setText(setting.showTitle());
            TextView value = new TextView(activity);
            value.setText(setting.defaultValue());
            Button edit = new Button(activity);
            edit.setText(setting.rightButtonShow());
            edit.setOnClickListener(v -> {
                EditText input = new EditText(activity);
                input.setText(value.getText());
                new AlertDialog.Builder(activity)
                        .setTitle(setting.editDialogTitleShow())
                        .setView(input)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            String text = input.getText().toString();
                            if (setting.onChangeValue(activity, text)) {
                                value.setText(text);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            });
            row.addView(title);
            row.addView(value);
            row.addView(edit);
            return row;
        }

        public interface ISettingEdit {
            String showTitle();

            String editDialogTitleShow();

            String rightButtonShow();

            String defaultValue();

            boolean onChangeValue(Context context, String value);
        }

        /** An edit setting whose texts are given at construction. */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String defaultValue;
            private final String title;
            private final String dialogTitle;
            private final String buttonText;

            public JumpTestISettingEdit(String defaultValue, String title, String dialogTitle, String buttonText) {
                this.defaultValue = defaultValue;
                this.title = title;
                this.dialogTitle = dialogTitle;
                this.buttonText = buttonText;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return buttonText;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }
        }
    }
}
