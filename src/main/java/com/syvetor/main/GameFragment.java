/*
 * Builds the game screen in code: a Cocos GL surface with a FeedAdContainerView stacked above it,
 * and a CocosInterfaceImpl bridge bound to the surface through CocosBridgeHandle. As the
 * CocosPresenter, it gives the bridge the ad layer and runs tasks on the GL thread by queueing
 * them on the surface.
 */
package com.syvetor.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;
import com.syvetor.business.fragment.CocosBaseFragment;
import com.syvetor.business.view.FeedAdContainerView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import unnamed.CocosPresenter;

/**
 * 游戏页：Cocos 游戏画面，上面一层放游戏的广告；游戏通过 CocosBridgeHandle 调用 CocosInterfaceImpl
 */
public class GameFragment extends CocosBaseFragment implements CocosPresenter {

    private Cocos2dxGLSurfaceView gameView;
    private FeedAdContainerView adContainer;
    private CocosInterfaceImpl bridge;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        gameView = new Cocos2dxGLSurfaceView(requireContext());
        root.addView(gameView);
        adContainer = new FeedAdContainerView(requireContext());
        // Added after the game view, so ads draw above the game.
        root.addView(adContainer);
        bridge = new CocosInterfaceImpl(this);
        CocosBridgeHandle.bindBridge(bridge, gameView);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Unbinds the handle first, then destroys the bridge, both before the views are torn down.
        CocosBridgeHandle.recycle();
        bridge.destroy();
        super.onDestroyView();
    }

    @Override
    public FeedAdContainerView getAdContainer() {
        return adContainer;
    }

    @Override
    public void runOnGLThread(Runnable task) {
        // The task runs later on the GL render thread, not on the caller's thread.
        gameView.queueEvent(task);
    }
}
