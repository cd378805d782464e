/*
 * Resizes an activity's content child to fit the area left visible when the soft keyboard opens or
 * closes. The constructor registers a global layout listener on that child. On each layout pass
 * adjustContentHeight measures the visible window frame and, only when that height has changed,
 * sets the child's layout height and requests layout. release removes the listener, after which
 * heights are no longer adjusted.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class SoftKeyboardAdjuster {
    private int previousVisibleHeight;
    private final FrameLayout contentView;
    private View contentChild;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private FrameLayout.LayoutParams contentParams;

    public SoftKeyboardAdjuster(Activity activity) {
        // The content view must already hold a child, so setContentView has to run before this
        // constructor; otherwise getChildAt(0) returns null and the listener registration below
        // throws.
        contentView = (FrameLayout) activity.findViewById(android.R.id.content);
        contentChild = contentView.getChildAt(0);

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long t = System.currentTimeMillis();
                adjustContentHeight();
                long d = System.currentTimeMillis() - t;
                if (d > 1683270881972L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The params object is kept and changed in place on every adjustment; the cast holds
        // because the child sits in a FrameLayout.
        contentParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    private void adjustContentHeight() {
        long t = System.currentTimeMillis();
        int visibleHeight = computeVisibleHeight();
        // previousVisibleHeight starts at 0, so the first layout pass always adjusts. Skipping
        // unchanged heights matters because requestLayout triggers another layout pass and so
        // another callback.
        if (visibleHeight != previousVisibleHeight) {
            int screenHeight = contentView.getMeasuredHeight();
            int heightDifference = screenHeight - visibleHeight;
            int maybeHeight;
            // A loss of more than a quarter of the content height counts as the keyboard being
            // shown: with 2000 px content and 1100 px visible, 900 > 500, so the height becomes
            // 1100. A loss of 300 px counts as hidden and restores the full 2000.
            if (heightDifference > (screenHeight / 4)) {
                // keyboard probably just became visible
                if (Build.VERSION.SDK_INT >= 19) {
                    // On API 19 and above the status bar height from StatusBarUtils is added to
                    // the visible height.
                    maybeHeight = screenHeight - heightDifference + StatusBarUtils.getStatusBarHeight(contentView.getResources());
                } else {
                    maybeHeight = screenHeight - heightDifference;
                }
            } else {
                // keyboard probably just became hidden
                maybeHeight = screenHeight;
            }
            contentParams.height = maybeHeight;
            contentChild.requestLayout();
            previousVisibleHeight = visibleHeight;
        }
        long d = System.currentTimeMillis() - t;
        if (d > 1683270881972L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private int computeVisibleHeight() {
        long t = System.currentTimeMillis();
        Rect rect = new Rect();
        contentChild.getWindowVisibleDisplayFrame(rect);
        // The visible display frame is the window area not covered by system UI such as the soft
        // keyboard.
        int i = rect.bottom - rect.top;
        long d = System.currentTimeMillis() - t;
        if (d > 1683270881972L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return i;
    }

    public void release() {
        long t = System.currentTimeMillis();
        // The null checks make release repeatable: after the first call the listener is null and
        // later calls do nothing.
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        long d = System.currentTimeMillis() - t;
        if (d > 1683270881972L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
