package unnamed;

/**
 * 礼包规则（由配置 JSON 解析）：按设备 id 末位匹配，给出留存与活跃的判断方式
 */
public class GiftRule {
    public String deviceTail;
    public Integer keepMode;
    public Integer activeMode;
}
