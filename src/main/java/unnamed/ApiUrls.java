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
    private static final String signedPath;
    private static final String signParamX;
    private static final String userParamY;
    private static final String bannerPath;
    private static final String couponPath;
    private static final String searchPath;
    private static final String historyPath;
    private static final String detailPath;
    public static final String pagePath;

    private static final String infoPath;
    private static final String encodedInfoPath;
    private static final String memberPath;
    private static final String keywordFilterPath;
    private static final String noticePath;
    private static final String amountPath;
    public static final String orderPath;
    public static final String accountPath;
    public static final String agreementPath;
    public static final String privacyPath;
    public static final String walletPath;
    public static final String feedPath;
    public static final String topicPath;
    public static final String eventPath;
    public static final String activityPath;
    public static final String filterPath;
    public static final String statusPath;
    public static final String profilePath;
    public static final String versionPath;
    public static final String itemPath;
    public static final String orderDetailPath;
    public static final String rankFilterPath;
    public static final String pathParamR;
    public static final String rootPath;
    public static final String helpPath;
    private static final String rankPath;
    public static final String sharePath;
    private static final String commentPath;
    private static final String pairPath;
    private static final String likePath;
    private static final String rawPath;
    private static final String timedPath;

    static {
        pathPrefixV = StringDecoder.decode(new byte[]{}, new byte[]{});
        signedPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        signParamX = StringDecoder.decode(new byte[]{}, new byte[]{});

        userParamY = StringDecoder.decode(new byte[]{}, new byte[]{});
        bannerPath = StringDecoder.decode(new byte[]{}, new byte[]{});

        couponPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        searchPath = StringDecoder.decode(new byte[]{},
                new byte[]{});

        historyPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        detailPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        pagePath = StringDecoder.decode(new byte[]{}, new byte[]{});

        infoPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        encodedInfoPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        memberPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        keywordFilterPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        noticePath = StringDecoder.decode(new byte[]{}, new byte[]{});
        amountPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        orderPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        accountPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        agreementPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        privacyPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        walletPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        feedPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        topicPath = StringDecoder.decode(new byte[]{}, new byte[]{});

        eventPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        activityPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        filterPath = StringDecoder.decode(new byte[]{}, new byte[]{});

        statusPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        profilePath = StringDecoder.decode(new byte[]{}, new byte[]{});
        versionPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        itemPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        orderDetailPath = StringDecoder.decode(new byte[]{},
                new byte[]{});

        rankFilterPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        pathParamR = StringDecoder.decode(new byte[]{},
                new byte[]{});
        rootPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        helpPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        rankPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        sharePath = StringDecoder.decode(new byte[]{}, new byte[]{});
        commentPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        pairPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        likePath = StringDecoder.decode(new byte[]{}, new byte[]{});
        rawPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        timedPath = StringDecoder.decode(new byte[]{},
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
        String profile = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + profilePath);
        return profile;
    }

    public static String getOrderUrl() {
        String order = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + orderPath);
        return order;
    }

    public static String getSignedUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = NetRequestParams.getHost(AppConfig.getContext()) + signedPath;
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url + URLEncoder.encode(path));
        return url + URLEncoder.encode(path);
    }

    public static String getHistoryUrl() {
        String history = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + historyPath);
        return history;
    }

    public static String getPageUrl(int index) {
        String page = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pagePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
        return page;
    }

    public static String getDetailUrl(int id) {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = NetRequestParams.getHost(AppConfig.getContext()) + detailPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + id;
        String sign = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url + path);
        return url + URLEncoder.encode(path) + sign;
    }

    public static String getDetailSignedUrl(int id) {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = NetRequestParams.getHost(AppConfig.getContext()) + detailPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + id;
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
        return NetRequestParams.getHost(AppConfig.getContext()) + infoPath;
    }

    public static String getEncodedInfoUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pg;
        try {
            pg = URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + encodedInfoPath, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            pg = null;
        }
        return url + pg;
    }

    public static String getMemberUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = NetRequestParams.getHost(AppConfig.getContext()) + memberPath + AppConfigKeys.configValue32;
        return url + URLEncoder.encode(path);
    }

    public static String getMemberPathUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = StringDecoder.decode(new byte[]{}, new byte[]{}) + AppConfigKeys.configValue32 + StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(path);
    }

    public static String getNoticeUrl() {
        String notice = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + noticePath);
        return notice;
    }

    public static String getAmountUrl(double ocash) {
        String amount = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + amountPath + ocash);
        return amount;
    }

    public static String getBannerUrl() {
        String banner = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + bannerPath);
        return banner;
    }

    public static String getCouponUrl() {
        String coupon = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + couponPath);
        return coupon;
    }

    public static String getSearchUrl(String key, int index) {
        String seacher = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + searchPath + index)).toString();
        return seacher;
    }

    public static String buildFilterUrl(String keyword, int condition, int order, boolean spelFee) {
        String seacher = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(NetRequestParams.getHost(AppConfig.getContext())).append(keywordFilterPath).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(keyword).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(condition).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(order).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(spelFee).toString())).toString();
        return seacher;
    }

    public static String buildRangeUrl(String keyword, double startPrice, double endPrice, boolean spelFee) {
        String seacher = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(NetRequestParams.getHost(AppConfig.getContext())).append(keywordFilterPath).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(keyword).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(startPrice).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(endPrice).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(spelFee).toString())).toString();
        return seacher;
    }

    public static String getAccountUrl() {
        String profile = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + accountPath);
        return profile;
    }

    public static String getAgreementUrl() {
        String agreement = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + agreementPath);
        return agreement;
    }

    public static String getPrivacyUrl() {
        String privacy = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + privacyPath);
        return privacy;
    }

    public static String getWalletUrl() {
        String wallet = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + walletPath);
        return wallet;
    }

    public static String getWalletItemUrl(String value) {
        String wallet = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + walletPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
        return wallet;
    }

    public static String getFilterUrl() {
        String filter = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + filterPath);
        return filter;
    }

    public static String getFilterItemUrl(String value) {
        String filter = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + filterPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
        return filter;
    }

    public static String getFeedUrl() {
        String feed = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + feedPath);
        return feed;
    }

    public static String getTopicUrl() {
        String topic = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + topicPath);
        return topic;
    }

    public static String getEventUrl() {
        String event = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + eventPath);
        return event;
    }

    public static String getActivityUrl() {
        String activity = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + activityPath);
        return activity;
    }

    public static String getStatusUrl(int orderType, boolean isMyorder) {
        String status = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + statusPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + orderType + StringDecoder.decode(new byte[]{}, new byte[]{}) + (isMyorder ? 1 : 0));
        return status;
    }

    public static String getVersionUrl() {
        String version = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + versionPath);
        return version;
    }

    public static String getItemUrl(int position) {
        String url = (StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + itemPath + position));
        return url;
    }

    public static String getRankFilterUrl(String filter) {
        String rankFilterRul = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + rankFilterPath + filter);
        return rankFilterRul;
    }

    public static String getOrderDetailUrl(String orderNo) {
        String detailUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + orderDetailPath + orderNo);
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
        String help = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + helpPath);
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
        String rank = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + rankPath);
        return rank;
    }

    public static String getShareUrl() {
        String share = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = NetRequestParams.getHost(AppConfig.getContext()) + sharePath;
        String signPath = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(share + path);
        return share + URLEncoder.encode(path) + signPath;
    }

    public static String getCommentUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = NetRequestParams.getHost(AppConfig.getContext()) + commentPath;
        String signPath = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url + path);
        return url + URLEncoder.encode(path) + signPath;
    }

    public static String getPairUrl(String userId, String pageNo) {
        String content = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pairPath + StringDecoder.decode(new byte[]{}, new byte[]{})
                + pageNo + StringDecoder.decode(new byte[]{}, new byte[]{}) + userId);
        return content;
    }

    public static String getLikeUrl() {
        String likeUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + likePath);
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
        return url.contains(helpPath);
    }

    public static String getRawUrl(String config) {
        String url = NetRequestParams.getHost(AppConfig.getContext()) + rawPath + config;
        return url;
    }

    public static String buildTimedUrl(String nam, String m, long ct) {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(
                String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestParams.getHost(AppConfig.getContext()), timedPath, nam, m, ct));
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
