package unnamed;

import org.json.JSONObject;

/**
 * 统计缓存的上传配置：StatBatchSender 把攒好的一批统计交给 sendJson 发出
 */
public interface StatConfig {

    void sendJson(JSONObject payload);
}
