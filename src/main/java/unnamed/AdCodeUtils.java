/*
 * Turns a digit from 1 to 8 and a group index into a timestamped hex token. buildToken reads both
 * numbers from an existing string: the digit from its last char via charToDigit, and the group
 * from its last three chars via tailChecksum. decodeToken takes such a pair and scans the 41
 * values of that group for one whose last hex char yields the same digit. When the chosen value
 * lies between 256 and 4095, buildToken of the result gives back the same digit and group.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

public class AdCodeUtils {
    // Input holds a digit and a 1-based group index; scans that group of 41 values for one
    // whose last hex char maps to the digit and returns it behind the current time.
    public static String decodeToken(String input) {
        String result = "";

        try {
            String[] parts = input.split(StringDecoder.decode(new byte[]{12}, new byte[]{}));
            int sum = Integer.parseInt(parts[0]);
            int start = (Integer.parseInt(parts[1]) - 1) * 41;
            int end = start + 41 - 1;

            // Every digit from 1 to 8 appears among any 16 consecutive values, so a digit in that
            // range is always found within the 41.
            for(int i = start; i <= end; ++i) {
                String hex = Integer.toHexString(i);
                char lastChar = hex.charAt(hex.length() - 1);
                int digit = charToDigit(lastChar);
                if (digit == sum) {
                    result = System.currentTimeMillis() + hex;
                    return result;
                }
            }
        } catch (Exception e) {
        }

        return result;
    }

    public static String buildToken(String oldSign) {
        int sum = lastCharDigit(oldSign);
        int len = tailChecksum(oldSign);
        StringBuilder sb = new StringBuilder();
        sb.append(sum).append(StringDecoder.decode(new byte[]{-118}, new byte[]{-89, 52})).append(len);
        return sb.toString();
    }

    public static int lastCharDigit(String input) {
        if (!TextUtils.isEmpty(input) && input.length() >= 1) {
            char lastChar = input.charAt(input.length() - 1);
            return charToDigit(lastChar);
        } else {
            // 777 lies outside the 1 to 8 range that charToDigit returns, so decodeToken never
            // matches it and returns an empty string.
            return 777;
        }
    }

    public static int charToDigit(char c) {
        int n = c;
        // Lowercase letters first map to 10 through 15, while digits keep their char code. So '5'
        // gives 53 % 8 + 1 = 6 and 'a' gives 10 % 8 + 1 = 3, and results always lie in 1 to 8.
        if (c >= 97) {
            n = c - 87;
        }

        int digit = 1;

        try {
            digit = 1 + n % 8;
        } catch (Exception e) {
        }

        return digit;
    }

    // Reads the last three chars as hex digits and returns the 1-based group of 41 they fall in.
    public static int tailChecksum(String input) {
        try {
            if (!TextUtils.isEmpty(input) && input.length() >= 3) {
                char first = input.charAt(input.length() - 3);
                char second = input.charAt(input.length() - 2);
                char third = input.charAt(input.length() - 1);
                // Example: "abc" gives 2560 + 176 + 12 = 2748, and 2748 / 41 + 1 = 68. The largest
                // value, 4095, gives group 100.
                int value = 256 * charToNibble(first) + 16 * charToNibble(second) + charToNibble(third);
                return value / 41 + 1;
            }
        } catch (Exception e) {
        }

        return 1;
    }

    public static int charToNibble(char c) {
        int n = c;
        if (c >= 97) {
            n = c - 87;
        }

        int nibble = 1;

        try {
            nibble = n % 16;
        } catch (Exception e) {
        }

        return nibble;
    }
}
