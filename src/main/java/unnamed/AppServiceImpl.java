/*
 * Keeps the Application and loads app_config.properties from assets once, in init, which must run
 * before the getters return anything useful. A missing or unreadable file is only printed, leaving
 * the properties empty or partly loaded. Any absent key then returns the empty-string default.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.syvetor.business.router.app.IAppService;

import java.io.InputStream;
import java.util.Properties;

/** The app service: the Application and the config values of assets/app_config.properties. */
public class AppServiceImpl implements IAppService {

    private Application application;
    private final Properties config = new Properties();

    @Override
    public void init(Context context) {
        application = (Application) context.getApplicationContext();
        try (InputStream in = application.getAssets().open("app_config.properties")) {
            config.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public String getConfigValue(String key) {
        return config.getProperty(key, "");
    }
}
