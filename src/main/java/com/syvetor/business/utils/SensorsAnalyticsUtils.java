/*
 * Sets up Sensors Data analytics and sends events and user-profile data through its shared SDK
 * instance. initSensorsData picks a server address by channel and starts the SDK, keeping
 * collection off until the prompt flag is stored. It then registers common properties for every
 * event, reports device info and tracks the install. The other methods are static entry points
 * that wrap events or profile JSON before handing them to the SDK.
 */
package com.syvetor.business.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.base.utils.AppInfoUtils;
import com.syvetor.base.utils.DateUtils;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppConfigKeys;
import unnamed.ChannelUtil;
import unnamed.ServiceManager;

import wendu.dsbridge.DWebView;

/**
 * 类描述：神策数据分析工具类
 */
public class SensorsAnalyticsUtils {

	public static final String label = StringDecoder.decode(new byte[] {}, new byte[] {});
	
	/**
	 * 初始化神策数据数据
	 */
	public static void initSensorsData(Application app) {
		// The runtime channel id is compared with the configured one; a mismatch selects one
		// server address, while a match defers to isSpecialChannel to choose between two others.
		String channelId = String.valueOf(NetRequestParams.getChannelId());
		String SA_SERVER_URL;
		if (!AppConfigKeys.CHANNEL_ID.equals(channelId)) {
			SA_SERVER_URL = StringDecoder.decode(new byte[] {}, new byte[] {});
		} else {
			if (isSpecialChannel()) {
				SA_SERVER_URL = StringDecoder.decode(new byte[] {}, new byte[] {});
			} else {
				SA_SERVER_URL = StringDecoder.decode(new byte[] {}, new byte[] {});
			}
		}
		// SDK logging follows the app's debug flag.
		SAConfigOptions options = new SAConfigOptions(SA_SERVER_URL).setAutoTrackEventType(3).enableLog(AppConfig.isDebug()); // 可选初始化配置项
		// The SDK still starts when the prompt has not been shown, but with data collection
		// disabled.
		if (!PrefsManager.getInstance().isPromptShown()) {
			options.disableDataCollect();
		}
		SensorsDataAPI.startWithConfigOptions(app, options);

		// Any failure while building the common properties is swallowed, so startup continues
		// without them.
		try {
			// 初始化所有事件公共属性
			JSONObject properties = new JSONObject();
			properties.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AppConfigKeys.APP_CHANNEL);
			properties.put(StringDecoder.decode(new byte[] {}, new byte[] {}), ChannelUtil.getChannel(app));
			properties.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AppInfoUtils.getVersionCode(app, app.getPackageName()));
			properties.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AppConfigKeys.APP_ID);
			properties.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.VERSION.SDK_INT);
			SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
		} catch (Exception e) {

		}

		// Both reports go through sharedInstance, after startWithConfigOptions has run above.
		reportDeviceInfo(app);
		trackInstall();
	}

	private static boolean isSpecialChannel() {

		// Checks the compile-time channel constant, not the runtime channel id read in
		// initSensorsData.
		final String channel = AppConfigKeys.APP_CHANNEL;
		return channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
				|| channel.equals(StringDecoder.decode(new byte[] {}, new byte[] {}));
	}

	/**
	 * 上报安装信息
	 */
	public static void reportDeviceInfo(Context context) {
		final String userId = ServiceManager.getInstance().getAccountService().getUserId();
		final String channel = ChannelUtil.getChannel(context);
		// A null or empty user id falls back to the channel string, so the uid is never left blank
		// when a channel exists.
		final String uid = TextUtils.isEmpty(userId) ? channel : userId;
		try {
			JSONObject data = new JSONObject();
			data.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AppConfigKeys.APP_CHANNEL);
			data.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AppConfigKeys.SUB_CHANNEL);
			data.put(StringDecoder.decode(new byte[] {}, new byte[] {}), channel);
			data.put(StringDecoder.decode(new byte[] {}, new byte[] {}), uid);

			// These values go through profileSetOnce, so later calls cannot replace what was first
			// stored.
			setUserProfile(data, true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			JSONObject data = new JSONObject();
			data.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AppInfoUtils.getVersionCode(context, context.getPackageName()));
			data.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
					ReflectionChecker.isReflectionFlagSet());


			// The version code and reflection flag use profileSet, so each call overwrites the
			// previous values.
			setUserProfile(data, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 追踪事件，调试模式下同时输出日志
	 *
	 * @param eventName  事件名
	 * @param properties 自定属性
	 */
	public static void trackEvent(String eventName, JSONObject properties) {
		// The event is sent before the debug branch, so a logging failure cannot stop tracking.
		SensorsDataAPI.sharedInstance().track(eventName, properties);
		if (AppConfig.isDebug()) {
			try {
				// The log wraps the name and properties in a new object to print them as one
				// formatted JSON.
				JSONObject eventStr = new JSONObject();
				eventStr.put(StringDecoder.decode(new byte[] {}, new byte[] {}), eventName);
				eventStr.put(StringDecoder.decode(new byte[] {}, new byte[] {}), properties);
				LogUtils.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), JsonUtils.formatJson(eventStr.toString()));
			} catch (JSONException e) {
			}
		}
	}

	/**
	 * 事件名
	 * 
	 * @param eventName
	 */
	public static void trackSimpleEvent(String eventName) {
		try {
			JSONObject data = new JSONObject();
			// The event name is copied into its own properties under a single key.
			data.put(StringDecoder.decode(new byte[] {}, new byte[] {}), eventName);
			trackEvent(eventName, data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 神策统计安装
	 */
	public static void trackInstall() {
		SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[] {}, new byte[] {}));
	}

	/**
	 * h5页面打点
	 */
	public static void enableWebViewTracking(DWebView webView) {
		// A null view is ignored rather than passed to the SDK.
		if (webView != null) {
			SensorsDataAPI.sharedInstance().showUpWebView(webView, true,true);
		}
	}

	/**
	 * 设置用户信息
	 *
	 * @param data 自定义参数
	 * @param profileSetOnce 为true时，则该用户属性设置以后不在进行任何改变。
	 */
	public static void setUserProfile(JSONObject data,boolean profileSetOnce) {
		if (data == null) {
			return;
		}
		try {
			// Adds the current time to the caller's own object, changing it in place; an existing
			// value under that key is replaced.
			data.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DateUtils.getCurrentTime());

			if (profileSetOnce) {
				SensorsDataAPI.sharedInstance().profileSetOnce(data);
			} else {
				SensorsDataAPI.sharedInstance().profileSet(data);	// 设置用户信息，并覆盖相同属性；
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void init() {
	}


	// 预留
	public static void reserved() {
	}
}
