/*
 * Hosts one CommonWebViewFragment in a FrameLayout built in code, and hands the intent extras to
 * that fragment as its arguments. The container's view id is generated once and kept in the saved
 * state. After the activity is recreated, findFragmentById can then find the fragment that the
 * FragmentManager restored, instead of adding a second one. While alive, the activity stays
 * registered on EventBus and forwards login changes to the fragment. It lets the fragment handle
 * back presses before it closes.
 */
package com.syvetor.web;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.router.account.AccountRouteTarget;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全屏网页：打开 intent 里的 URL（参数同 CommonDialogWebViewActivity 的 KEY_URL、KEY_USE_POST、KEY_WITH_HEAD、KEY_DATA），
 * 网页由 CommonWebViewFragment 显示
 */
public class CommonWebViewActivity extends BaseLoadingActivity {

    /**
     * Bundle key under which the generated container id survives recreation.
     */
    private static final String KEY_CONTAINER_ID = "common_web_container_id";

    private CommonWebViewFragment fragment;

    private int containerId = View.NO_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        if (savedInstanceState != null) {
            containerId = savedInstanceState.getInt(KEY_CONTAINER_ID, View.NO_ID);
        }
        // This is a fresh start, or a saved state without the key, so a new id is generated.
        if (containerId == View.NO_ID) {
            containerId = View.generateViewId();
        }
        container.setId(containerId);
        setContentView(container);
        if (savedInstanceState != null) {
            // On recreation the FragmentManager has already re-added the fragment under the saved
            // id, so it is looked up rather than rebuilt.
            fragment = (CommonWebViewFragment) getSupportFragmentManager().findFragmentById(containerId);
        }
        // A new fragment is made only when none was restored. The fragment skips the login event
        // when its host is this activity, so this activity is the only path for that event here.
        if (fragment == null) {
            fragment = new CommonWebViewFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
        }
        // Registered after the fragment field is set, so onAccountRouteTarget can forward to it.
        // It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, containerId);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** 登录状态变了：页面要求过登录后重新加载就重新加载 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountRouteTarget(AccountRouteTarget event) {
        if (fragment != null) {
            fragment.reloadIfWanted();
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment returns true when it ran the page's back script or stepped back in the
        // WebView history. Only when it returns false does the activity itself go back.
        if (fragment != null && fragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
