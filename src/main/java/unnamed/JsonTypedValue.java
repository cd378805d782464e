/*
 * An event holding an int type and an arbitrary payload, with a helper that reads a result code
 * when the payload is a JSON string. The constructors pass type and data straight to the base
 * event, and getResultCode parses the payload again on each call.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTypedValue extends com.polestar.core.base.common.BaseEvent<Object> {

    /**
     * Plain numeric type codes, from 1 to 16, for the type constructors.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_13 = 13;
    public static final int TYPE_14 = 14;
    public static final int TYPE_15 = 15;
    public static final int TYPE_16 = 16;

    public JsonTypedValue() {
        super();
    }

    public JsonTypedValue(int type) {
        super(type);
    }

    public JsonTypedValue(int type, Object data) {
        super(type, data);
    }

    /**
     * The payload must be a String, which is parsed as JSON. A nested object is read under one key
     * and an int under another. A JSONException from bad JSON, a missing key or a non-int value is
     * printed and yields null.
     */
    public Integer getResultCode() {
        try {
            JSONObject jsonData = new JSONObject((String) getData());
            JSONObject jsonMetadata = jsonData.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (jsonMetadata == null) {
                return null;
            }
            return jsonMetadata.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
