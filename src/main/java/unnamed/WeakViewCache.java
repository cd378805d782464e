/*
 * Maps string keys to weak references to views, so the cache does not keep a view alive and
 * getView returns null once the view has been collected. clear releases every reference and sets
 * the map to null, after which putView does nothing and getView returns null.
 */
package unnamed;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WeakViewCache {

    /**
     * Keys are held strongly; an entry whose view has been collected stays until putView replaces
     * it or clear runs.
     */
    private Map<String, WeakReference<? extends View>> views = new HashMap<>();

    public <T extends View> void putView(String key, T ref) {
        long STAs = System.currentTimeMillis();
if (views == null) {
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881821L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};
            return;
        }
        WeakReference<? extends View> viewRef = views.get(key);
        // A new reference is stored only when the key is missing, its view was collected, or a
        // different view is given; the same view keeps its existing reference.
        if (viewRef == null || viewRef.get() == null || viewRef.get() != ref) {
            WeakReference<T> viewReferenceNew = new WeakReference<T>(ref);
            views.put(key, viewReferenceNew);
        }
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881821L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};
    }

    /**
     * Null for an unknown key, a collected view, or any call after a clear that emptied the cache.
     */
    public View getView(String key) {
        long STAs = System.currentTimeMillis();
if (views == null) {
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881821L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};
            return null;
        }

        WeakReference<? extends View> selfRef = views.get(key);
        View ref = selfRef != null ? selfRef.get() : null;
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881821L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};
        return ref;
    }

    public void clear() {
        long STAs = System.currentTimeMillis();
// An already empty map is neither cleared nor set to null, so the cache stays usable in that case.
if (views != null && !views.isEmpty()) {
            for (Map.Entry<String, WeakReference<? extends View>> entry : views.entrySet()) {
                WeakReference<? extends View> ref = entry.getValue();
                if (ref != null) {
                    ref.clear();
                }
            }
            views.clear();
            views = null;
        }
 long ENDs = System.currentTimeMillis()-STAs;if(ENDs>1683270881821L){System.out.println(ENDs +StringDecoder.decode(new byte[]{},new byte[]{}));};
    }
}
