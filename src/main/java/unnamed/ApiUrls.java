package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ApiUrls {

    private static final String pathPrefixV;
    private static final String sessionParamW;
    private static final String signParamX;
    private static final String userParamY;
    private static final String tokenParamZ;
    private static final String deviceParamA;
    private static final String sizeParamB;
    private static final String channelParamC;
    private static final String regionParamD;
    public static final String basePathA;

    private static final String pathParamE;
    private static final String encodedPathF;
    private static final String pathParamG;
    private static final String filterParamH;
    private static final String pathParamI;
    private static final String pathParamJ;
    public static final String basePathB;
    public static final String pathParamC3;
    public static final String pathParamD3;
    public static final String pathParamE2;
    public static final String pathParamF;
    public static final String pathParamG2;
    public static final String pathParamH2;
    public static final String pathParamI2;
    public static final String pathParamJ2;
    public static final String pathParamK;
    public static final String pathParamL;
    public static final String pathParamM;
    public static final String pathParamN;
    public static final String pathParamO;
    public static final String pathParamP;
    public static final String pathParamQ;
    public static final String pathParamR;
    public static final String rootPath;
    public static final String pathParamT;
    private static final String pathParamKk;
    public static final String pathParamU;
    private static final String pathParamLl;
    private static final String pathParamMm;
    private static final String pathParamNn;
    private static final String pathParamOo;
    private static final String formatParamP;

    static {
        pathPrefixV = StringDecoder.decode(new byte[]{}, new byte[]{});
        sessionParamW = StringDecoder.decode(new byte[]{}, new byte[]{});
        signParamX = StringDecoder.decode(new byte[]{}, new byte[]{});

        userParamY = StringDecoder.decode(new byte[]{}, new byte[]{});
        tokenParamZ = StringDecoder.decode(new byte[]{}, new byte[]{});

        deviceParamA = StringDecoder.decode(new byte[]{}, new byte[]{});
        sizeParamB = StringDecoder.decode(new byte[]{},
                new byte[]{});

        channelParamC = StringDecoder.decode(new byte[]{}, new byte[]{});
        regionParamD = StringDecoder.decode(new byte[]{}, new byte[]{});
        basePathA = StringDecoder.decode(new byte[]{}, new byte[]{});

        pathParamE = StringDecoder.decode(new byte[]{}, new byte[]{});
        encodedPathF = StringDecoder.decode(new byte[]{}, new byte[]{});
        pathParamG = StringDecoder.decode(new byte[]{}, new byte[]{});
        filterParamH = StringDecoder.decode(new byte[]{}, new byte[]{});
        pathParamI = StringDecoder.decode(new byte[]{}, new byte[]{});
        pathParamJ = StringDecoder.decode(new byte[]{}, new byte[]{});
        basePathB = StringDecoder.decode(new byte[]{}, new byte[]{});
        pathParamC3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        pathParamD3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        pathParamE2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        pathParamF = StringDecoder.decode(new byte[]{}, new byte[]{});
        pathParamG2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        pathParamH2 = StringDecoder.decode(new byte[]{}, new byte[]{});

        pathParamI2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        pathParamJ2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        pathParamK = StringDecoder.decode(new byte[]{}, new byte[]{});

        pathParamL = StringDecoder.decode(new byte[]{}, new byte[]{});
        pathParamM = StringDecoder.decode(new byte[]{}, new byte[]{});
        pathParamN = StringDecoder.decode(new byte[]{}, new byte[]{});
        pathParamO = StringDecoder.decode(new byte[]{}, new byte[]{});
        pathParamP = StringDecoder.decode(new byte[]{},
                new byte[]{});

        pathParamQ = StringDecoder.decode(new byte[]{}, new byte[]{});
        pathParamR = StringDecoder.decode(new byte[]{},
                new byte[]{});
        rootPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        pathParamT = StringDecoder.decode(new byte[]{}, new byte[]{});
        pathParamKk = StringDecoder.decode(new byte[]{}, new byte[]{});
        pathParamU = StringDecoder.decode(new byte[]{}, new byte[]{});
        pathParamLl = StringDecoder.decode(new byte[]{}, new byte[]{});
        pathParamMm = StringDecoder.decode(new byte[]{}, new byte[]{});
        pathParamNn = StringDecoder.decode(new byte[]{}, new byte[]{});
        pathParamOo = StringDecoder.decode(new byte[]{}, new byte[]{});
        formatParamP = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    public static String getPrimaryUrl() {
        String type = NetRequestParams.getHost(AppConfig.getContext());
        String url;
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            url = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return url;
    }

    public static String getFallbackUrl() {
        String url;
        if (NetRequestParams.isStagingHost()) {
            url = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            url = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return url;
    }

    public static String getProfileUrl() {
        String profile = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pathParamM);
        return profile;
    }

    public static String getOrderUrl() {
        String order = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + basePathB);
        return order;
    }

    public static String getSignedUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = NetRequestParams.getHost(AppConfig.getContext()) + sessionParamW;
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url + URLEncoder.encode(path));
        return url + URLEncoder.encode(path);
    }

    public static String getHistoryUrl() {
        String history = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + channelParamC);
        return history;
    }

    public static String getPageUrl(int index) {
        String page = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + basePathA + StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
        return page;
    }

    public static String getDetailUrl(int id) {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = NetRequestParams.getHost(AppConfig.getContext()) + regionParamD + StringDecoder.decode(new byte[]{}, new byte[]{}) + id;
        String sign = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url + path);
        return url + URLEncoder.encode(path) + sign;
    }

    public static String getDetailSignedUrl(int id) {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = NetRequestParams.getHost(AppConfig.getContext()) + regionParamD + StringDecoder.decode(new byte[]{}, new byte[]{}) + id;
        String sign = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url + path);
        return url + URLEncoder.encode(path) + sign;
    }

    public static String getShopUrl() {
        String shop = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + userParamY);
        return shop;
    }

    public static String getServiceUrl() {
        String service = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(getInfoPath());
        return service;
    }

    public static String getInfoPath() {
        return NetRequestParams.getHost(AppConfig.getContext()) + pathParamE;
    }

    public static String getEncodedInfoUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pg;
        try {
            pg = URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + encodedPathF, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            pg = null;
        }
        return url + pg;
    }

    public static String getMemberUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = NetRequestParams.getHost(AppConfig.getContext()) + pathParamG + AppConfigKeys.configValue32;
        return url + URLEncoder.encode(path);
    }

    public static String getMemberPathUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = StringDecoder.decode(new byte[]{}, new byte[]{}) + AppConfigKeys.configValue32 + StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(path);
    }

    public static String getNoticeUrl() {
        String notice = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pathParamI);
        return notice;
    }

    public static String getAmountUrl(double ocash) {
        String amount = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pathParamJ + ocash);
        return amount;
    }

    public static String getBannerUrl() {
        String banner = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + tokenParamZ);
        return banner;
    }

    public static String getCouponUrl() {
        String coupon = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + deviceParamA);
        return coupon;
    }

    public static String getSearchUrl(String key, int index) {
        String seacher = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + sizeParamB + index)).toString();
        return seacher;
    }

    public static String buildFilterUrl(String keyword, int condition, int order, boolean spelFee) {
        String seacher = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(NetRequestParams.getHost(AppConfig.getContext())).append(filterParamH).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(keyword).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(condition).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(order).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(spelFee).toString())).toString();
        return seacher;
    }

    public static String buildRangeUrl(String keyword, double startPrice, double endPrice, boolean spelFee) {
        String seacher = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(NetRequestParams.getHost(AppConfig.getContext())).append(filterParamH).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(keyword).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(startPrice).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(endPrice).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(spelFee).toString())).toString();
        return seacher;
    }

    public static String getAccountUrl() {
        String profile = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pathParamC3);
        return profile;
    }

    public static String getAgreementUrl() {
        String agreement = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pathParamD3);
        return agreement;
    }

    public static String getPrivacyUrl() {
        String privacy = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pathParamE2);
        return privacy;
    }

    public static String getWalletUrl() {
        String wallet = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pathParamF);
        return wallet;
    }

    public static String getWalletItemUrl(String value) {
        String wallet = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pathParamF + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
        return wallet;
    }

    public static String getFilterUrl() {
        String filter = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pathParamK);
        return filter;
    }

    public static String getFilterItemUrl(String value) {
        String filter = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pathParamK + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
        return filter;
    }

    public static String getFeedUrl() {
        String feed = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pathParamG2);
        return feed;
    }

    public static String getTopicUrl() {
        String topic = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pathParamH2);
        return topic;
    }

    public static String getEventUrl() {
        String event = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pathParamI2);
        return event;
    }

    public static String getActivityUrl() {
        String activity = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pathParamJ2);
        return activity;
    }

    public static String getStatusUrl(int orderType, boolean isMyorder) {
        String status = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pathParamL + StringDecoder.decode(new byte[]{}, new byte[]{}) + orderType + StringDecoder.decode(new byte[]{}, new byte[]{}) + (isMyorder ? 1 : 0));
        return status;
    }

    public static String getVersionUrl() {
        String version = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pathParamN);
        return version;
    }

    public static String getItemUrl(int position) {
        String url = (StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pathParamO + position));
        return url;
    }

    public static String getRankFilterUrl(String filter) {
        String rankFilterRul = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pathParamQ + filter);
        return rankFilterRul;
    }

    public static String getOrderDetailUrl(String orderNo) {
        String detailUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pathParamP + orderNo);
        return detailUrl;
    }

    public static String getDefaultUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (NetRequestParams.isStagingHost()) {
            url += URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            url += URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    public static String getCheckUrl() {
        return getFormattedUrl(null);
    }

    public static String getFormattedUrl(String code) {
        String content = TextUtils.isEmpty(code) ?
                URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + rootPath) :
                URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + rootPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
        String url = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
        String sign = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url);
        return url + sign;
    }

    public static String getHelpUrl() {
        String help = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pathParamT);
        return help;
    }

    public static void openRoute(int type, int modelRangeId) {
        ARouter.getInstance().build(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), type)
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), modelRangeId)
                .navigation();
    }

    public static String getRankUrl() {
        String rank = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pathParamKk);
        return rank;
    }

    public static String getShareUrl() {
        String share = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = NetRequestParams.getHost(AppConfig.getContext()) + pathParamU;
        String signPath = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(share + path);
        return share + URLEncoder.encode(path) + signPath;
    }

    public static String getCommentUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = NetRequestParams.getHost(AppConfig.getContext()) + pathParamLl;
        String signPath = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url + path);
        return url + URLEncoder.encode(path) + signPath;
    }

    public static String getPairUrl(String userId, String pageNo) {
        String content = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pathParamMm + StringDecoder.decode(new byte[]{}, new byte[]{})
                + pageNo + StringDecoder.decode(new byte[]{}, new byte[]{}) + userId);
        return content;
    }

    public static String getLikeUrl() {
        String likeUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pathParamNn);
        return likeUrl;
    }

    public static void openPage(String canSpreadUrl) {
        ARouter.getInstance().build(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{},
                        new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{},
                        new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{},
                        new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{},
                        new byte[]{}), canSpreadUrl)
                .navigation();
    }

    public static boolean isMatchingUrl(String url) {
        return url.contains(pathParamT);
    }

    public static String getRawUrl(String config) {
        String url = NetRequestParams.getHost(AppConfig.getContext()) + pathParamOo + config;
        return url;
    }

    public static String buildTimedUrl(String nam, String m, long ct) {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(
                String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestParams.getHost(AppConfig.getContext()), formatParamP, nam, m, ct));
        return url;
    }

    public static String getSearchPathUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = NetRequestParams.getHost(AppConfig.getContext()) + userParamY;
        return url + URLEncoder.encode(path);
    }

    public static String getCartUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = NetRequestParams.getHost(AppConfig.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(path);
    }
}
