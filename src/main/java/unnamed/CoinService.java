/*
 * Declares the asynchronous coin operations offered inside this package; the interface has no
 * modifier, so it is package-private. Every method returns void and reports through a
 * CallBackListener typed to its result, which may be a config list, a single config, an operate
 * result, user coin info, a CommonResp, a JSONArray or a JSONObject. Failures go to a
 * CallBackErrorListener.
 */
package unnamed;

import com.polestar.core.support.functions.coin.bean.CoinConfig;
import com.polestar.core.support.functions.coin.bean.OperateCoinInfo;
import com.polestar.core.support.functions.coin.bean.UserCoinInfo;
import com.polestar.core.support.functions.common.CallBackErrorListener;
import com.polestar.core.support.functions.common.CallBackListener;
import com.polestar.core.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

interface CoinService {

    /**
     * 获取金币配置列表
     */
    public void getCoinConfigList(CallBackListener<List<CoinConfig>> successListener, CallBackErrorListener errorListener);

    /**
     * Reports only a generic CommonResp, not typed coin data.
     */
    void submitCoinAction(final int count,
                          final String idKey,
                          final String sourceType,
                          final CallBackListener<CommonResp> successListener, final CallBackErrorListener errorListener);

    /**
     * The price is a boxed Double, so callers may pass null, and the typed OperateCoinInfo result
     * arrives through the success listener.
     */
    public void operateCoin(final String idKey, final int action, Double price,
                            final CallBackListener<OperateCoinInfo> successListener, final CallBackErrorListener errorListener);

    /**
     * Takes the same arguments as operateCoin plus a free-text note.
     */
    public void operateCoinWithNote(final String idKey, final int action, Double price, String note,
                            final CallBackListener<OperateCoinInfo> successListener, final CallBackErrorListener errorListener);

    /**
     * 获取金币配置信息
     */
    void getCoinConfig(final String idKey,
                       final CallBackListener<CoinConfig> successListener,
                       final CallBackErrorListener errorListener);

    void submitCoinPair(final String id,
                        final String value,
                        final CallBackListener<CommonResp> successListener, final CallBackErrorListener errorListener);


    /**
     * 获取用户金币信息
     */
    void getUserCoinInfo(final String idKey,
                         final CallBackListener<UserCoinInfo> successListener, final CallBackErrorListener errorListener);

    /**
     * This method and the next two deliver raw JSONArray results, so callers parse each entry
     * themselves.
     */
    void getCoinRecords(final String pageKey,
                        final CallBackListener<JSONArray> successListener, final CallBackErrorListener errorListener);

    void getCoinHistory(final String idKey,
                        final CallBackListener<JSONArray> successListener, final CallBackErrorListener errorListener);

    void getCoinRanking(final String page,
                        final CallBackListener<JSONArray> successListener, final CallBackErrorListener errorListener);

    /**
     * Takes the same key and count as CoinRequest.requestWithCount but reports through the
     * callback interfaces instead of Volley listeners.
     */
    void requestWithCount(String key, int count,
                        final CallBackListener<JSONObject> successListener, final CallBackErrorListener errorListener);
}
