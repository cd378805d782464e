/*
 * Static pass-through that returns StringCodec.convert's result for the input.
 */
package unnamed;

public class StringHelper {
    public static String process(String input) {
        return StringCodec.convert(input);
    }
}
