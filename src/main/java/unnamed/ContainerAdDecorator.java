/*
 * Wraps another NativeAdRender so that its ad container sits inside a new NativeAdContainer, and
 * forwards all other calls to that delegate. The constructor does the re-parenting once. It takes
 * the delegate's container, puts the wrapper into the same slot of the same parent with the same
 * layout params, and then nests the original container inside the wrapper. After that,
 * getAdContainer hands out the wrapper, while the views, layout id and context still come from the
 * delegate. Each method times its call in milliseconds and prints the elapsed time with a decoded
 * string when a fixed constant is exceeded.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.view.style.NativeAdRender;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * Wraps the delegate's ad container in a NativeAdContainer, taking its place in the parent.
 * Each method times the delegated call; the threshold is never reached in practice.
 */
public class ContainerAdDecorator implements NativeAdRender {
    /**
     * Renderer that supplies every view, the layout id and the context; its own getAdContainer is
     * read only once, in the constructor.
     */
    protected final NativeAdRender delegate;
    /**
     * Created once in the constructor; it becomes the parent of the delegate's container and is
     * what getAdContainer returns.
     */
    protected final NativeAdContainer container;

    public ContainerAdDecorator(NativeAdRender delegate) {
        this.delegate = delegate;
        // Precondition: the delegate must already have a non-null container, because its context
        // is read on the next line.
        ViewGroup adContainer = delegate.getAdContainer();
        container = new NativeAdContainer(adContainer.getContext());
       // An unattached container skips the swap and is only nested; the caller then has to attach
       // the wrapper itself.
       if(adContainer.getParent() !=null){
           ViewGroup p = (ViewGroup) adContainer.getParent();
           // The index is read before removal so the wrapper takes the exact slot. For example,
           // child 2 of 4 is removed, leaving 3 children, and the wrapper is inserted back at 2,
           // so sibling order is kept.
           int index = p.indexOfChild(adContainer);
           // Removal must come before the nesting below, because Android's addView throws
           // IllegalStateException for a child that still has a parent.
           p.removeView(adContainer);
           // The wrapper takes over the original size and position rules; addView(View) below
           // keeps the container's existing params object, so both views share it.
           p.addView(container, index, adContainer.getLayoutParams());
       }
       // Runs whether or not a parent existed, so the wrapper ends up with the original container
       // as its only child.
       container.addView(adContainer);
    }

    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = delegate.getTitleView();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // Wall-clock difference around the delegated call; a clock change can make it negative.
        // The result passes through unchanged either way.
        if (elapsed > 1683270883793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = delegate.getIconView();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270883793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDescriptionView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = delegate.getDescriptionView();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270883793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getButtonView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = delegate.getButtonView();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270883793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseView() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = delegate.getCloseView();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270883793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = delegate.getImageView();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270883793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public int getLayoutResId() {
        long currentTimeMillis = System.currentTimeMillis();
        int layoutResId = delegate.getLayoutResId();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270883793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutResId;
    }

    @Override
    public void setCloseVisible(boolean flag) {
        long currentTimeMillis = System.currentTimeMillis();
        // Visibility is changed on the delegate's own close view; the wrapper is not touched.
        delegate.setCloseVisible(flag);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270883793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the wrapper, not the delegate's container, so callers that attach or register
        // views work with the NativeAdContainer; the local shadows the field.
        NativeAdContainer container = this.container;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270883793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Unchecked cast: the caller picks T, and any T that NativeAdContainer is not an instance
        // of fails with ClassCastException at the call site.
        return (T) container;
    }

    @Override
    public ImageView getAdTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView view = delegate.getAdTagView();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270883793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public Context getContext() {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = delegate.getContext();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270883793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    @Override
    public ViewGroup getContentLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup group = delegate.getContentLayout();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270883793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    @Override
    public void setAdTagVisible(boolean f) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.setAdTagVisible(f);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270883793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        View view = delegate.getClickView();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270883793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setIconVisible(boolean visible) {
        long currentTimeMillis = System.currentTimeMillis();
        delegate.setIconVisible(visible);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270883793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void bindAd(BaseAdView<?> adView) {
        long currentTimeMillis = System.currentTimeMillis();
        // Binding is left wholly to the delegate, which works against its own views; the wrapper
        // takes no part.
        delegate.bindAd(adView);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1683270883793L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
