/*
 * Renders a web page's action bar buttons into a container and runs a tapped button's script in
 * the bound web view. bindButtons clears the container and builds one of two layouts. In "more"
 * mode it adds a single entry that opens an ActionBarButtonWindow dropdown listing every button.
 * Otherwise it adds one inflated view per button. Both paths report taps as an index into
 * buttonList, which onButtonClicked evaluates. The web view, container and list are shared state
 * set by bindButtons, and release clears it.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Implements ActionBarButtonCallback so the dropdown window, which receives this controller
 * through setData, can route selections to onButtonClicked.
 */
public class ActionBarButtonController implements ActionBarButtonCallback {

    public Context context;
    private BaseWebView webView;
    private LinearLayout container;
    public ActionBarButtonList buttonList;
    /**
     * Created on the first "more" bind and reused by later binds until release destroys it.
     */
    private ActionBarButtonWindow moreWindow;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    /**
     * buttonList must be non-null because isMoreType is called on it at once. The container and
     * web view are kept for onButtonClicked.
     */
    public void bindButtons(ActionBarButtonList buttonList, LinearLayout container, BaseWebView webView) {
        this.buttonList = buttonList;
        this.webView = webView;
        this.container = container;
        // Clearing first makes a repeated bind replace the previous buttons instead of adding to
        // them.
        container.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (buttonList.isMoreType()) {
            // Inflated without a parent, so the XML root's layout attributes are not applied, and
            // addView gives it the container's default parameters.
            final RelativeLayout moreLayout = (RelativeLayout) layoutInflater.inflate(R.layout.webview_action_bar_button_more,null);
            container.addView(moreLayout);
            // This dot follows the list-level flag, not any single button's flag.
            if (buttonList.hasRedpoint()) {
                moreLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }

            if (moreWindow == null){
                moreWindow = new ActionBarButtonWindow(context);
            }
            // setData runs on every bind, so a reused window always lists the current buttons.
            moreWindow.setData(buttonList.getButtons(),this);
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The x offset pulls the window left by its own width, then right by 30% of
                    // the anchor. For example, with a window width of 300 and an anchor width of
                    // 100, the offset is -300 + 30 = -270. The window's right edge then lands 30
                    // px inside the anchor's left edge.
                    moreWindow.showAsDropDown(moreLayout,
                            -moreWindow.getWidth() + (int)(moreLayout.getWidth() * 0.3f), 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        } else {
            // Counts buttons in list order, so each view's tag equals its position in
            // getButtons().
            int index = 0;
            for (ActionBarButtonBean buttonBean: buttonList.getButtons()) {
                final RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.webview_action_bar_button, null);
                container.addView(layout);
                // Type 0 shows only the icon loaded from getSrc(), and type 1 shows getSrc() as
                // text. Any other value shows the icon plus getText() in the second text view.
                if (buttonBean.getType() == 0) {
                    Glide.with(layout.getContext()).load(buttonBean.getSrc()).into(((ImageView)layout.findViewById(R.id.icon)));
                    layout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                } else if (buttonBean.getType() == 1) {
                    ((TextView)layout.findViewById(R.id.text)).setText(buttonBean.getSrc());
                    layout.findViewById(R.id.text).setVisibility(View.VISIBLE);
                } else {
                    Glide.with(layout.getContext()).load(buttonBean.getSrc()).into(((ImageView)layout.findViewById(R.id.icon)));
                    layout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((TextView)layout.findViewById(R.id.text2)).setText(buttonBean.getText());
                    layout.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                }
                // 小红点
                if (buttonBean.hasRedPoint()) {
                    layout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }
                final int finalIndex = index;
                // The listener reads the index back from the tag instead of from the loop, so the
                // value passed to onButtonClicked is the one stored on the clicked view.
                layout.setTag(finalIndex);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unboxes the Integer stored by setTag above; a view without that tag
                        // would throw here.
                        int index = (int) view.getTag();
                        onButtonClicked(index);
                        // 处理红点显示
                        ActionBarButtonBean clickButtonBean = buttonList.getButtons().get(index);
                        if (clickButtonBean.hasRedPoint()) {
                            clickButtonBean.clearRedPoint();
                            layout.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                index++;
            }
        }
    }

    @Override
    public void onButtonClicked(int index) {
        // Before any bind or after release the web view is null and taps are ignored.
        if (webView == null) return;
        // A null entry is skipped. The index must lie within the list, because get throws
        // otherwise.
        if (buttonList.getButtons().get(index) == null) return;
        
        ActionBarButtonBean button = buttonList.getButtons().get(index);
        // The button's script is appended to a decoded prefix, and the combined text is evaluated
        // in the page.
        WebViewHelper.evaluateScript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}) + button.getJavascript());
        // In "more" mode the container's only child is the more entry at position 0. Its dot is
        // hidden once the list as a whole no longer reports a red point.
        if (buttonList.isMoreType() && !buttonList.hasRedpoint()) {
            container.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * After release, onButtonClicked returns early and the next "more" bind builds a new window.
     * bindButtons must be called again before the controller is used.
     */
    public void release() {
        webView = null;
        container = null;
        if (moreWindow != null) {
            moreWindow.destroy();
            moreWindow = null;
        }
    }
}
