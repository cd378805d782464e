/*
 * A list footer that switches among a loading view, a load-end view and a failure view. It looks
 * up these children after inflation, so it must be inflated from XML containing those ids before
 * setState is called. Each setState call hides all three views and then shows at most one.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

/**
 * 列表底部加载状态View
 */
public class CommonFooterView extends FrameLayout {

    /**
     * Fail and error both show the failure view and differ only in the prompt text they set.
     */
    public static final int STATE_FAIL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOAD_END = 2;
    public static final int STATE_ERROR = 3;

    private View loadEndView; // 到底文字显示View
    private View loadFailView; // 加载失败整个View
    private View loadingView; // 加载中View
    private TextView failPromptView; // 加载失败提示文字View

    public CommonFooterView(Context context) {
        super(context);
    }

    public CommonFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Children are looked up here and not in the constructors because this view inflates no layout
     * of its own. They come from the XML it is inflated from.
     */
    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        loadingView = findViewById(R.id.load_more_loading_view);
        loadFailView = findViewById(R.id.load_more_load_fail_view);
        failPromptView = (TextView) findViewById(R.id.tv_fail_prompt);
        loadEndView = findViewById(R.id.load_more_load_end_view);
    }

    /**
     * Hiding all three views first keeps at most one visible. A value outside 0 to 3 leaves the
     * footer showing nothing.
     */
    public void setState(int status) {
        loadingView.setVisibility(View.GONE);
        loadFailView.setVisibility(View.GONE);
        loadEndView.setVisibility(View.GONE);
        if (status == STATE_FAIL) { // 加载失败
            failPromptView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadFailView.setVisibility(View.VISIBLE);
        } else if (status == STATE_LOADING) { // 加载中
            loadingView.setVisibility(View.VISIBLE);
        } else if (status == STATE_LOAD_END) { // 到底
            loadEndView.setVisibility(View.VISIBLE);
        } else if (status == STATE_ERROR) { // 加载错误
            failPromptView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadFailView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置页脚背景色
     */
    public void setFooterBackground(int color) {
        setBackgroundColor(color);
    }

}
