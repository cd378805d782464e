package unnamed;

/**
 * WeChat profile for a server login. WeChatLoginHelper fills profileValue1-11 from the WeChat
 * platform info; UserApi sends the named fields.
 */
public class AuthRequest {
    public String profileValue1;
    public String profileValue2;
    public String profileValue3;
    public String profileValue4;
    public String profileValue5;
    public String profileValue6;
    public String profileValue7;
    public String profileValue8;
    public String profileValue9;
    public String profileValue10;
    public String profileValue11;

    public String openId;
    public String unionId;
    public String nickName;
    public String accessToken;
    public String city;
    public String gender;
    public String avatarUrl;
}
