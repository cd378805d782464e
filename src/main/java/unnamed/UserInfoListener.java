/*
 * Callback pair that receives either a loaded UserInfoBean or a failure message.
 */
package unnamed;

import com.polestar.core.base.common.account.UserInfoBean;

public interface UserInfoListener {
    
    void onUserInfo(UserInfoBean userInfoBean);

    void onFail(String msg);
}
