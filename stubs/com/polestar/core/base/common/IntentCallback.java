/** Stand-in for the maker's SDK (com.polestar.core): type of a class the app names for an intent answer. */
package com.polestar.core.base.common;

public interface IntentCallback {
}
