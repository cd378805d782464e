/** Stand-in for the maker's SDK (com.polestar.core): the SDK's own settings as a service. */
package com.polestar.core.base.services;

import android.app.Application;

import java.util.List;

public interface IModuleSceneAdService {

    Application getApplication();

    String getPrdId();

    boolean isDebug();

    boolean isDisableAndroidId();

    boolean isOnlyPreInit();

    /** Names of stat events not to upload. */
    List<String> getFilterUploadEventList();
}
