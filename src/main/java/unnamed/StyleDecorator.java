package unnamed;

import com.polestar.core.adcore.ad.view.style.StyleRender;

/**
 * StyleRender 的包装，与 ContainerAdDecorator（NativeAdRender 的包装）成对：持有被包装的 render。
 * StyleRender 没有可转交的方法，所以这里只保存它。
 */
public class StyleDecorator implements StyleRender {
    protected final StyleRender delegate;

    public StyleDecorator(StyleRender delegate) {
        this.delegate = delegate;
    }
}
