package unnamed;

/** User profile returned by the server after login (parsed with fastjson in MainServiceImpl). */
public class GiftResponse {
    public String userId;
    public String nickName;
    public String phoneNumber;
    public String avatarUrl;
    public String inviteCode;
    public String storedToken;
    public String lastCheckDate;
}
