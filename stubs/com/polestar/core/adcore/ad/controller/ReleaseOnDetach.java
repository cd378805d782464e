package com.polestar.core.adcore.ad.controller;

import android.view.View;

/** Stand-in for the maker's ad SDK (com.polestar.core): runs a release action once, when a view is detached from its window. */
final class ReleaseOnDetach implements View.OnAttachStateChangeListener {
    private final Runnable release;

    private ReleaseOnDetach(Runnable release) {
        this.release = release;
    }

    static void watch(View view, Runnable release) {
        if (view != null && release != null) {
            view.addOnAttachStateChangeListener(new ReleaseOnDetach(release));
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        release.run();
    }
}
