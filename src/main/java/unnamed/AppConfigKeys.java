/*
 * Gathers string and number settings into static final fields that are filled once, top to bottom,
 * while the class initializes. Nine values come from StringDecoder.decode, and the rest come from
 * the app service reached through ServiceManager.getInstance().getAppServiceRef(), first through
 * numbered getters and then through getConfigValue with a key name. Every initializer repeats that
 * lookup chain, so the service must be reachable before any field here is first read, including
 * indirectly through StoragePaths. If any initializer throws, class initialization fails with
 * ExceptionInInitializerError, and later uses of the class fail with NoClassDefFoundError.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 解码得到的常量字符串，以及从应用服务读取的配置值
 */
public class AppConfigKeys {
    /**
     * Because the value comes from a method call, other classes read this field at runtime instead
     * of having it inlined at compile time, and reading it triggers initialization of the whole
     * class.
     */
    public static final String decodedQ = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String decodedR = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String decodedS = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String decodedT = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String decodedU = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String decodedV = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String decodedW = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String decodedUpperA = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String decodedUpperS = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    // 以下值在类加载时从应用服务读取

    public static final int configValue01 = ServiceManager.getInstance().getAppServiceRef().getConfigValue01();
    
    /**
     * The chain runs again for each field with no null check. If getInstance() or
     * getAppServiceRef() returns null, this line throws a NullPointerException, and the fields
     * declared after it are never assigned.
     */
    public static final String configValue02 = ServiceManager.getInstance().getAppServiceRef().getConfigValue02();
    
    public static final String configValue03 = ServiceManager.getInstance().getAppServiceRef().getConfigValue03();
    
    public static final String configValue04 = ServiceManager.getInstance().getAppServiceRef().getConfigValue04();
    
    public static final String configValue05 = ServiceManager.getInstance().getAppServiceRef().getConfigValue05();
    
    public static final String configValue06 = ServiceManager.getInstance().getAppServiceRef().getConfigValue06();
    
    public static final String configValue07 = ServiceManager.getInstance().getAppServiceRef().getConfigValue07();
    
    public static final String configValue08 = ServiceManager.getInstance().getAppServiceRef().getConfigValue08();
    
    public static final String configValue09 = ServiceManager.getInstance().getAppServiceRef().getConfigValue09();
    
    public static final String configValue10 = ServiceManager.getInstance().getAppServiceRef().getConfigValue10();
    
    public static final String configValue11 = ServiceManager.getInstance().getAppServiceRef().getConfigValue11();
    
    public static final String configValue12 = ServiceManager.getInstance().getAppServiceRef().getConfigValue12();
    
    public static final String configValue13 = ServiceManager.getInstance().getAppServiceRef().getConfigValue13();
    
    public static final String configValue14 = ServiceManager.getInstance().getAppServiceRef().getConfigValue14();
    
    public static final String configValue15 = ServiceManager.getInstance().getAppServiceRef().getConfigValue15();
    
    public static final String configValue16 = ServiceManager.getInstance().getAppServiceRef().getConfigValue16();
    
    public static final String configValue17 = ServiceManager.getInstance().getAppServiceRef().getConfigValue17();
    
    public static final String configValue18 = ServiceManager.getInstance().getAppServiceRef().getConfigValue18();
    
    public static final String configValue19 = ServiceManager.getInstance().getAppServiceRef().getConfigValue19();
    
    public static final String configValue20 = ServiceManager.getInstance().getAppServiceRef().getConfigValue20();
    
    public static final String configValue21 = ServiceManager.getInstance().getAppServiceRef().getConfigValue21();
    
    public static final String configValue22 = ServiceManager.getInstance().getAppServiceRef().getConfigValue22();
    
    public static final String configValue23 = ServiceManager.getInstance().getAppServiceRef().getConfigValue23();
    
    public static final String configValue24 = ServiceManager.getInstance().getAppServiceRef().getConfigValue24();
    
    public static final String configValue25 = ServiceManager.getInstance().getAppServiceRef().getConfigValue25();
    
    public static final String configValue26 = ServiceManager.getInstance().getAppServiceRef().getConfigValue26();
    
    public static final String configValue27 = ServiceManager.getInstance().getAppServiceRef().getConfigValue27();
    
    public static final String configValue28 = ServiceManager.getInstance().getAppServiceRef().getConfigValue28();
    
    public static final String configValue29 = ServiceManager.getInstance().getAppServiceRef().getConfigValue29();
    
    public static final String configValue30 = ServiceManager.getInstance().getAppServiceRef().getConfigValue30();
    
    public static final String configValue31 = ServiceManager.getInstance().getAppServiceRef().getConfigValue31();
    
