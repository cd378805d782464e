/*
 * Keeps a static map from string keys to StageTimer instances so that code holding only a key can
 * mark the stages of the matching timer. createTimer must run first for a key: it builds a timer,
 * takes a base value from the key text, and registers it, replacing any timer already under that
 * key. Each mark method looks the key up and forwards to the one matching StageTimer record
 * method, and does nothing when the key is unknown. getTimer returns the registered instance so
 * callers can read its durations and marks. The map is one HashMap shared by every caller of the
 * class.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import com.syvetor.vipgift.StringDecoder;

/**
 * 计时器注册表
 */
public class TimerRegistry {
    /**
     * Entries are added or replaced only by createTimer, and no method here removes them, so a
     * timer stays reachable until its key is registered again.
     */
    private static Map<String,StageTimer> timers = new HashMap<String,StageTimer>();

    /**
     * 创建计时器并以 timerKey 注册，从 timerKey 中解析出的数值作为基准值。
     * @param timerKey 计时器的键
     */
    public static void createTimer(String timerKey){
        long startTime1683270881689L = System.currentTimeMillis();
        // A fresh timer has every mark at 0, so marks recorded under a replaced key are not
        // carried over.
        StageTimer timer = new StageTimer();

        //取第一个带指定前缀的片段解析为数值，解析失败或未找到时为 0
        StringTokenizer st = new StringTokenizer(timerKey, StringDecoder.decode(new byte[] {},new byte[] {}),false);
        // Stays 0 when no token carries the prefix or when the first such token does not parse,
        // and that 0 becomes the timer's base value.
        long parsedValue = 0L;
        while(st.hasMoreTokens()){
            String token = st.nextToken();
            // Tokens without the prefix are skipped; the first token that has it is the only one
            // examined.
            if(token == null || !token.startsWith(StringDecoder.decode(new byte[] {},new byte[] {}))){
                continue;
            }
            try {
                // replace removes every occurrence of the prefix text in the token, not only the
                // leading one; Long.parseLong then throws NumberFormatException for empty text,
                // non-digits or values outside the long range, and the catch leaves parsedValue at
                // 0.
                parsedValue = Long.parseLong(token.replace(StringDecoder.decode(new byte[] {},new byte[] {}),""));
            }catch (Exception ex){
            }
            // The break runs whether or not parsing succeeded, so after a failed first match a
            // later matching token is never tried.
            break;
        }
        // The base value is set before the timer becomes visible in the map.
        timer.setBaseValue(parsedValue);
        // put replaces any timer already under this key and drops its recorded marks; references
        // obtained earlier from getTimer still point at the old instance, which later marks no
        // longer reach.
        timers.put(timerKey,timer);
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Returns null for a key never passed to createTimer, so callers must check before reading
     * durations.
     */
    public static StageTimer getTimer(String timerKey){
        long startTime1683270881689L = System.currentTimeMillis();
        StageTimer ret1683270881689L = timers.get(timerKey);
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return ret1683270881689L;
    }
    /**
     * A mark for a key with no registered timer is silently dropped; every mark method below
     * repeats this lookup-and-forward pattern with its own record method.
     */
    public static void markCallStart(String timerKey){
        long startTime1683270881689L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordCallStart();
        }
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Forwards to recordDnsStart, which overwrites dnsStart on each call.
     */
    public static void markDnsStart(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordDnsStart();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Only a matching markDnsStart on the same key, called first, makes getDnsDuration return a
     * real interval.
     */
    public static void markDnsEnd(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordDnsEnd();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Starts the connect interval of the timer registered under this key.
     */
    public static void markConnectStart(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordConnectStart();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Affects only the secure connect pair; markConnectStart and markConnectEnd must be called
     * separately for the connect interval.
     */
    public static void markSecureConnectStart(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordSecureConnectStart();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Closes the secure connect interval; without an earlier markSecureConnectStart the duration
     * is the raw end reading.
     */
    public static void markSecureConnectEnd(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordSecureConnectEnd();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Closes the connect interval begun by markConnectStart on the same key.
     */
    public static void markConnectEnd(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordConnectEnd();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Starts the request headers interval for this key.
     */
    public static void markRequestHeadersStart(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordRequestHeadersStart();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Closes the request headers interval for this key.
     */
    public static void markRequestHeadersEnd(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordRequestHeadersEnd();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Starts the request body interval for this key.
     */
    public static void markRequestBodyStart(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordRequestBodyStart();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Closes the request body interval; marks recorded under a different key go to a different
     * timer and never combine.
     */
    public static void markRequestBodyEnd(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordRequestBodyEnd();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Starts the response headers interval for this key.
     */
    public static void markResponseHeadersStart(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordResponseHeadersStart();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Closes the response headers interval for this key.
     */
    public static void markResponseHeadersEnd(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordResponseHeadersEnd();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Starts the response body interval for this key.
     */
    public static void markResponseBodyStart(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordResponseBodyStart();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Closes the response body interval for this key.
     */
    public static void markResponseBodyEnd(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordResponseBodyEnd();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Once callEnd is set, getEndMark returns it, and getCallDuration uses it whenever it is later
     * than callStart.
     */
    public static void markCallEnd(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordCallEnd();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Records the failure reading used as the fallback end when callEnd is unset, or not after
     * callStart, in getCallDuration and getEndMark.
     */
    public static void markCallFailed(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordCallFailed();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
}
