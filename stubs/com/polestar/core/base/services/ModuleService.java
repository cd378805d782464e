/** Stand-in for the maker's SDK (com.polestar.core): ServiceManager under the name ModuleService. */
package com.polestar.core.base.services;

public final class ModuleService extends ServiceManager {

    private ModuleService() {
    }
}
