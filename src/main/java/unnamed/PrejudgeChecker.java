/*
 * check takes the prejudge data and reports one boolean through the nested ResultCallback instead
 * of returning it.
 */
package unnamed;

import com.polestar.core.deviceActivate.PrejudgeNatureBean;

/**
 * 设备激活时判断是否自然量渠道，结果经 ResultCallback 返回
 */
public interface PrejudgeChecker {

    void check(PrejudgeNatureBean result, ResultCallback callback);

    interface ResultCallback {
        void onResult(boolean isNatureChannel);
    }
}
