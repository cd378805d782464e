/*
 * Singleton whose three getters all return System.currentTimeMillis(), the device wall clock in
 * milliseconds. No server offset is applied, so changes to the device clock show up directly.
 */
package com.syvetor.base.utils;

/**
 * 取当前时间的唯一入口（毫秒）。getServerTime / now / getCurrentTime 是同一个时钟。
 */
public class ServerClock {

    private static final ServerClock INSTANCE = new ServerClock();

    private ServerClock() {
    }

    public static ServerClock getInstance() {
        return INSTANCE;
    }

    public long getServerTime() {
        return System.currentTimeMillis();
    }

    public long now() {
        return getServerTime();
    }

    public long getCurrentTime() {
        return getServerTime();
    }
}
