package unnamed;

/** Account config returned by the server on login (parsed with fastjson, kept as JSON in user prefs). */
public class LoginResult {
    public String userId;
    public String token;
    public String sessionId;
    public String nickName;
    public String a;
    public String rewardId;

    public String getRewardId() {
        return rewardId;
    }
}
