package unnamed;

import com.polestar.core.base.common.BaseEvent;

public class TypedMessage extends BaseEvent<Object> {
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    public TypedMessage(int type) {
        super(type);
    }

    public TypedMessage(int type, Object obj) {
        super(type, obj);
    }

}
