/** Stand-in for the maker's SDK (com.polestar.core): counters the SDK keeps about ads. */
package com.polestar.core.base.services;

import android.content.Context;

public interface ISdkConfigService {

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);
}
