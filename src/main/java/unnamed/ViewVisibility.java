/*
 * Helpers that show a view, hide it with GONE, or detach it from its parent. Each returns quietly
 * on a null view and touches the view only when a change is needed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

public class ViewVisibility {
    public static void show(View v) {
        long startTime = System.currentTimeMillis();
        if (v == null){
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1683270881974L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Checking first skips the setVisibility call when the view is already visible.
        if (v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1683270881974L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void hide(View v) {
        long startTime = System.currentTimeMillis();
        if (v == null){
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1683270881974L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
        if (v.getVisibility() != View.GONE) {
            v.setVisibility(View.GONE);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1683270881974L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeFromParent(View view) {
        long startTime = System.currentTimeMillis();
        // A null or already detached view is a no-op. Otherwise the parent is cast to ViewGroup,
        // so the view must sit inside a ViewGroup rather than being a window's root view.
        if (view == null || view.getParent() == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1683270881974L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1683270881974L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
