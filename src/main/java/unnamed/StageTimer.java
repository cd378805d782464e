package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

/**
 * 阶段计时器
 */
public class StageTimer {

    private long markA = 0L;
    private long markB = 0L;
    private long markC = 0L;
    private long markD = 0L;
    private long markE = 0L;
    private long markF = 0L;
    private long markG = 0L;
    /**
     * 未被任何方法读写
     */
    private long spareMark = 0L;
    private long markH = 0L;
    private long markI = 0L;
    private long markJ = 0L;
    private long markK = 0L;
    private long markL = 0L;
    private long markM = 0L;
    private long markN = 0L;
    private long markO = 0L;
    private long markP = 0L;
    /**
     * 基准值，由 TimerRegistry 在创建实例后赋予
     */
    private long baseValue;
    private long markQ = 0L;

    public void setBaseValue(long baseValue) {
        long startTime1683270881689L = System.currentTimeMillis();
        this.baseValue = baseValue;
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public void recordMarkA() {
        long startTime1683270881689L = System.currentTimeMillis();
        markA = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public void recordMarkB() {
        long startTime1683270881689L = System.currentTimeMillis();
        markB = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public void recordMarkC() {
        long startTime1683270881689L = System.currentTimeMillis();
        markC = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public void recordMarkD() {
        long startTime1683270881689L = System.currentTimeMillis();
        markD = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public void recordMarkE() {
        long startTime1683270881689L = System.currentTimeMillis();
        markE = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public void recordMarkF() {
        long startTime1683270881689L = System.currentTimeMillis();
        markF = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public void recordMarkG() {
        long startTime1683270881689L = System.currentTimeMillis();
        markG = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public void recordMarkH() {
        long startTime1683270881689L = System.currentTimeMillis();
        markH = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public void recordMarkI() {
        long startTime1683270881689L = System.currentTimeMillis();
        markI = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public void recordMarkJ() {
        long startTime1683270881689L = System.currentTimeMillis();
        markJ = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public void recordMarkK() {
        long startTime1683270881689L = System.currentTimeMillis();
        markK = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public void recordMarkL() {
        long startTime1683270881689L = System.currentTimeMillis();
        markL = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public void recordMarkM() {
        long startTime1683270881689L = System.currentTimeMillis();
        markM = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public void recordMarkN() {
        long startTime1683270881689L = System.currentTimeMillis();
        markN = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public void recordMarkO() {
        long startTime1683270881689L = System.currentTimeMillis();
        markO = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public void recordMarkP() {
        long startTime1683270881689L = System.currentTimeMillis();
        markP = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    public void recordMarkQ() {
        long startTime1683270881689L = System.currentTimeMillis();
        markQ = SystemClock.elapsedRealtime();
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
    }
    /**
     * 进度区间 B-C
     * @return 耗时（毫秒）
     */
    public long getSpanBC(){
        long startTime1683270881689L = System.currentTimeMillis();
        long ret1683270881689L = Math.max(0,markC - markB);
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return ret1683270881689L;
    }
    /**
     * 进度区间 D-G
     * @return 耗时（毫秒）
     */
    public long getSpanDG(){
        long startTime1683270881689L = System.currentTimeMillis();
        long ret1683270881689L = Math.max(0,markG - markD);
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return ret1683270881689L;
    }
    /**
     * 进度区间 E-F
     * @return 耗时（毫秒）
     */
    public long getSpanEF(){
        long startTime1683270881689L = System.currentTimeMillis();
        long ret1683270881689L = Math.max(0,markF - markE);
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return ret1683270881689L;
    }
    /**
     * 进度区间 H-I
     * @return 耗时（毫秒）
     */
    public long getSpanHI(){
        long startTime1683270881689L = System.currentTimeMillis();
        long ret1683270881689L = Math.max(0,markI - markH);
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return ret1683270881689L;
    }    /**
     * 进度区间 N-O
     * @return 耗时（毫秒）
     */
    public long getSpanNO(){
        long startTime1683270881689L = System.currentTimeMillis();
        long ret1683270881689L = Math.max(0,markO - markN);
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return ret1683270881689L;
    }    /**
     * 进度区间 J-K
     * @return 耗时（毫秒）
     */
    public long getSpanJK(){
        long startTime1683270881689L = System.currentTimeMillis();
        long ret1683270881689L = Math.max(0,markK - markJ);
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return ret1683270881689L;
    }    /**
     * 进度区间 L-M
     * @return 耗时（毫秒）
     */
    public long getSpanLM(){
        long startTime1683270881689L = System.currentTimeMillis();
        long ret1683270881689L = Math.max(0,markM - markL);
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return ret1683270881689L;
    }
    /**
     * 进度区间 A-P；P 不晚于 A 时改用 A-Q
     * @return 耗时（毫秒）
     */
    public long getElapsedSinceMarkA(){
        long startTime1683270881689L = System.currentTimeMillis();
        long span1683270881689L = markP - markA;
        long ret1683270881689L = Math.max(0,span1683270881689L <= 0? markQ - markA : span1683270881689L);
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return ret1683270881689L;
    }
    public long getMarkA(){
        long startTime1683270881689L = System.currentTimeMillis();
        long ret1683270881689L = markA;
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return ret1683270881689L;
    }
    public long getEndMark(){
        long startTime1683270881689L = System.currentTimeMillis();
        long ret1683270881689L;
        if(markP != 0){
            ret1683270881689L = markP;
        }else{
            ret1683270881689L = markQ;
        }
        long costTime1683270881689L = System.currentTimeMillis() - startTime1683270881689L;
        if(costTime1683270881689L > 1683270881689L) {
            System.out.println(costTime1683270881689L + StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return ret1683270881689L;
    }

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
