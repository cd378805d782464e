/*
 * Holds a raw ad object together with its listener and style, and routes ad lifecycle events to
 * that listener. The notify methods hand each event to MainThreadHelper, and the queued task then
 * reads the current listener and calls the matching callback. Showing happens in two steps: show
 * calls the onShow hook at once, then posts doShow on a main-looper Handler 200 ms later. doShow
 * wraps the ad view in a one-item clickable list and passes it to attachViews. attachViews clears
 * the handler's queue and, through the initialized flag, lets onAttach run only once per instance,
 * while subclasses supply the ad's text, images and view through abstract getters that toJson
 * collects.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.R;
import com.polestar.core.adcore.ad.view.style.AdStyle;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告对象的基类：保存原始广告数据，并把曝光、点击、展示失败等事件分发给 {@link IAdListener}。
 * @param <T> 原始广告数据的类型
 */
public abstract class BaseAdView<T> {

    /**
     * Only attachViews sets this, and nothing in this class sets it back to false, so onAttach
     * runs at most once for the life of the object.
     */
    private boolean initialized;
    protected T adData;
    /**
     * Bound to the main looper in the constructor, so the delayed doShow from show runs on the
     * main thread; attachViews empties this handler's whole queue.
     */
    protected Handler handler;

    protected AdStyle adStyle;
    protected IAdListener listener;
    protected List<String> extras;
    protected static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The listener is stored through setListener, so a subclass override of that method also takes
     * effect during construction.
     */
    public BaseAdView(T adData, IAdListener listener){
        this.adData = adData;
        setListener(listener);
        handler = new Handler(Looper.getMainLooper());
        initialized = false;
    }

