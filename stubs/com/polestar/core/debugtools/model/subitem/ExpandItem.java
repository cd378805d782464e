/** Stand-in for the maker's SDK (com.polestar.core): one choice of a "change" item. */
package com.polestar.core.debugtools.model.subitem;

public interface ExpandItem<T> {

    String showTitle();

    T data();
}
