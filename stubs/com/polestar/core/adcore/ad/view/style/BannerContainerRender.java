package com.polestar.core.adcore.ad.view.style;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.BaseAdView;

/**
 * Stand-in for the maker's ad SDK (com.polestar.core): a plain native-ad render that fills a given
 * container with an image area, icon, title, description, button, ad tag and close view, and binds a
 * native ad to them ({@link #bindAd}: texts from the ad, its media view in the image area, then the ad's
 * own show()). The stand-in's AdLoader uses it to draw native ads into the banner container.
 */
public class BannerContainerRender implements NativeAdRender {
    private final ViewGroup container;
    private final LinearLayout root;
    private final FrameLayout contentLayout;
    private final ImageView imageView;
    private final ImageView iconView;
    private final ImageView adTagView;
    private final TextView titleView;
    private final TextView descriptionView;
    private final TextView buttonView;
    private final TextView closeView;

    public BannerContainerRender(Application application, ViewGroup container) {
        this.container = container;
        Context context = container.getContext();
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        contentLayout = new FrameLayout(context);
        imageView = new ImageView(context);
        contentLayout.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adTagView = new ImageView(context);
        contentLayout.addView(adTagView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        closeView = new TextView(context);
        closeView.setText("\u00d7");
        closeView.setOnClickListener(v -> release());
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = android.view.Gravity.END;
        contentLayout.addView(closeView, closeParams);
        root.addView(contentLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        iconView = new ImageView(context);
        row.addView(iconView);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        texts.addView(titleView);
        texts.addView(descriptionView);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttonView = new TextView(context);
        row.addView(buttonView);
        root.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.removeAllViews();
        container.addView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Removes the render's views from the container. */
    public void release() {
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public ImageView getIconView() {
        return iconView;
    }

    @Override
    public TextView getDescriptionView() {
        return descriptionView;
    }

    @Override
    public TextView getButtonView() {
        return buttonView;
    }

    @Override
    public View getCloseView() {
        return closeView;
    }

    @Override
    public ImageView getImageView() {
        return imageView;
    }

    /** The render builds its views in code: no layout resource. */
    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void setCloseVisible(boolean visible) {
        closeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewGroup> T getAdContainer() {
        return (T) root;
    }

    @Override
    public ImageView getAdTagView() {
        return adTagView;
    }

    @Override
    public Context getContext() {
        return container.getContext();
    }

    @Override
    public ViewGroup getContentLayout() {
        return contentLayout;
    }

    @Override
    public void setAdTagVisible(boolean visible) {
        adTagView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getClickView() {
        return root;
    }

    @Override
    public void setIconVisible(boolean visible) {
        iconView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindAd(BaseAdView<?> ad) {
        if (ad == null) {
            return;
        }
        titleView.setText(ad.getTitle());
        descriptionView.setText(ad.getDescription());
        buttonView.setText(ad.getButtonText());
        View adView = ad.getAdView();
        if (adView != null) {
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            contentLayout.addView(adView, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ad.show(getAdContainer(), getClickView());
    }
}
