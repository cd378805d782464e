package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import com.syvetor.vipgift.StringDecoder;

/**
 * 计时器注册表
 */
public class TimerRegistry {
    private static Map<String,StageTimer> timers = new HashMap<String,StageTimer>();

    /**
     * 创建计时器并以 timerKey 注册，从 timerKey 中解析出的数值作为基准值。
     * @param timerKey 计时器的键
     */
    public static void createTimer(String timerKey){
        long startTime1683270881689L = System.currentTimeMillis();
        StageTimer timer = new StageTimer();

        //取第一个带指定前缀的片段解析为数值，解析失败或未找到时为 0
        StringTokenizer st = new StringTokenizer(timerKey, StringDecoder.decode(new byte[] {},new byte[] {}),false);
        long parsedValue = 0L;
        while(st.hasMoreTokens()){
            String token = st.nextToken();
            if(token == null || !token.startsWith(StringDecoder.decode(new byte[] {},new byte[] {}))){
                continue;
            }
            try {
                parsedValue = Long.parseLong(token.replace(StringDecoder.decode(new byte[] {},new byte[] {}),""));
            }catch (Exception ex){
            }
            break;
        }
        timer.setBaseValue(parsedValue);
        timers.put(timerKey,timer);
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public static StageTimer getTimer(String timerKey){
        long startTime1683270881689L = System.currentTimeMillis();
        StageTimer ret1683270881689L = timers.get(timerKey);
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return ret1683270881689L;
    }
    public static void markA(String timerKey){
        long startTime1683270881689L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordMarkA();
        }
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public static void markB(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordMarkB();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public static void markC(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordMarkC();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public static void markD(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordMarkD();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public static void markE(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordMarkE();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public static void markF(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordMarkF();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public static void markG(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordMarkG();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public static void markH(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordMarkH();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public static void markI(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordMarkI();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public static void markJ(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordMarkJ();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public static void markK(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordMarkK();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public static void markL(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordMarkL();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public static void markM(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordMarkM();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public static void markN(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordMarkN();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public static void markO(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordMarkO();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public static void markP(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordMarkP();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public static void markQ(String timerKey){
        long startTime1683270881690L = System.currentTimeMillis();
        StageTimer timer = timers.get(timerKey);
        if(timer != null){
            timer.recordMarkQ();
        }
        long costTime1683270881690L = System.currentTimeMillis() - startTime1683270881690L;
        if(costTime1683270881690L > 1683270881690L) {
            System.out.println(costTime1683270881690L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
}
