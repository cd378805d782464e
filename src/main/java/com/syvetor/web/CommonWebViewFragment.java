/*
 * Shows one web page in the QuanWebView that is this fragment's root view, and serves as the
 * WebPageHost that the page's script interface calls into. Through that interface the page sets
 * three flags: reload after login, resume/pause script callbacks and taking over the back key. The
 * lifecycle, EventBus and back-press code read those flags later. Most host methods just forward
 * to quanWebView and do nothing once the view is destroyed and the field is null. The URL and load
 * options are read from the arguments with CommonDialogWebViewActivity's keys.
 */
package com.syvetor.web;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.fragment.LayoutBaseFragment;
import com.syvetor.business.push.PushEventReceiver;
import com.syvetor.business.router.account.AccountRouteTarget;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebConstants;
import com.syvetor.business.web.WebPageHost;
import com.syvetor.business.web.WebViewHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.StatusBarUtils;

/**
 * 全屏网页：QuanWebView 显示 arguments 里的 URL，页面的 JS 请求经 BaseWebInterface 交到这里
 */
public class CommonWebViewFragment extends LayoutBaseFragment implements WebPageHost {

    /**
     * Null before onViewCreated and after onDestroyView, which is why every forwarding method
     * checks it.
     */
    private QuanWebView quanWebView;
    /**
     * Set by enableReloadWhenLogin and read by reloadIfWanted.
     */
    private boolean reloadWhenLogin;
    /**
     * Set by enableOnResumeOnPause. When true, onResume runs SCRIPT_A and onPause runs SCRIPT_B in
     * the page.
     */
    private boolean callbackWhenResumAndPause;
    /**
     * Set by enableOnBackPressed. When true, back presses run SCRIPT_C in the page instead of
     * moving through history.
     */
    private boolean takeOverBackPressed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events still arrive while the
        // view is gone. The handlers reach the view only through null-checked calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.web_fragment_common_webview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The inflated layout's root must be a QuanWebView, or this cast throws.
        quanWebView = (QuanWebView) view;
        CommonCoveredActionBar actionBar = view.findViewById(R.id.covered_action_bar);
        actionBar.setBackClickListener(v -> close());
        actionBar.setTitleWithListener(null, new CommonCoveredActionBar.ActionBarListener() {
            @Override
            public void onStatusBarDarkChanged(boolean dark) {
                // A dark bar clears the light status bar mode and a light bar sets it, so the
                // status bar follows the covered action bar.
                if (dark) {
                    StatusBarUtils.clearStatusBarLightMode(getActivity());
                } else {
                    StatusBarUtils.setStatusBarLightMode(getActivity());
                }
            }

            @Override
            public void onCoveredMode(int visibility) {
                // 这个页面没有另外的标题栏
            }

            @Override
            public void onNormalMode(int visibility) {
            }
        });
        // Each scroll offset of the web view is passed to the action bar.
        quanWebView.setScrollListener(actionBar::setScrollOffset);
        // Connects the page's script calls to this fragment as its host, before any load below.
        quanWebView.createWebInterface(this);

