/*
 * Event carrying an int type; the constants name 1 and 2, but any int is accepted.
 */
package unnamed;

import com.polestar.core.base.common.BaseEvent;

public class AdTypeFlag extends BaseEvent<Integer> {
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;

    public AdTypeFlag(int type) {
        super(type);
    }
}
