/*
 * A base fragment that forwards resume, pause and back-key events to the service returned by
 * getCocosService(), each as a named event run inside postTask. Two flags govern it. Resume and
 * pause events are sent by default, while back-key capture stays off until
 * enableOnBackPressed(true). With capture on, the fragment consumes the back press and only
 * notifies the service; otherwise the parent class handles it.
 */
package com.syvetor.business.fragment;

import com.syvetor.vipgift.StringDecoder;

import unnamed.ICocosFragment;
import unnamed.ServiceManager;

public abstract class CocosBaseFragment extends LayoutBaseFragment implements ICocosFragment {

    /**
     * 默认开启生命周期回调
     */
    protected boolean callbackWhenResumAndPause = true;
    /**
     * 是否接管返回键事件
     */
    protected boolean takeOverBackPressed = false;

    @Override
    public void onResume() {
        super.onResume();

        // The flag is read on every call, so a change made through callbackWhenResumAndPause takes
        // effect at the next resume or pause.
        if (callbackWhenResumAndPause) {
            // The service is looked up when the posted task runs, not when onResume runs.
            postTask(() ->
                    ServiceManager.getInstance().getCocosService()
                            .notifyEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
            );
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (callbackWhenResumAndPause) {
            postTask(() ->
                    ServiceManager.getInstance().getCocosService()
                            .notifyEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
            );
        }
    }


    @Override
    public boolean onBackPressed() {
        // Returning true reports the press as handled, so the parent's back handling is skipped
        // entirely.
        if (takeOverBackPressed) {
            postTask(() ->
                    ServiceManager.getInstance().getCocosService()
                            .notifyEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
            );

            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void enableOnBackPressed(boolean b) {
        // Sets takeOverBackPressed, the flag onBackPressed checks.
        this.takeOverBackPressed = b;
    }

    @Override
    public void callbackWhenResumAndPause(boolean b) {
        this.callbackWhenResumAndPause = b;
    }
}