        Bundle args = getArguments();
        String url = args == null ? null : args.getString(CommonDialogWebViewActivity.KEY_URL);
        // With no arguments or an empty URL the view stays blank and nothing loads.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Both flags default to true when absent. A bundle holding only KEY_URL is therefore
        // loaded through the POST branch with a null KEY_DATA and with headers.
        boolean withHead = args.getBoolean(CommonDialogWebViewActivity.KEY_WITH_HEAD, true);
        if (args.getBoolean(CommonDialogWebViewActivity.KEY_USE_POST, true)) {
            quanWebView.loadUrl(url, args.getString(CommonDialogWebViewActivity.KEY_DATA), withHead);
        } else {
            quanWebView.loadUrl(url, withHead);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (quanWebView != null) {
            quanWebView.onResumeWebView();
            // The page's resume hook runs only after the WebView itself has been resumed.
            if (callbackWhenResumAndPause) {
                WebViewHelper.evaluateScript((BaseWebView) quanWebView.getWebView(), WebConstants.WebScripts.SCRIPT_A);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (quanWebView != null) {
            quanWebView.onPauseWebView();
            if (callbackWhenResumAndPause) {
                WebViewHelper.evaluateScript((BaseWebView) quanWebView.getWebView(), WebConstants.WebScripts.SCRIPT_B);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        if (quanWebView == null) {
            return false;
        }
        // A page takeover wins over history: SCRIPT_C runs and the press is consumed even when the
        // WebView could go back.
        if (takeOverBackPressed) {
            WebViewHelper.evaluateScript((BaseWebView) quanWebView.getWebView(), WebConstants.WebScripts.SCRIPT_C);
            return true;
        }
        if (quanWebView.canGoBack()) {
            quanWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is released and the field cleared, so later calls from the page or from
        // EventBus do nothing.
        if (quanWebView != null) {
            quanWebView.release();
            quanWebView = null;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** 页面要求过登录后重新加载时重新加载 */
    void reloadIfWanted() {
        // Called by CommonWebViewActivity's handler, or by this fragment's own handler when hosted
        // elsewhere.
        if (reloadWhenLogin) {
            reload();
        }
    }

    /** 登录状态变了；放在 CommonWebViewActivity 里时由 Activity 转来，这里不重复处理 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountRouteTarget(AccountRouteTarget event) {
        // Inside CommonWebViewActivity the activity already forwards this event, so handling it
        // here too would reload the page twice.
        if (!(getActivity() instanceof CommonWebViewActivity)) {
            reloadIfWanted();
        }
    }

    /** 来了推送：页面内容可能变了，重新加载 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushEventReceiver(PushEventReceiver event) {
        // Reloads on every push event, whatever reloadWhenLogin holds.
        reload();
    }

    @Override
    public void close() {
        Activity activity = getActivity();
        // getActivity is null while detached, and then close does nothing.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void reload() {
        if (quanWebView != null) {
            quanWebView.reload();
        }
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public String getWebviewTitle() {
        // Returns an empty string rather than null when there is no web view.
        return quanWebView == null || quanWebView.getWebView() == null ? "" : quanWebView.getWebView().getTitle();
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Returns {0, 0} once the view has been destroyed.
        return quanWebView == null ? new int[]{0, 0} : quanWebView.getWebViewLocationOnScreen();
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return quanWebView == null ? null : quanWebView.getFeedAdContainer();
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        callbackWhenResumAndPause = enable;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
        // 这个页面不上报广告 SDK 统计
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (quanWebView != null) {
            quanWebView.enablePullToRefresh(enable);
        }
    }

    @Override
    public void pullToRefresh() {
        if (quanWebView != null) {
            quanWebView.pullToRefresh();
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
    }

    @Override
    public void onRefreshComplete() {
        if (quanWebView != null) {
            quanWebView.onRefreshComplete();
        }
    }

    @Override
    public void setActionButtons(String json) {
        if (quanWebView != null) {
            quanWebView.setActionButtons(json);
        }
    }

    @Override
    public void updateCoveredActionBar(JSONObject barInfo) {
        if (quanWebView != null) {
            quanWebView.updateCoveredActionBar(barInfo);
        }
    }

    @Override
    public void updateTipStatus(int status) {
    }

    @Override
    public void showLoadingPage() {
        if (quanWebView != null) {
            quanWebView.showLoadingPage();
        }
    }

    @Override
    public void hideLoadingPage() {
        if (quanWebView != null) {
            quanWebView.hideLoadingPage();
        }
    }

    @Override
    public void showLoadingDialog() {
        // Only a BaseLoadingActivity host can show the dialog; for any other host the request is
        // ignored.
        if (getActivity() instanceof BaseLoadingActivity) {
            ((BaseLoadingActivity) getActivity()).showLoadingDialog();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (getActivity() instanceof BaseLoadingActivity) {
            ((BaseLoadingActivity) getActivity()).hideLoadingDialog();
        }
    }
}
