package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;

import unnamed.CocosPresenter;

/**
 * Base of the game's bridge object: holds the game page until destroy().
 */
public class BaseCocosInterface {

    protected CocosPresenter mGamePage;

    public BaseCocosInterface(CocosPresenter cocosPresenter) {
        mGamePage = cocosPresenter;
    }

    public Activity getActivity() {
        return mGamePage != null ? mGamePage.getActivity() : null;
    }

    public void destroy() {
        mGamePage = null;
    }
}
