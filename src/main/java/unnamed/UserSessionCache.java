package unnamed;

import com.polestar.core.adcore.core.AdCacheManager;
import com.syvetor.business.scenead.NatureChannelChecker;

/**
 * Session values other modules take from the account: refreshed after the account config is
 * loaded (AccountManager) and when device activation reports a nature channel (LaunchActivity).
 */
public class UserSessionCache {

    private static final UserSessionCache INSTANCE = new UserSessionCache();

    public static UserSessionCache getInstance() {
        return INSTANCE;
    }

    /** The account config was (re)loaded: give its user id to the ad SDK (AccountManager.clearCaches clears it). */
    public void refresh() {
        LoginResult result = AccountManager.getInstance().getUserConfig();
        AdCacheManager.setUserId(result == null || result.userId == null ? "" : result.userId);
    }

    /** Device activation reported a nature channel. */
    public void onNatureChannelActivated() {
        NatureChannelChecker.setNatureFlag(true);
    }
}
