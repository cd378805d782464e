/*
 * Builds the web and request addresses the app uses, and starts two in-app page jumps through
 * ARouter. Every literal comes from StringDecoder.decode: the path fragments are decoded once in
 * the static initializer, while prefixes, separators and keys are decoded again on each call. Most
 * builders read the current host from NetRequestParams.getHost(AppConfig.getContext()) at call
 * time, join it with a path fragment and any arguments, URL-encode that target as one piece, and
 * put it after a decoded prefix. Some also append a second encoded copy of prefix plus raw target,
 * and a few return the host path without encoding.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Has only static members and no mutable state, so each result depends only on the decoded
 * constants and on the host at the moment of the call.
 */
public class ApiUrls {

    /**
     * Path fragments decoded once at class load; the private ones are reachable only through the
     * builders below, the public ones are also read directly by other classes.
     */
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
        // Decoding runs here in declaration order; if any decode call threw, class initialization
        // would fail and every later use of this class would fail with it.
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

    /**
     * Picks one of two decoded addresses by comparing the host string with a decoded constant; the
     * host is the receiver of equals, so a null host would throw NullPointerException instead of
     * taking the else branch.
     */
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

    /**
     * Unlike getPrimaryUrl, the choice here rests on the staging flag and not on the host string's
     * value.
     */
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
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + profilePath);
    }

    public static String getOrderUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + orderPath);
    }

    /**
     * The same result is built twice: once for an error-level log line with a decoded tag and
     * label, and once for the return value.
     */
    public static String getSignedUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = NetRequestParams.getHost(AppConfig.getContext()) + signedPath;
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url + URLEncoder.encode(path));
        return url + URLEncoder.encode(path);
    }

    public static String getHistoryUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + historyPath);
    }

    /**
     * The decoded separator and the index sit inside the encoded target, so any reserved
     * characters in the separator are percent-escaped too; index 3 just adds the digit 3 after it.
     */
    public static String getPageUrl(int index) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pagePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
    }

    /**
     * Result has three parts, prefix P, encoded target T and decoded marker S, giving P + enc(T) +
     * S + enc(P + T), so the raw prefix and target appear a second time in encoded form.
     */
    public static String getDetailUrl(int id) {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = NetRequestParams.getHost(AppConfig.getContext()) + detailPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + id;
        String sign = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url + path);
        return url + URLEncoder.encode(path) + sign;
    }

    /**
     * The body matches getDetailUrl exactly, so both methods return the same string for the same
     * id.
     */
    public static String getDetailSignedUrl(int id) {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = NetRequestParams.getHost(AppConfig.getContext()) + detailPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + id;
        String sign = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url + path);
        return url + URLEncoder.encode(path) + sign;
    }

    /**
     * Builds the same string as getSearchPathUrl, since both encode the host plus userParamY after
     * a decoded prefix.
     */
    public static String getShopUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + userParamY);
    }

    /**
     * Encodes the raw result of getInfoPath, so a change to getInfoPath also changes this address.
     */
    public static String getServiceUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(getInfoPath());
    }

    /**
     * Returns host plus fragment without any prefix or encoding; getServiceUrl encodes it before
     * use.
     */
    public static String getInfoPath() {
        return NetRequestParams.getHost(AppConfig.getContext()) + infoPath;
    }

    /**
     * Encodes with a charset named by a decoded string instead of the default; if that name is not
     * supported, the trace is printed and pg stays null, and string concatenation then adds the
     * four characters null after the prefix.
     */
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
        // configValue32 is appended before encoding, so its characters are escaped along with the
        // host and path.
        String path = NetRequestParams.getHost(AppConfig.getContext()) + memberPath + AppConfigKeys.configValue32;
        return url + URLEncoder.encode(path);
    }

    /**
     * Uses no host: the target is built only from decoded pieces around configValue32, so it does
     * not follow host switching.
     */
    public static String getMemberPathUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = StringDecoder.decode(new byte[]{}, new byte[]{}) + AppConfigKeys.configValue32 + StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(path);
    }

    public static String getNoticeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + noticePath);
    }

    /**
     * The double is turned into text by Java's default conversion: 12.5 gives "12.5", 10 gives
     * "10.0", and 10000000 gives "1.0E7".
     */
    public static String getAmountUrl(double ocash) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + amountPath + ocash);
    }

    public static String getBannerUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + bannerPath);
    }

    public static String getCouponUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + couponPath);
    }

    /**
     * key is appended as given, with no encoding, before two decoded pieces; only host, searchPath
     * and index are encoded, and a null key becomes the text null.
     */
    public static String getSearchUrl(String key, int index) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + searchPath + index)).toString();
    }

    /**
     * keyword, condition, order and spelFee are joined with decoded separators and then encoded
     * together; condition 2, order 1 and spelFee true end the target with 2, 1 and true, each
     * after its separator.
     */
    public static String buildFilterUrl(String keyword, int condition, int order, boolean spelFee) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(NetRequestParams.getHost(AppConfig.getContext())).append(keywordFilterPath).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(keyword).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(condition).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(order).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(spelFee).toString())).toString();
    }

    /**
     * Has the same shape as buildFilterUrl, but the two prices use double text, so startPrice 0 is
     * written as "0.0".
     */
    public static String buildRangeUrl(String keyword, double startPrice, double endPrice, boolean spelFee) {
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(NetRequestParams.getHost(AppConfig.getContext())).append(keywordFilterPath).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(keyword).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(startPrice).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(endPrice).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(spelFee).toString())).toString();
    }

    public static String getAccountUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + accountPath);
    }

    public static String getAgreementUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + agreementPath);
    }

    public static String getPrivacyUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + privacyPath);
    }

    public static String getWalletUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + walletPath);
    }

    /**
     * value follows a decoded separator inside the encoded target; a null value becomes the text
     * null.
     */
    public static String getWalletItemUrl(String value) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + walletPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
    }

    public static String getFilterUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + filterPath);
    }

    /**
     * Mirrors getWalletItemUrl with filterPath in place of walletPath.
     */
    public static String getFilterItemUrl(String value) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + filterPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
    }

    public static String getFeedUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + feedPath);
    }

    public static String getTopicUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + topicPath);
    }

    public static String getEventUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + eventPath);
    }

    public static String getActivityUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + activityPath);
    }

    /**
     * isMyorder is written as 1 or 0, unlike buildFilterUrl which writes true or false; orderType
     * 4 with isMyorder true gives 4 and 1, each after its separator.
     */
    public static String getStatusUrl(int orderType, boolean isMyorder) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + statusPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + orderType + StringDecoder.decode(new byte[]{}, new byte[]{}) + (isMyorder ? 1 : 0));
    }

    public static String getVersionUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + versionPath);
    }

    /**
     * position is appended right after itemPath with no separator, so 12 adds the characters 12;
     * getRankFilterUrl and getOrderDetailUrl join their argument in the same way.
     */
    public static String getItemUrl(int position) {
        return (StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + itemPath + position));
    }

    public static String getRankFilterUrl(String filter) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + rankFilterPath + filter);
    }

    public static String getOrderDetailUrl(String orderNo) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + orderDetailPath + orderNo);
    }

    /**
     * Ignores the host and chooses between two fixed encoded targets by the staging flag.
     */
    public static String getDefaultUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (NetRequestParams.isStagingHost()) {
            url += URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            url += URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * Passing null selects the no-code branch of getFormattedUrl.
     */
    public static String getCheckUrl() {
        return getFormattedUrl(null);
    }

    /**
     * TextUtils.isEmpty treats null and "" the same, so either one leaves out the separator and
     * code.
     */
    public static String getFormattedUrl(String code) {
        String content = TextUtils.isEmpty(code) ?
                URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + rootPath) :
                URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + rootPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
        // content is already encoded, and the whole formatted url is encoded again for the marker,
        // so "/" is "%2F" in the first part and "%252F" in the second because "%" becomes "%25".
        String url = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
        String sign = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url);
        return url + sign;
    }

    public static String getHelpUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + helpPath);
    }

    /**
     * Builds an ARouter postcard for a decoded route with two int extras under decoded keys;
     * navigation() takes no context and returns nothing, so callers get no result from the page.
     */
    public static void openRoute(int type, int modelRangeId) {
        ARouter.getInstance().build(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), type)
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), modelRangeId)
                .navigation();
    }

    /**
     * Same single-encoding shape as the other fixed-path builders, using rankPath.
     */
    public static String getRankUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + rankPath);
    }

    /**
     * Same signed shape as getDetailUrl: prefix, encoded target, a decoded marker, then the
     * encoded prefix plus raw target.
     */
    public static String getShareUrl() {
        String share = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = NetRequestParams.getHost(AppConfig.getContext()) + sharePath;
        String signPath = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(share + path);
        return share + URLEncoder.encode(path) + signPath;
    }

    /**
     * Uses the signed shape of getShareUrl with commentPath; the marker covers the raw url + path
     * and not the encoded form.
     */
    public static String getCommentUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = NetRequestParams.getHost(AppConfig.getContext()) + commentPath;
        String signPath = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url + path);
        return url + URLEncoder.encode(path) + signPath;
    }

    /**
     * pageNo is written before userId, the reverse of the parameter order, with a decoded
     * separator ahead of each.
     */
    public static String getPairUrl(String userId, String pageNo) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + pairPath + StringDecoder.decode(new byte[]{}, new byte[]{})
                + pageNo + StringDecoder.decode(new byte[]{}, new byte[]{}) + userId);
    }

    public static String getLikeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getHost(AppConfig.getContext()) + likePath);
    }

    /**
     * Opens a decoded route with three boolean extras set to true, false and true, and passes
     * canSpreadUrl as a string extra without changing it.
     */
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

    /**
     * Plain substring test against helpPath, which getHelpUrl also embeds; a null url throws
     * NullPointerException.
     */
    public static boolean isMatchingUrl(String url) {
        return url.contains(helpPath);
    }

    /**
     * Returns host, rawPath and config joined with no prefix and no encoding.
     */
    public static String getRawUrl(String config) {
        return NetRequestParams.getHost(AppConfig.getContext()) + rawPath + config;
    }

    /**
     * The decoded format pattern gets host, timedPath, nam, m and ct in that order, and the
     * pattern decides where each one lands; Uri.encode writes a space as %20, where URLEncoder
     * writes +.
     */
    public static String buildTimedUrl(String nam, String m, long ct) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(
                String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestParams.getHost(AppConfig.getContext()), timedPath, nam, m, ct));
    }

    /**
     * Builds the same string as getShopUrl.
     */
    public static String getSearchPathUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = NetRequestParams.getHost(AppConfig.getContext()) + userParamY;
        return url + URLEncoder.encode(path);
    }

    public static String getCartUrl() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The path fragment is decoded on each call here instead of being kept in a field like the
        // others.
        String path = NetRequestParams.getHost(AppConfig.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(path);
    }
}
