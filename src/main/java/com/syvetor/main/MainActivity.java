/*
 * Main screen that hosts GameFragment in a container, with a spinner on top until the game reports
 * it is ready. It is registered with EventBus from onCreate to onDestroy. The sticky game-ready
 * event hides the spinner. The ad-state event stores the launch ad result, which launch-status
 * queries then receive. A pay result is handed once to the pending WxPayManager callback, and a
 * refresh event goes to the main service.
 */
package com.syvetor.main;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.pay.wxpay.PayCallback;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdStateEvent;
import unnamed.CocosMainReadyEvent;
import unnamed.LaunchStatusEvent;
import unnamed.PayResultEvent;
import unnamed.RefreshEvent;
import unnamed.ServiceManager;

/**
 * 主页面：承载游戏页，订阅启动状态、游戏就绪、支付结果、刷新和启动广告结果事件
 */
public class MainActivity extends BaseActivity {

    /** LaunchActivity 传来的 scheme（推送的跳转内容） */
    protected String scheme;
    /** 启动广告的结果，页面通过 getLaunchStatus 询问 */
    private boolean adState;
    private FrameLayout gameContainer;
    private View loadingView;
    private GameFragment gameFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key of the extra comes from StringDecoder; scheme is null when the intent has no
        // such extra.
        scheme = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        FrameLayout root = new FrameLayout(this);
        gameContainer = new FrameLayout(this);
        gameContainer.setId(R.id.game_container);
        root.addView(gameContainer);
        loadingView = new ProgressBar(this);
        root.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        setContentView(root);
        // After recreation the fragment manager restores the fragment itself, so it is looked up
        // instead of adding a second one.
        if (savedInstanceState == null) {
            gameFragment = new GameFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.game_container, gameFragment).commit();
        } else {
            gameFragment = (GameFragment) getSupportFragmentManager().findFragmentById(R.id.game_container);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance to handle back; only when it returns false does the
        // activity handle it.
        if (gameFragment != null && gameFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLaunchStatusEvent(LaunchStatusEvent event) {
        // Answers "true" or "false"; it is false until an AdStateEvent arrives.
        event.handler.complete(String.valueOf(adState));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCocosMainReadyEvent(CocosMainReadyEvent event) {
        // Because the subscription is sticky, the event still arrives if it was posted before
        // registration; removing it stops it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        loadingView.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(PayResultEvent event) {
        PayCallback callback = WxPayManager.getInstance().getCallback();
        if (callback != null) {
            // The callback is cleared before it is invoked, so a repeated event finds no callback
            // to call.
            WxPayManager.getInstance().setCallback(null);
            callback.onResult(Pair.create(event.status, event.message));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        ServiceManager.getInstance().getMainService().refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdStateEvent(AdStateEvent event) {
        adState = event.result;
    }
}
