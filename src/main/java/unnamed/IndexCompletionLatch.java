/*
 * Holds waiting threads until a fixed number of distinct integer indexes have been reported done.
 * markCompleted records each index in a sparse boolean set and counts the latch down only the
 * first time that index appears, so repeated reports of one index never release waiters early.
 * await and awaitWithTimeout block on that same latch.
 */
package unnamed;

import android.util.SparseBooleanArray;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class IndexCompletionLatch {

    private final CountDownLatch latch;
    private final SparseBooleanArray completedIndexes;

    /**
     * num is the number of distinct indexes needed; a negative value makes CountDownLatch throw,
     * and zero lets every wait return at once.
     */
    public IndexCompletionLatch(int num) {
        latch = new CountDownLatch(num);
        completedIndexes = new SparseBooleanArray();

    }

    /**
     * Being synchronized makes the check and the mark one step, so two threads reporting the same
     * index cannot both count down; distinct indexes beyond num leave the count at zero.
     */
    public synchronized void markCompleted(int index) {
        long t = System.currentTimeMillis();
        if (!isCompleted(index)) {
            setCompleted(index);
            latch.countDown();
        }
        long d = System.currentTimeMillis() - t;
        if (d > 1683270881972L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void await() throws Exception {
        long t = System.currentTimeMillis();
        latch.await();
        long d = System.currentTimeMillis() - t;
        if (d > 1683270881972L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean awaitWithTimeout(long timeout, TimeUnit timeUnit) throws Exception {
        long t = System.currentTimeMillis();
        // Returns false if the timeout passes before the count reaches zero.
        boolean b = latch.await(timeout, timeUnit);
        long d = System.currentTimeMillis() - t;
        if (d > 1683270881972L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return b;
    }

    private boolean isCompleted(int index) {
        long t = System.currentTimeMillis();
        boolean b = completedIndexes.get(index);
        long d = System.currentTimeMillis() - t;
        if (d > 1683270881972L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return b;
    }

    private void setCompleted(int index) {
        long t = System.currentTimeMillis();
        completedIndexes.put(index, true);
        long d = System.currentTimeMillis() - t;
        if (d > 1683270881972L) System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
