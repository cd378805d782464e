/*
 * A header that sits over page content, starts fully transparent and fades in as the host reports
 * scroll offsets. bindFromJson reads a JSON object and chooses covered or normal mode. In covered
 * mode, applyStyle records whether fading and a dark theme apply. setScrollOffset turns each
 * offset into an alpha, and updateStatusBarStyle reports the status bar tone through
 * ActionBarListener. The listener has to be stored through setTitleWithListener before
 * bindFromJson or any scroll call, because the paths that reach it call it directly.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.base.utils.ScreenBitmapUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import unnamed.ViewVisibility;

/**
 * 覆盖在内容上方、随滚动渐显的ActionBar
 */

public class CommonCoveredActionBar extends FrameLayout {

    /**
     * Host callbacks. The two mode callbacks receive a View visibility constant: GONE when covered
     * mode is chosen and VISIBLE when normal mode is chosen.
     */
    public interface ActionBarListener {
        void onStatusBarDarkChanged(boolean dark);
        void onCoveredMode(int visibility);
        void onNormalMode(int visibility);
    }

    private ImageView backButton;
    private TextView titleView;
    private LinearLayout menuContainer;
    private ImageView backgroundImage;
    private View statusBarView;
    private ActionBarListener listener;
    /**
     * Set by applyStyle. When false, scroll offsets still change alpha but never report a status
     * bar tone.
     */
    private boolean isFadeEnabled;
    private boolean isDarkTheme;
    /**
     * Last ratio of scroll offset to scrollRange, kept so refreshStatusBar can report the tone
     * again without a new scroll event.
     */
    private float alphaRatio;
    /**
     * Status bar height plus the action bar dimension, in pixels. The background image is sized to
     * it, and it is subtracted from the JSON height to get the scroll range.
     */
    private int minHeight;
    /**
     * Scroll offset in pixels at which alpha reaches 1. It starts at 200 and is replaced only when
     * the JSON height exceeds minHeight.
     */
    private int scrollRange;
    private RelativeLayout contentLayout;

    public CommonCoveredActionBar(Context context) {
        this(context, null);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.business_common_covered_actionbar_layout, this);
        initViews();
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        contentLayout = findViewById(R.id.rl_content);
        titleView = findViewById(R.id.tv_title);
        statusBarView = findViewById(R.id.view_status_bar);
        backgroundImage = findViewById(R.id.iv_bg);
        menuContainer = findViewById(R.id.ll_menu_container);
        DeviceInfo.applyStatusBarHeight(AppHelper.getApplication(),statusBarView);

