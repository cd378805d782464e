/*
 * Records the timestamps of the stages of one call and turns pairs of them into durations in
 * milliseconds. The stages are call start and end, DNS lookup, connect, secure connect, request
 * and response headers and bodies, and failure. Each record method stores a
 * SystemClock.elapsedRealtime() reading in exactly one field, and each duration getter subtracts a
 * start field from its end field, clamping negative results to zero. A field that is still 0 means
 * that stage was never recorded, so the getters give a real interval only when callers record a
 * stage's start before its end. TimerRegistry creates one instance per key, sets its base value,
 * and forwards its mark calls to the matching record method here.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

/**
 * 阶段计时器
 */
public class StageTimer {

    /**
     * Every timestamp field holds milliseconds from SystemClock.elapsedRealtime(), which counts
     * from boot, includes deep sleep and is not moved by wall-clock changes; 0 stays in place
     * until the matching record method runs.
     */
    private long callStart = 0L;
    private long dnsStart = 0L;
    private long dnsEnd = 0L;
    /**
     * connectStart and connectEnd form their own interval in getConnectDuration; the secure
     * connect pair is read only by getSecureConnectDuration, and no method subtracts one pair from
     * the other.
     */
    private long connectStart = 0L;
    private long secureConnectStart = 0L;
    private long secureConnectEnd = 0L;
    private long connectEnd = 0L;
    /**
     * 未被任何方法读写
     */
    private long spareMark = 0L;
    /**
     * The four request fields and four response fields pair up start with end inside the same
     * stage; no getter measures across stages, such as from request end to response start.
     */
    private long requestHeadersStart = 0L;
    private long requestHeadersEnd = 0L;
    private long requestBodyStart = 0L;
    private long requestBodyEnd = 0L;
    private long responseHeadersStart = 0L;
    private long responseHeadersEnd = 0L;
    private long responseBodyStart = 0L;
    private long responseBodyEnd = 0L;
    /**
     * A nonzero callEnd makes getEndMark return it, and when it is later than callStart it makes
     * getCallDuration use it instead of callFailed.
     */
    private long callEnd = 0L;
    /**
     * 基准值，由 TimerRegistry 在创建实例后赋予
     */
    private long baseValue;
    /**
     * Fallback end mark: getEndMark reads it only when callEnd is 0, and getCallDuration reads it
     * only when callEnd is not after callStart.
     */
    private long callFailed = 0L;

