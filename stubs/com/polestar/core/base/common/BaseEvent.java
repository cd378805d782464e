/** Stand-in for the maker's SDK (com.polestar.core): base of an EventBus event, a type and optional data. */
package com.polestar.core.base.common;

public class BaseEvent<T> {

    private int what;
    private T data;

    public BaseEvent() {
    }

    public BaseEvent(int what) {
        this.what = what;
    }

    public BaseEvent(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public T getData() {
        return data;
    }
}