        // Starts invisible, and setScrollOffset raises alpha as the content scrolls.
        setAlpha(0f);
        scrollRange = 200;
        minHeight = DeviceInfo.getStatusBarHeight(getContext())+getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height);
    }
    public LinearLayout getMenuContainer() {
        return menuContainer;
    }

    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }
    private void setTitleColor(int color) {
        titleView.setTextColor(color);
    }
    public void setBackClickListener(OnClickListener onClickListener) {
        if (this.backButton != null) {
            this.backButton.setOnClickListener(onClickListener);
        }
    }
    public void hideBackButton() {
        ViewVisibility.hide(backButton);
    }
    private void showBackButton() {
        ViewVisibility.show(backButton);
    }
    private void setTopBarColor(int color) {
        this.contentLayout.setBackgroundColor(color);
    }
    private void loadBackgroundImage(String imageUrl) {
        // The height is written into the existing layout params before loading, so the image spans
        // the status bar plus the bar.
        backgroundImage.getLayoutParams().height = minHeight;
        Glide.with(getContext()).load(imageUrl).into(backgroundImage);
        backgroundImage.setVisibility(VISIBLE);
    }
    /**
     * The title is applied only when non-empty. The listener stored here is used later by
     * bindFromJson, applyStyle and updateStatusBarStyle.
     */
    public void setTitleWithListener(String str, ActionBarListener actionBarListener) {
        setTitle(str);
        this.listener = actionBarListener;
    }
    /**
     * Reads type, title, title color, background color, image URL, style and a height in dp, each
     * under a key produced by StringDecoder. Missing entries fall back to 0, empty, 0, -1, empty,
     * 1 and 0.
     */
    public void bindFromJson(JSONObject json) {
        int type = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String title = json.optString(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        int titleColor = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        int bgColor = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String imageUrl = json.optString(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        int style = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        int div_height = ScreenBitmapUtils.dpToPx(json.optInt(
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
        // Example: if the converted height is 900px and minHeight is 200px, scrollRange becomes
        // 700, so alpha reaches 1 after 700px of scrolling. A height that does not exceed
        // minHeight keeps the previous range.
        if (div_height-minHeight>0){
            scrollRange = div_height-minHeight;
        }
        // Type 1 calls onCoveredMode(GONE), shows this view and applies the style. Type 2 calls
        // onNormalMode(VISIBLE) and hides this view. Any other type only hides this view without
        // notifying the listener.
        switch (type) {
            case 1:
                listener.onCoveredMode(View.GONE);
                setVisibility(VISIBLE);
                applyStyle(style);
                break;
            case 2:
                listener.onNormalMode(View.VISIBLE);
                setVisibility(GONE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
        // Title, title color and background are applied after the mode switch whatever the type,
        // so even a hidden bar is filled in.
        setTitle(title);
        if (titleColor != 0) {
            setTitleColor(titleColor);
        }
        // An image URL takes precedence over bgColor. With the default of -1, the bar is painted
        // opaque white, since -1 is the color int 0xFFFFFFFF.
        if (TextUtils.isEmpty(imageUrl)) {
            setTopBarColor(bgColor);
        } else {
            loadBackgroundImage(imageUrl);
        }
    }

    /**
     * Style 2 gives no fade, a light theme and a white title. Style 3 gives fade, a dark theme and
     * a white title. Style 4 gives no fade, a dark theme and a dark title. Any other value,
     * including the default 1, gives fade, a light theme and a dark title.
     */
    private void applyStyle(int style) {
        // 白色标题与白色返回按钮
        boolean whiteStyle = false;
        switch (style) {
            case 2:
                isFadeEnabled = false;
                isDarkTheme = false;
                whiteStyle = true;
                break;
            case 3:
                isDarkTheme = true;
                isFadeEnabled = true;
                whiteStyle = true;
                break;
            case 4:
                isDarkTheme = true;
                isFadeEnabled = false;
                break;
            default:
                isDarkTheme = false;
                isFadeEnabled = true;
                break;
        }
        // Reports the inverse of isDarkTheme straight away. This matches what updateStatusBarStyle
        // reports for fading styles while alpha is at or below 0.6.
        this.listener.onStatusBarDarkChanged(!this.isDarkTheme);
        Resources resources = getResources();
        setTitleColor(whiteStyle ? -1 : resources.getColor(R.color.color_222222));
        // The icon is swapped only while the back button is visible, so after hideBackButton it
        // stays as it was.
        if (backButton.getVisibility() == VISIBLE) {
            this.backButton.setImageResource(whiteStyle ? R.drawable.business_common_action_bar_back : R.drawable.business_common_back_icon);
        }
    }
    public void setScrollOffset(int currentY) {
        // Example: currentY 100 with scrollRange 200 gives 0.5. The ratio is not bounded here, so
        // 400 gives 2.0.
        this.alphaRatio = ((float) currentY) / ((float) this.scrollRange);
        setAlpha(this.alphaRatio);
        updateStatusBarStyle(this.alphaRatio);
    }

    /**
     * Above 0.6, dark themes report true and light themes report false; at or below 0.6 the
     * reverse is reported. It reports on every call, even when the tone has not changed.
     */
    private void updateStatusBarStyle(float alpha) {
        if (this.isFadeEnabled) {
            if (this.isDarkTheme) {
                if (alpha > 0.6f) {
                    listener.onStatusBarDarkChanged(true);
                } else {
                    listener.onStatusBarDarkChanged(false);
                }
            } else if (alpha > 0.6f) {
                listener.onStatusBarDarkChanged(false);
            } else {
                listener.onStatusBarDarkChanged(true);
            }
        }
    }
    /**
     * Sends the tone again for the last stored ratio without a new offset. It does nothing for
     * styles without fade.
     */
    public void refreshStatusBar() {
        updateStatusBarStyle(alphaRatio);
    }
}
