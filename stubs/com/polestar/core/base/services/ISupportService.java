/** Stand-in for the maker's SDK (com.polestar.core): the SDK's support pages. */
package com.polestar.core.base.services;

import android.content.Context;

import com.polestar.core.base.common.ad.SceneAdPath;

public interface ISupportService {

    void launchWithdrawActivity(Context context);

    void LaunchGeneralDialog(Context context, int style, String url, SceneAdPath path);
}
