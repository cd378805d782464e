/*
 * Event carried through BaseEvent with an Object payload; its three type codes mark a gift request
 * starting, succeeding or failing.
 */
package unnamed;

import com.polestar.core.base.common.BaseEvent;

public class TypedMessage extends BaseEvent<Object> {
    public static final int GIFT_REQUEST_START = 0;
    public static final int GIFT_REQUEST_SUCCESS = 1;
    public static final int GIFT_REQUEST_FAIL = 2;

    public TypedMessage(int type) {
        super(type);
    }

    public TypedMessage(int type, Object obj) {
        super(type, obj);
    }

}
