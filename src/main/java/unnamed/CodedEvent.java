/*
 * Event carried through BaseEvent with an integer type and optional payload; three predefined type
 * codes are provided.
 */
package unnamed;

import com.polestar.core.base.common.BaseEvent;

public class CodedEvent extends BaseEvent {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    public CodedEvent() {
    }

    public CodedEvent(int type) {
        super(type);
    }

    public CodedEvent(int type, Object data) {
        super(type, data);
    }

}
