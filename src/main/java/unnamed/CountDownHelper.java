/*
 * Runs a five-second countdown that calls the given callback on every tick, always with the
 * argument 0. The timer starts inside the private constructor, so start() both creates and
 * launches it. cancel() on the returned object stops further ticks, so callers must keep that
 * object to end the countdown early.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

public class CountDownHelper {

    /**
     * Total run time is 5000 ms; with the 500 ms interval below, the callback fires about ten
     * times.
     */
    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(5);
    private CountDownTimer timer;

    private CountDownHelper(CountDownCallback callback) {
        // CountDownTimer delivers ticks through a Handler bound to the Looper of the thread that
        // creates it. So this must be built on a thread with a Looper, normally the main thread.
        timer = new CountDownTimer(timeoutMillis, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                long startTime = System.currentTimeMillis();
                // The tick's remaining time is not passed on; the callback only learns that a tick
                // happened.
                callback.accept(0);
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1683270881973L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFinish() {
                long startTime = System.currentTimeMillis();
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1683270881973L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        timer.start();
    }

    public static CountDownHelper start(CountDownCallback callback) {
        long startTime = System.currentTimeMillis();
        CountDownHelper countDownHelper = new CountDownHelper(callback);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1683270881974L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countDownHelper;
    }

    public void cancel() {
        long startTime = System.currentTimeMillis();
        if (timer == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1683270881974L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // After cancel, neither onTick nor onFinish is called again, so the callback stops
        // receiving calls at once.
        timer.cancel();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1683270881974L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