    /**
     * 用于拼接部分存储路径
     */
    public static final String configValue32 = ServiceManager.getInstance().getAppServiceRef().getConfigValue32();
    
    /**
     * Like configValue01, this is taken as an int straight from its getter, so no text parsing
     * happens here, unlike DEFAULT_CHANNEL_ID and channelId below.
     */
    public static final int configValue33 = ServiceManager.getInstance().getAppServiceRef().getConfigValue33();
    
    public static final String configValue34 = ServiceManager.getInstance().getAppServiceRef().getConfigValue34();
    
    public static final String configValue35 = ServiceManager.getInstance().getAppServiceRef().getConfigValue35();
    
    public static final String configValue36 = ServiceManager.getInstance().getAppServiceRef().getConfigValue36();
    
    public static final String configValue37 = ServiceManager.getInstance().getAppServiceRef().getConfigValue37();
    
    public static final String configValue38 = ServiceManager.getInstance().getAppServiceRef().getConfigValue38();
    
    public static final String configValue39 = ServiceManager.getInstance().getAppServiceRef().getConfigValue39();
    
    public static final String configValue40 = ServiceManager.getInstance().getAppServiceRef().getConfigValue40();
    
    public static final String configValue41 = ServiceManager.getInstance().getAppServiceRef().getConfigValue41();
    
    public static final String configValue42 = ServiceManager.getInstance().getAppServiceRef().getConfigValue42();
    
    public static final String configValue43 = ServiceManager.getInstance().getAppServiceRef().getConfigValue43();
    
    public static final String configValue44 = ServiceManager.getInstance().getAppServiceRef().getConfigValue44();
    
    public static final String configValue45 = ServiceManager.getInstance().getAppServiceRef().getConfigValue45();
    
    public static final String configValue46 = ServiceManager.getInstance().getAppServiceRef().getConfigValue46();
    
    public static final String configValue47 = ServiceManager.getInstance().getAppServiceRef().getConfigValue47();
    
    public static final String configValue48 = ServiceManager.getInstance().getAppServiceRef().getConfigValue48();
    
    public static final String configValue49 = ServiceManager.getInstance().getAppServiceRef().getConfigValue49();
    
    public static final String configValue50 = ServiceManager.getInstance().getAppServiceRef().getConfigValue50();
    
    public static final String configValue51 = ServiceManager.getInstance().getAppServiceRef().getConfigValue51();
    
    public static final String configValue52 = ServiceManager.getInstance().getAppServiceRef().getConfigValue52();

    // 以下命名的配置同样从应用服务读取（应用的配置文件）

    public static final String ALTERNATE_HOST = ServiceManager.getInstance().getAppServiceRef().getConfigValue("ALTERNATE_HOST");

    /**
     * From here on, each value is fetched by key name through getConfigValue(String) and stored
     * exactly as returned. The key string alone decides which entry is read, so renaming a field
     * leaves its key unchanged.
     */
    public static final String ALT_HOST = ServiceManager.getInstance().getAppServiceRef().getConfigValue("ALT_HOST");

    public static final String APP_CHANNEL = ServiceManager.getInstance().getAppServiceRef().getConfigValue("APP_CHANNEL");

    public static final String APP_ID = ServiceManager.getInstance().getAppServiceRef().getConfigValue("APP_ID");

    public static final String CHANNEL_ID = ServiceManager.getInstance().getAppServiceRef().getConfigValue("CHANNEL_ID");

    /**
     * Integer.parseInt runs during class initialization. A null value, or text that is not a plain
     * base-10 int such as "12a" or " 3", throws NumberFormatException and fails the whole class.
     * "-5" parses to -5 and "007" to 7.
     */
    public static final int DEFAULT_CHANNEL_ID = Integer.parseInt(ServiceManager.getInstance().getAppServiceRef().getConfigValue("DEFAULT_CHANNEL_ID"));

    public static final String DEFAULT_URL = ServiceManager.getInstance().getAppServiceRef().getConfigValue("DEFAULT_URL");

    public static final String HOST = ServiceManager.getInstance().getAppServiceRef().getConfigValue("HOST");

    public static final String MINI_PROGRAM_ID = ServiceManager.getInstance().getAppServiceRef().getConfigValue("MINI_PROGRAM_ID");

    public static final String PRIMARY_HOST = ServiceManager.getInstance().getAppServiceRef().getConfigValue("PRIMARY_HOST");

    public static final String PRODUCT_ID = ServiceManager.getInstance().getAppServiceRef().getConfigValue("PRODUCT_ID");

    public static final String SKIP_AD_CHANNEL = ServiceManager.getInstance().getAppServiceRef().getConfigValue("SKIP_AD_CHANNEL");