    /**
     * 设置广告渲染所使用的样式，详见{@link AdStyle}
     */
    public void setAdStyle(AdStyle adStyle){
        long a = System.currentTimeMillis();
        // The style is only stored here and this class never reads it, so subclasses decide how it
        // is applied.
        this.adStyle = adStyle;
        long b = System.currentTimeMillis();
        if(b - a > 1683270881847L){
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知广告已曝光。
     */
    public void notifyAdShowed(){
        long a = System.currentTimeMillis();
        // The callback is not called directly but handed to MainThreadHelper; the listener is read
        // when the task runs, not when notifyAdShowed is called.
        MainThreadHelper.runOnMainThread(() -> {
            dispatchAdShowed();
        }, false);
        long b = System.currentTimeMillis();
        if(b - a > 1683270881847L){
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private void dispatchAdShowed(){
        long a = System.currentTimeMillis();
        // With no listener the event is dropped without any error.
        if(listener != null){
            listener.onAdShowed();
        }
        long b = System.currentTimeMillis();
        if(b - a > 1683270881847L){
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知广告被点击。
     */
    public void notifyAdClicked(){
        long a = System.currentTimeMillis();
        MainThreadHelper.runOnMainThread(() -> {
            dispatchAdClicked();
        }, false);
        long b = System.currentTimeMillis();
        if(b - a > 1683270881847L){
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Null handling matches dispatchAdShowed; a listener replaced through setListener before the
     * task runs is the one that receives the click.
     */
    private void dispatchAdClicked(){
        long a = System.currentTimeMillis();
        if(listener != null){
            listener.onAdClicked();
        }
        long b = System.currentTimeMillis();
        if(b - a > 1683270881847L){
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void notifyShowFailed(ErrorInfo error){
        long a = System.currentTimeMillis();
        // The lambda captures the error and passes it on unchanged, with no null check; only the
        // IAdListener2 branch forwards it.
        MainThreadHelper.runOnMainThread(() -> {
            dispatchShowFailed(error);
        }, false);
        long b = System.currentTimeMillis();
        if(b - a > 1683270881847L){
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * 只有 {@link IAdListener2} 能收到错误信息，其他监听器只收到失败通知。
     *
     * @param error 错误原因。
     */
    private void dispatchShowFailed(ErrorInfo error){
        long a = System.currentTimeMillis();
        if(listener != null){
            if(listener instanceof IAdListener2){
                ((IAdListener2) listener).onAdShowFailed(error);
            } else {
                listener.onAdShowFailed();
            }
        }
        long b = System.currentTimeMillis();
        if(b - a > 1683270881847L){
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 显示广告，200ms 后把 view 绑定到容器上。
     * @param container 承载广告的viewGroup
     * @param view 广告的view
     */
    public void show(ViewGroup container, View view){
        long a = System.currentTimeMillis();
        // onShow runs synchronously before anything is attached, so a subclass can prepare the
        // container before the delayed attach.
        onShow(container, view);
        // The attach is delayed 200 ms on the main-looper handler; if attachViews is called
        // directly within that window, it removes this pending task, so doShow never runs and only
        // the direct call's views are attached.
        handler.postDelayed(() -> {doShow(view, container);}, 200);
        long b = System.currentTimeMillis();
        if(b - a > 1683270881847L){
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private void doShow(View view, ViewGroup container){
        long a = System.currentTimeMillis();
        // On this path only the ad view itself is made clickable; callers that need more clickable
        // views call attachViews with their own list.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(view);
        attachViews(container, clickableViews);
        AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long b = System.currentTimeMillis();
        if(b - a > 1683270881847L){
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void attachViews(ViewGroup container, List<View> clickableViews){
        long a = System.currentTimeMillis();
        // A null token removes every pending callback and message, which cancels a doShow still
        // waiting from show and keeps a direct call and the delayed call from both attaching.
        handler.removeCallbacksAndMessages(null);
        // Example: show is called, and attachViews is called again after 300 ms; doShow has
        // already set initialized to true, so the second call only logs a warning.
        if(!initialized){
            initialized = true;
            onAttach(container, clickableViews);
        } else {
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long b = System.currentTimeMillis();
        if(b - a > 1683270881847L){
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public IAdListener getListener(){
        long a = System.currentTimeMillis();
        IAdListener result = listener;
        long b = System.currentTimeMillis();
        if(b - a > 1683270881847L){
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setListener(IAdListener listener){
        long a = System.currentTimeMillis();
        this.listener = listener;
        long b = System.currentTimeMillis();
        if(b - a > 1683270881847L){
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 展示前调用，默认不做任何处理，子类按需重写。
     **/
    protected void onShow(ViewGroup adContainer, View adView){
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        if(b - a > 1683270881847L){
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 绑定clickableViews与承载广告的容器，只会调用一次；默认不做任何处理，子类按需重写。
     * @param container
     * @param clickableViews
     */
    protected void onAttach(ViewGroup container, List<View> clickableViews){
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        if(b - a > 1683270881847L){
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * These three getters return null by default; callers must handle null unless a subclass
     * overrides them.
     */
    public String getRequestId() {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        if(b - a > 1683270881847L){
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getPlacementId() {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        if(b - a > 1683270881847L){
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getSourceName() {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        if(b - a > 1683270881847L){
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * @return 获取广告的关键数据字段的json
     */
    public JSONObject toJson(){
        long a = System.currentTimeMillis();
        // Every value comes from the abstract getters, so the JSON shows the subclass's current
        // data; the image url list is passed through JSONObject.wrap so it becomes a JSON array
        // rather than a string.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTitle());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDescription());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getButtonText());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JSONObject.wrap(getImageUrls()));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getIconUrl());
        } catch (JSONException ignored) {}
        long b = System.currentTimeMillis();
        if(b - a > 1683270881847L){
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }
    protected int getNativeRenderTag(){
        long a = System.currentTimeMillis();
        // Returns the library's shared render tag id, the same for every instance unless a
        // subclass overrides this method.
        int result = R.id.tag_native_render;
        long b = System.currentTimeMillis();
        if(b - a > 1683270881847L){
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    protected ViewGroup getContainer(ViewGroup container){
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();
        if(b - a > 1683270881847L){
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null by default, so callers cannot expect a container from this base class
        // unless a subclass overrides it.
        return null;
    }

    /**
     * Each subclass decides here which resources tied to adData it releases.
     */
    public abstract void destroy();

    public abstract int getAdTagResId();

    /**
     * The title, description, button text, image urls and icon url supplied by subclasses are the
     * values that toJson serializes.
     */
    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getButtonText();

    public abstract List<String> getImageUrls();

    public abstract String getIconUrl();

    public abstract boolean isVideo();

    public abstract String getBrand();

    public abstract String getSource();

    /**
     * Returns the subclass's own ad view; show does not call this and takes its view as an
     * argument instead.
     */
    public abstract View getAdView();
}
