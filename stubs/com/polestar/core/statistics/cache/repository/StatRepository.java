/**
 * Stand-in for the maker's SDK (com.polestar.core): the stat cache, kept in memory (at most MAX_STATS,
 * the oldest go first). getDatabase() gives its transaction lock; there is no Room database underneath,
 * so it has no invalidation tracker.
 */
package com.polestar.core.statistics.cache.repository;

import androidx.room.InvalidationTracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.ReentrantLock;

public final class StatRepository {

    private static final int MAX_STATS = 1000;
    private static final StatRepository INSTANCE = new StatRepository();
    private static final Database DATABASE = new Database();

    private final List<Stat> stats = new ArrayList<>();

    private StatRepository() {
    }

    public static StatRepository getInstance() {
        return INSTANCE;
    }

    public static Database getDatabase() {
        return DATABASE;
    }

    public synchronized void insert(Stat stat) {
        if (stat != null) {
            stats.add(stat);
        }
    }

    /** Adds the stats given; a plain value (an event name) is kept as a stat of that name. */
    public synchronized void insertAll(List<?> items) {
        if (items == null) {
            return;
        }
        for (Object item : items) {
            if (item instanceof Stat) {
                stats.add((Stat) item);
            } else if (item != null) {
                Stat stat = new Stat();
                stat.eventName = String.valueOf(item);
                stat.statCacheTime = System.currentTimeMillis();
                stats.add(stat);
            }
        }
    }

    public synchronized List<Stat> loadAll() {
        return new ArrayList<>(stats);
    }

    public synchronized int count() {
        return stats.size();
    }

    public synchronized void deleteBySessionIds(Collection<String> sessionIds) {
        Set<String> ids = new HashSet<>(sessionIds);
        stats.removeIf(stat -> ids.contains(stat.sessionId));
    }

    /** Drops the stats that were uploaded. */
    public synchronized void cleanUp() {
        stats.removeIf(stat -> stat.uploadSuccess);
    }

    /** Drops the oldest stats beyond MAX_STATS. */
    public synchronized void flushStatCacheIfNeeded() {
        Iterator<Stat> it = stats.iterator();
        int extra = stats.size() - MAX_STATS;
        while (extra-- > 0 && it.hasNext()) {
            it.next();
            it.remove();
        }
    }

    /** The cache's transaction lock. */
    public static final class Database {
        private final ReentrantLock lock = new ReentrantLock();

        private Database() {
        }

        public InvalidationTracker getInvalidationTracker() {
            return null;
        }

        public <V> V runInTransaction(Callable<V> body) {
            lock.lock();
            try {
                return body.call();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            } finally {
                lock.unlock();
            }
        }

        public boolean inTransaction() {
            return lock.isHeldByCurrentThread();
        }

        public void endTransaction() {
            if (inTransaction()) {
                lock.unlock();
            }
        }
    }
}
