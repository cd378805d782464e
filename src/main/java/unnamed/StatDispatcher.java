package unnamed;

import org.json.JSONObject;

public interface StatDispatcher {

    void save(String eventName, JSONObject content);

    void flush();
}
