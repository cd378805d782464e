/** Stand-in for the maker's SDK (com.polestar.core): ServiceManager under the name ModuleServices. */
package com.polestar.core.base.services;

public final class ModuleServices extends ServiceManager {

    private ModuleServices() {
    }
}
