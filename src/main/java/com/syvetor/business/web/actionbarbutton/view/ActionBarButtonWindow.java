/*
 * Popup that lists action-bar buttons as rows of fixed height, inflated from a layout. setData
 * rebuilds all rows from a button list and sets the popup width to the measured width of the
 * content. Tapping a row clears its red dot in the bean and on screen, closes the popup and then
 * passes the row's index to the callback. destroy dismisses the popup and removes the rows.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;

import java.util.List;

/**
 * “更多”按钮弹出的按钮列表
 */
public class ActionBarButtonWindow extends PopupWindow {

    private final Context context;
    private final LinearLayout listView;

    public ActionBarButtonWindow(Context context) {
        super(context);
        this.context = context;
        listView = new LinearLayout(context);
        listView.setOrientation(LinearLayout.VERTICAL);
        listView.setBackgroundColor(Color.WHITE);
        setContentView(listView);
        // A non-null background together with outside touch lets a tap outside the popup close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setData(List<ActionBarButtonBean> buttons, ActionBarButtonCallback callback) {
        // Removes rows from an earlier setData, so calling it again does not add duplicate rows.
        listView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        int rowHeight = context.getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height);
        for (int i = 0; i < buttons.size(); i++) {
            ActionBarButtonBean button = buttons.get(i);
            View row = inflater.inflate(R.layout.webview_action_bar_button, listView, false);
            ImageView icon = row.findViewById(R.id.icon);
            // Type 1 shows src as text. Other types load src as an image, and any type other than
            // 0 also shows the text field in text2; e.g. type 2 shows an icon plus text.
            if (button.getType() == 1) {
                TextView text = row.findViewById(R.id.text);
                text.setText(button.getSrc());
                text.setVisibility(View.VISIBLE);
            } else {
                Glide.with(context).load(button.getSrc()).into(icon);
                icon.setVisibility(View.VISIBLE);
                if (button.getType() != 0) {
                    TextView text2 = row.findViewById(R.id.text2);
                    text2.setText(button.getText());
                    text2.setVisibility(View.VISIBLE);
                }
            }
            final View redPoint = row.findViewById(R.id.redpoint);
            // INVISIBLE rather than GONE keeps the row layout the same whether or not the dot
            // shows.
            redPoint.setVisibility(button.hasRedPoint() ? View.VISIBLE : View.INVISIBLE);
            // Copy of i captured by the click lambda; it matches the button's position in the list
            // passed to setData.
            final int index = i;
            row.setOnClickListener(v -> {
                button.clearRedPoint();
                redPoint.setVisibility(View.INVISIBLE);
                dismiss();
                if (callback != null) {
                    callback.onButtonClicked(index);
                }
            });
            listView.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
        // 宽度按内容量好，调用方用它算弹窗的横向偏移
        listView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setWidth(listView.getMeasuredWidth());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void destroy() {
        dismiss();
        listView.removeAllViews();
    }
}