    /**
     * Stores the value without checks, so 0 or a negative number is kept as given; no duration
     * getter reads it, only getBaseValue returns it.
     */
    public void setBaseValue(long baseValue) {
        long startTime1683270881689L = System.currentTimeMillis();
        this.baseValue = baseValue;
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Each call overwrites callStart, so calling it again moves the origin used by getCallDuration
     * and the value of getCallStart to the latest reading.
     */
    public void recordCallStart() {
        long startTime1683270881689L = System.currentTimeMillis();
        callStart = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Like every record method, it takes one elapsed-realtime reading and overwrites one field, so
     * the last call wins and earlier readings are lost.
     */
    public void recordDnsStart() {
        long startTime1683270881689L = System.currentTimeMillis();
        dnsStart = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * getDnsDuration gives a real interval only if recordDnsStart ran first; while dnsStart is
     * still 0 the duration equals the raw dnsEnd reading.
     */
    public void recordDnsEnd() {
        long startTime1683270881689L = System.currentTimeMillis();
        dnsEnd = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Overwrites connectStart; getConnectDuration is the only reader.
     */
    public void recordConnectStart() {
        long startTime1683270881689L = System.currentTimeMillis();
        connectStart = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Writes only secureConnectStart and leaves connectStart and connectEnd unchanged, so the
     * connect interval is unaffected by it.
     */
    public void recordSecureConnectStart() {
        long startTime1683270881689L = System.currentTimeMillis();
        secureConnectStart = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Pairs with recordSecureConnectStart; if that was never called, getSecureConnectDuration
     * returns this raw reading rather than 0.
     */
    public void recordSecureConnectEnd() {
        long startTime1683270881689L = System.currentTimeMillis();
        secureConnectEnd = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Closes the interval begun by recordConnectStart; a reading taken before a newer connectStart
     * gives a negative difference, which getConnectDuration clamps to 0.
     */
    public void recordConnectEnd() {
        long startTime1683270881689L = System.currentTimeMillis();
        connectEnd = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Starts the request headers interval read by getRequestHeadersDuration.
     */
    public void recordRequestHeadersStart() {
        long startTime1683270881689L = System.currentTimeMillis();
        requestHeadersStart = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public void recordRequestHeadersEnd() {
        long startTime1683270881689L = System.currentTimeMillis();
        requestHeadersEnd = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Starts the request body interval; when no body stage is recorded, both fields stay 0 and
     * getRequestBodyDuration returns 0.
     */
    public void recordRequestBodyStart() {
        long startTime1683270881689L = System.currentTimeMillis();
        requestBodyStart = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public void recordRequestBodyEnd() {
        long startTime1683270881689L = System.currentTimeMillis();
        requestBodyEnd = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Starts the response headers interval read by getResponseHeadersDuration.
     */
    public void recordResponseHeadersStart() {
        long startTime1683270881689L = System.currentTimeMillis();
        responseHeadersStart = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public void recordResponseHeadersEnd() {
        long startTime1683270881689L = System.currentTimeMillis();
        responseHeadersEnd = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Starts the response body interval read by getResponseBodyDuration.
     */
    public void recordResponseBodyStart() {
        long startTime1683270881689L = System.currentTimeMillis();
        responseBodyStart = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public void recordResponseBodyEnd() {
        long startTime1683270881689L = System.currentTimeMillis();
        responseBodyEnd = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Setting callEnd makes getEndMark ignore callFailed from then on, since it checks only
     * whether callEnd is nonzero.
     */
    public void recordCallEnd() {
        long startTime1683270881689L = System.currentTimeMillis();
        callEnd = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * Recorded independently of callEnd, so both can be set; when callEnd is also set, getEndMark
     * and usually getCallDuration prefer callEnd.
     */
    public void recordCallFailed() {
        long startTime1683270881689L = System.currentTimeMillis();
        callFailed = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * 进度区间 dnsStart-dnsEnd
     * @return 耗时（毫秒）
     */
    public long getDnsDuration(){
        long startTime1683270881689L = System.currentTimeMillis();
        // Example: dnsStart 5000 and dnsEnd 5120 give 120; with only dnsStart set, 0 - 5000 =
        // -5000 is clamped to 0.
        long ret1683270881689L = Math.max(0,dnsEnd - dnsStart);
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return ret1683270881689L;
    }
    /**
     * 进度区间 connectStart-connectEnd
     * @return 耗时（毫秒）
     */
    public long getConnectDuration(){
        long startTime1683270881689L = System.currentTimeMillis();
        // Example: connectStart 900 recorded after connectEnd 800 gives -100, clamped to 0; both
        // fields at 0 also give 0.
        long ret1683270881689L = Math.max(0,connectEnd - connectStart);
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return ret1683270881689L;
    }
    /**
     * 进度区间 secureConnectStart-secureConnectEnd
     * @return 耗时（毫秒）
     */
    public long getSecureConnectDuration(){
        long startTime1683270881689L = System.currentTimeMillis();
        // Same start-to-end subtraction and clamping as the other stage getters, applied to the
        // secure connect pair only.
        long ret1683270881689L = Math.max(0,secureConnectEnd - secureConnectStart);
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return ret1683270881689L;
    }
    /**
     * 进度区间 requestHeadersStart-requestHeadersEnd
     * @return 耗时（毫秒）
     */
    public long getRequestHeadersDuration(){
        long startTime1683270881689L = System.currentTimeMillis();
        // Example: requestHeadersStart 2000 and requestHeadersEnd 2003 give 3.
        long ret1683270881689L = Math.max(0,requestHeadersEnd - requestHeadersStart);
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return ret1683270881689L;
    }    /**
     * 进度区间 responseBodyStart-responseBodyEnd
     * @return 耗时（毫秒）
     */
    public long getResponseBodyDuration(){
        long startTime1683270881689L = System.currentTimeMillis();
        // Reads only the response body pair; the response headers interval is reported separately
        // by getResponseHeadersDuration.
        long ret1683270881689L = Math.max(0,responseBodyEnd - responseBodyStart);
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return ret1683270881689L;
    }    /**
     * 进度区间 requestBodyStart-requestBodyEnd
     * @return 耗时（毫秒）
     */
    public long getRequestBodyDuration(){
        long startTime1683270881689L = System.currentTimeMillis();
        // Returns 0 both when neither body mark was recorded and when the end reading is older
        // than the start reading.
        long ret1683270881689L = Math.max(0,requestBodyEnd - requestBodyStart);
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return ret1683270881689L;
    }    /**
     * 进度区间 responseHeadersStart-responseHeadersEnd
     * @return 耗时（毫秒）
     */
    public long getResponseHeadersDuration(){
        long startTime1683270881689L = System.currentTimeMillis();
        // Example: responseHeadersStart 3000 and responseHeadersEnd 3250 give 250.
        long ret1683270881689L = Math.max(0,responseHeadersEnd - responseHeadersStart);
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return ret1683270881689L;
    }
    /**
     * 进度区间 callStart-callEnd；callEnd 不晚于 callStart 时改用 callStart-callFailed
     * @return 耗时（毫秒）
     */
    public long getCallDuration(){
        long startTime1683270881689L = System.currentTimeMillis();
        // Positive only when callEnd was recorded after callStart; zero or negative covers an
        // unrecorded callEnd (0 - callStart) as well as equal readings.
        long callEndSpan = callEnd - callStart;
        // Example: callStart 1000, callEnd 0 and callFailed 1400 give a span of -1000, so the
        // result is 1400 - 1000 = 400; with callFailed also 0 the fallback is -1000 and Math.max
        // returns 0.
        long ret1683270881689L = Math.max(0,callEndSpan <= 0? callFailed - callStart : callEndSpan);
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return ret1683270881689L;
    }
    /**
     * Returns the raw elapsed-realtime reading, or 0 if recordCallStart was never called, so
     * callers comparing it with other readings must treat 0 as unset.
     */
    public long getCallStart(){
        long startTime1683270881689L = System.currentTimeMillis();
        long ret1683270881689L = callStart;
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return ret1683270881689L;
    }
    public long getEndMark(){
        long startTime1683270881689L = System.currentTimeMillis();
        long ret1683270881689L;
        // Only callEnd's value against 0 is tested, not its order against callStart, so unlike
        // getCallDuration this returns callEnd even when it is not after callStart; with neither
        // mark recorded the result is 0.
        if(callEnd != 0){
            ret1683270881689L = callEnd;
        }else{
            ret1683270881689L = callFailed;
        }
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return ret1683270881689L;
    }

    /**
     * Returns the value last passed to setBaseValue, or 0 if it was never called.
     */
    public long getBaseValue(){
        long startTime1683270881689L = System.currentTimeMillis();
        long ret1683270881689L = baseValue;
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return ret1683270881689L;
    }
}
