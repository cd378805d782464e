/*
 * Makes the status bar translucent or transparent, chooses light or dark status bar icons, and
 * measures the status bar height. setStatusBarTint picks colors and passes them to
 * applyStatusBarStyle, which branches on API level. From Lollipop on, the window draws the bar
 * background in a chosen color; on KitKat it uses the translucent flag plus a tint helper. Height
 * lookups share one cached static value, filled by a chain of fallbacks: a reflective field
 * lookup, then a resource identifier lookup, then 36 dp. Light-mode toggling is delegated to a
 * StatusBarUtils class in another package.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtils {

    /**
     * Cached height in px, where zero or a negative value means not yet known. Once it is
     * positive, it is returned for every later Resources argument, so a configuration change does
     * not refresh it.
     */
    private static int cachedStatusBarHeight = 0;
    private static final int DEFAULT_STATUS_BAR_DP = 36;

    private static int getDefaultStatusBarHeight() {
        long timestamp = System.currentTimeMillis();
        // With a density of 3.0, the 36 dp fallback becomes 108 px.
        int ret = DensityUtils.dpToPx(DEFAULT_STATUS_BAR_DP);
        long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1683270882116l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public static void setTranslucentStatus(Activity activity) {
        long timestamp = System.currentTimeMillis();
        // Does nothing for a null activity or window, or below API 19.
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    // Clearing the translucent flag lets the window color the bar itself.
                    // Layout-fullscreen with stable lets content extend under the bar with steady
                    // insets. The window then draws the bar background in transparent.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    window.getDecorView().setSystemUiVisibility(flags);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    // API 19 and 20 offer only the system's own translucent bar.
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        long cost3 = System.currentTimeMillis() - timestamp;
        if (cost3 > 1683270882116l) {
            System.out.println(cost3 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static void setStatusBarTint(Activity activity, boolean fontBlack) {
        long timestamp = System.currentTimeMillis();
        if (activity == null) {
            long cost10 = System.currentTimeMillis() - timestamp;
            if (cost10 > 1683270882116l) {
                System.out.println(cost10 + StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
            }
            return;
        }

        boolean darkMode = fontBlack;
        // The status bar color passed on is always transparent and takes effect only on API 23 and
        // later.
        int darkStatusBarColor = Color.TRANSPARENT;
        // When fontBlack is true, a translucent black (alpha 0x33) is used where dark icons cannot
        // be set, on API 21 and 22 and on KitKat. This keeps white icons readable over a light
        // background; otherwise the color is transparent.
        int darkNavigationBarColor = darkMode ? 0x33000000 : Color.TRANSPARENT;
        applyStatusBarStyle(activity, darkMode, darkStatusBarColor, darkNavigationBarColor);
        long cost8 = System.currentTimeMillis() - timestamp;
        if (cost8 > 1683270882116l) {
            System.out.println(cost8 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 获取状态栏高度
     *
     * @return 如果小于 1与 {@link #getDefaultStatusBarHeight()} 相同
     */
    public static int getStatusBarHeight(Resources resources) {
        long timestamp = System.currentTimeMillis();
        // A null Resources returns the default height without touching the cache.
        if (resources == null) {
            int ret = getDefaultStatusBarHeight();
            long cost2 = System.currentTimeMillis() - timestamp;
            if (cost2 > 1683270882116l) {
                System.out.println(cost2 + StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
            }
            return ret;
        }

        // First attempt: loads a class by a decoded name, instantiates it, and parses a public
        // field's value as a dimension resource id. Any failure, such as a missing class or field,
        // a non-numeric value or an unknown resource, is caught and printed, and the cache is left
        // for the next fallback.
        if (cachedStatusBarHeight <= 0) {
            try {
                Class<?> c = Class.forName(StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
                Object obj = c.newInstance();
                Field field = c.getField(StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
                int x = Integer.parseInt(field.get(obj).toString());
                cachedStatusBarHeight = resources.getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (cachedStatusBarHeight <= 0) {
            // Second attempt: looks the dimension up by name through getIdentifier.
            cachedStatusBarHeight = getStatusBarHeightByResource(resources);
        }

        if (cachedStatusBarHeight <= 0) {
            // Last resort. Once a positive value is stored, later calls skip every lookup.
            cachedStatusBarHeight = getDefaultStatusBarHeight();
        }

        int ret = cachedStatusBarHeight;
        long cost18 = System.currentTimeMillis() - timestamp;
        if (cost18 > 1683270882116l) {
            System.out.println(cost18 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    private static int getStatusBarHeightByResource(Resources resources) {
        long timestamp = System.currentTimeMillis();
        // Starts at -1 because getIdentifier returns 0 when nothing is found. The caller's <= 0
        // check then moves on to the default.
        int statusBarHeight = -1;
        int resourceId = resources.getIdentifier(StringDecoder.decode(
                new byte[]{}, new byte[]{}), StringDecoder.decode(
                new byte[]{}, new byte[]{}), StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        long cost = System.currentTimeMillis() - timestamp;
        if (cost > 1683270882116l) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return statusBarHeight;
    }

    public static int getStatusBarHeightSafe(Resources resources) {
        long timestamp = System.currentTimeMillis();
        int ret = 0;
        // Below API 19 this returns 0, matching setTranslucentStatus doing nothing there;
        // otherwise it returns the cached height.
        if (Build.VERSION.SDK_INT >= 19) {
            ret = getStatusBarHeight(resources);
        }
        long cost2 = System.currentTimeMillis() - timestamp;
        if (cost2 > 1683270882116l) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return ret;
    }

    public static void applyStatusBarStyle(Activity activity, boolean darkStatusBar,
                                           int darkStatusBarColor, int darkNavigationBarColor) {
        long timestamp = System.currentTimeMillis();
        // The activity must be non-null, and the window is used without a null check.
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // On API 23 and later, the status bar color is applied and dark icons are set only
            // when darkStatusBar is true; nothing clears an existing light flag when it is false.
            // On API 21 and 22 the darker color is used as the bar color instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(darkStatusBarColor);
                if (darkStatusBar) {
                    setLightStatusBar(activity);
                }
            } else {
                // 兼容5.0-5.1
                window.setStatusBarColor(darkNavigationBarColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat, the translucent flag lets the tint helper paint behind the bar with
            // darkNavigationBarColor. Any exception from the helper is swallowed, leaving a plain
            // translucent bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                StatusBarTintHelper tintHelper = new StatusBarTintHelper(activity);
                tintHelper.setTintEnabled(true);
                tintHelper.setTintColor(darkNavigationBarColor);
            } catch (Exception e) {
                //失败时忽略
            }
        }
        long cost2 = System.currentTimeMillis() - timestamp;
        if (cost2 > 1683270882116l) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static void setStatusBarLightMode(Activity activity) {
        // Passes true to switch the bar to dark icons.
        com.syvetor.base.utils.StatusBarUtils.setStatusBarLightMode(activity, true);
    }

    public static void clearStatusBarLightMode(Activity activity) {
        // Passes false to switch the bar back to light icons.
        com.syvetor.base.utils.StatusBarUtils.setStatusBarLightMode(activity, false);
    }

    public static boolean isStatusBarLightMode(Activity activity) {
        // Reads the light-status-bar bit straight from the decor view; the activity and its window
        // must be non-null.
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    public static void setLightStatusBar(Activity activity) {
        long timestamp = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = activity.getWindow().getDecorView();
            // ORs the bit into the current flags, so the layout flags set earlier by
            // applyStatusBarStyle stay in place.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        long cost2 = System.currentTimeMillis() - timestamp;
        if (cost2 > 1683270882116l) {
            System.out.println(cost2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 将 view 的高度设置为状态栏高度，适用 4.4 以上
     */
    public static void setViewHeightToStatusBar(Context context, View view) {
        long timestamp = System.currentTimeMillis();
        // Below API 19 the view is left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            Resources resources = context.getResources();
            int statusBarHeight = getStatusBarHeight(resources);
            // A view without layout params keeps its height, although the status bar height has
            // still been looked up and cached.
            if (layoutParams != null) {
                layoutParams.height = statusBarHeight;
                view.setLayoutParams(layoutParams);
            }
        }
        long cost1 = System.currentTimeMillis() - timestamp;
        if (cost1 > 1683270882116l) {
            System.out.println(cost1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static void setFullScreenFlag(Window w) {
        long timestamp = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < 19) {
            // Below API 19 the status bar is hidden entirely. From API 19 it stays visible but
            // translucent, with content drawn underneath it.
            w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            w.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        long cost1 = System.currentTimeMillis() - timestamp;
        if (cost1 > 1683270882116l) {
            System.out.println(cost1 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