    public static final String SUB_CHANNEL = ServiceManager.getInstance().getAppServiceRef().getConfigValue("SUB_CHANNEL");

    /**
     * This field reads key "WX_APP_ID", while weixinAppId below reads key "weixinAppId", so the
     * two fields come from separate entries and can differ.
     */
    public static final String WX_APP_ID = ServiceManager.getInstance().getAppServiceRef().getConfigValue("WX_APP_ID");

    public static final String adAccountId = ServiceManager.getInstance().getAppServiceRef().getConfigValue("adAccountId");

    public static final String adAppId = ServiceManager.getInstance().getAppServiceRef().getConfigValue("adAppId");

    public static final String adAppKey = ServiceManager.getInstance().getAppServiceRef().getConfigValue("adAppKey");

    public static final String adBidderAppId = ServiceManager.getInstance().getAppServiceRef().getConfigValue("adBidderAppId");

    public static final String adChannelId = ServiceManager.getInstance().getAppServiceRef().getConfigValue("adChannelId");

    public static final String adExchangeAppId = ServiceManager.getInstance().getAppServiceRef().getConfigValue("adExchangeAppId");

    public static final String adExchangeAppKey = ServiceManager.getInstance().getAppServiceRef().getConfigValue("adExchangeAppKey");

    public static final String adMediaId = ServiceManager.getInstance().getAppServiceRef().getConfigValue("adMediaId");

    public static final String adMediationAppId = ServiceManager.getInstance().getAppServiceRef().getConfigValue("adMediationAppId");

    public static final String adMediationAppKey = ServiceManager.getInstance().getAppServiceRef().getConfigValue("adMediationAppKey");

    public static final String adNetworkAppId = ServiceManager.getInstance().getAppServiceRef().getConfigValue("adNetworkAppId");

    public static final String adNetworkAppKey = ServiceManager.getInstance().getAppServiceRef().getConfigValue("adNetworkAppKey");

    public static final String adNetworkAppSecret = ServiceManager.getInstance().getAppServiceRef().getConfigValue("adNetworkAppSecret");

    public static final String adPlatformAppId = ServiceManager.getInstance().getAppServiceRef().getConfigValue("adPlatformAppId");

    public static final String adPlatformAppKey = ServiceManager.getInstance().getAppServiceRef().getConfigValue("adPlatformAppKey");

    public static final String adPlatformToken = ServiceManager.getInstance().getAppServiceRef().getConfigValue("adPlatformToken");

    public static final String adProductId = ServiceManager.getInstance().getAppServiceRef().getConfigValue("adProductId");

    public static final String adServerKey = ServiceManager.getInstance().getAppServiceRef().getConfigValue("adServerKey");

    public static final String adServerSecret = ServiceManager.getInstance().getAppServiceRef().getConfigValue("adServerSecret");

    public static final String adVendorAppId = ServiceManager.getInstance().getAppServiceRef().getConfigValue("adVendorAppId");

    public static final String adVendorAppKey = ServiceManager.getInstance().getAppServiceRef().getConfigValue("adVendorAppKey");

    public static final String adVendorAppSecret = ServiceManager.getInstance().getAppServiceRef().getConfigValue("adVendorAppSecret");

    /**
     * Parsed by the same rule as DEFAULT_CHANNEL_ID, but from key "channelId". It is separate from
     * the string CHANNEL_ID and from DEFAULT_CHANNEL_ID.
     */
    public static final int channelId = Integer.parseInt(ServiceManager.getInstance().getAppServiceRef().getConfigValue("channelId"));

    public static final String qqAppId = ServiceManager.getInstance().getAppServiceRef().getConfigValue("qqAppId");

    public static final String qqAppKey = ServiceManager.getInstance().getAppServiceRef().getConfigValue("qqAppKey");

    public static final String sensorsIdPrefix = ServiceManager.getInstance().getAppServiceRef().getConfigValue("sensorsIdPrefix");

    public static final String umengPushSecret = ServiceManager.getInstance().getAppServiceRef().getConfigValue("umengPushSecret");

    public static final String weiboAppKey = ServiceManager.getInstance().getAppServiceRef().getConfigValue("weiboAppKey");

    public static final String weiboAppSecret = ServiceManager.getInstance().getAppServiceRef().getConfigValue("weiboAppSecret");

    /**
     * The value is stored as read; nothing here parses or validates it as a URL.
     */
    public static final String weiboRedirectUrl = ServiceManager.getInstance().getAppServiceRef().getConfigValue("weiboRedirectUrl");

    public static final String weixinAppId = ServiceManager.getInstance().getAppServiceRef().getConfigValue("weixinAppId");

    public static final String weixinAppSecret = ServiceManager.getInstance().getAppServiceRef().getConfigValue("weixinAppSecret");
}
