package com.polestar.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.BaseAdView;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): the views a native ad is drawn into, and
 * {@link #bindAd} which puts the ad there. (The project also calls this type ContainerRender.)
 */
public interface NativeAdRender {
    TextView getTitleView();

    ImageView getIconView();

    TextView getDescriptionView();

    TextView getButtonView();

    View getCloseView();

    ImageView getImageView();

    int getLayoutResId();

    void setCloseVisible(boolean visible);

    <T extends ViewGroup> T getAdContainer();

    ImageView getAdTagView();

    Context getContext();

    ViewGroup getContentLayout();

    void setAdTagVisible(boolean visible);

    View getClickView();

    void setIconVisible(boolean visible);

    void bindAd(BaseAdView<?> ad);
}
