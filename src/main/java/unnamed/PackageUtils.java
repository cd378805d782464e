/*
 * Wraps PackageManager, Intent and process lookups in static helpers that mostly return a fallback
 * value (false, 0, null or an empty string) when a lookup or launch fails. Several helpers build
 * an Intent from a decoded action and URI, check that it resolves, and pass it to
 * startActivitySafely, which turns a launch exception into false. getProcessName chains up to four
 * sources, and getFirstInstallTime caches its answer in the single static field. Every method
 * times itself with currentTimeMillis and prints the elapsed span only when it exceeds a fixed
 * threshold.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PackageUtils {

    /**
     * Cache for getFirstInstallTime, where 0 means "not loaded yet". A failed lookup leaves it at
     * 0, so the next call queries PackageManager again instead of caching the failure.
     */
    private static long installTime;

    /**
     * Only resolves and never launches: the intent pairs a decoded action with a decoded URI, and
     * resolveActivity returns null when no installed activity matches, which gives false.
     */
    public static boolean canHandleDefaultIntent(Context context) {
		// Starts the timing pattern repeated in every method. Despite the name, the value is
		// wall-clock milliseconds. Before each return the elapsed span is compared with the fixed
		// threshold and printed, followed by a decoded suffix, only when it is larger.
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        Uri uri = Uri.parse(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent = new Intent(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
		boolean _autoLog_return = intent.resolveActivity(context.getPackageManager()) != null;
		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return _autoLog_return;
    }

    /**
     * A null context or name short-circuits to false without querying. Otherwise getPackageInfo
     * with flags 0 either returns info or throws for an unknown package. The empty catch leaves
     * pkgInfo null, so the answer is simply whether a lookup succeeded.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        if (context == null || packageName == null) {
			long _autoLog_endNs = java.lang.System.currentTimeMillis();
			if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
				java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return false;
        }

        PackageInfo pkgInfo = null;
        try {
            pkgInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }

		boolean _autoLog_return = pkgInfo != null;
		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return _autoLog_return;
    }

    /**
     * A null string returns false before parsing. There is no resolve check, so a URI with no
     * handler reaches startActivity, throws, is printed, and yields false. The result is true only
     * when startActivity returned normally.
     */
    public static boolean openUri(Context context, String uri) {
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        if (uri == null) {
			long _autoLog_endNs = java.lang.System.currentTimeMillis();
			if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
				java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return false;
        }
        boolean handled = false;
        Uri u = Uri.parse(uri);
        if (u != null) {
            Intent intent = new Intent(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), u);
            // FLAG_ACTIVITY_NEW_TASK lets this launch from a non-Activity context such as the
            // application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                handled = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
		boolean _autoLog_return = handled;
		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return _autoLog_return;
    }

    /**
     * Returns 0 when the package is unknown or any other exception occurs. A null context also
     * lands in the catch, because getPackageManager is called inside the try.
     */
    public static int getVersionCode(Context context, String pkg) {
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        int version = 0;
        try {
            PackageManager pkgMgr = context.getPackageManager();
            PackageInfo pkgInfo = pkgMgr.getPackageInfo(pkg, 0);
            version = pkgInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return version;
    }

    /**
     * Falls back to "" on failure. On success the package's own versionName is returned as is, and
     * that can be null when the package declares none, so callers may still receive null.
     */
    public static String getVersionName(Context context, String pkg) {
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        String version = "";
        try {
            PackageManager pkgMgr = context.getPackageManager();
            PackageInfo pkgInfo = pkgMgr.getPackageInfo(pkg, 0);
            version = pkgInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return version;
    }

    /**
     * Returns true when startActivity returned without throwing and false when it threw. Any
     * exception is printed and swallowed, so callers that ignore the boolean get a silent no-op on
     * failure.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
			long _autoLog_endNs = java.lang.System.currentTimeMillis();
			if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
				java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return false;
        }
		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return true;
    }

    /**
     * Tries sources in a fixed order and stops at the first usable one. First, on API 28+,
     * Application.getProcessName if it is non-empty. Next, the first line of a file whose path is
     * built around the pid. Next, the ActivityManager entry whose pid matches. Reflection is used
     * only when the running-process list itself is null.
     */
    public static String getProcessName(Context context) {
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
				long _autoLog_endNs = java.lang.System.currentTimeMillis();
				if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
					java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return processName;
            }
        }
        try {
            // The path is assembled from two decoded pieces around the current pid, so each
            // process reads its own entry.
            File file = new File(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            // readLine returns null for an empty file, and trim then throws NullPointerException.
            // The catch below absorbs it and control moves on to the ActivityManager source.
            // Surrounding whitespace is removed so an otherwise blank line counts as empty.
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            if(!TextUtils.isEmpty(processName)){
				long _autoLog_endNs = java.lang.System.currentTimeMillis();
				if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
					java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int pid = android.os.Process.myPid();
        // The service name is decoded at runtime and the result is cast straight to
        // ActivityManager.
        ActivityManager am = (ActivityManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> infoList = am.getRunningAppProcesses();
        // A non-null list with no matching pid returns null here and does not try reflection.
        // Reflection runs only in the else branch, when the list itself is null.
        if (infoList != null) {
            for (ActivityManager.RunningAppProcessInfo info : infoList) {
                if (info.pid == pid) {
					String _autoLog_return = info.processName;
					long _autoLog_endNs = java.lang.System.currentTimeMillis();
					if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
						java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					return _autoLog_return;
                }
            }
			long _autoLog_endNs = java.lang.System.currentTimeMillis();
			if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
				java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;

        } else {
            String _autoLog_return = getProcessNameByReflection();
			long _autoLog_endNs = java.lang.System.currentTimeMillis();
			if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
				java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return _autoLog_return;
        }
    }

    /**
     * Loads a class named by a decoded string through Application's class loader without
     * initialising it (the false argument). It then looks up a declared no-argument method by
     * decoded name, makes it accessible and invokes it statically with a null receiver. Only a
     * String result is kept. Any Throwable, such as a missing class or method, yields null.
     */
    public static String getProcessNameByReflection() {
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        String processName = null;
        try {
            Class<?> activityThread = Class.forName(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            Method method = activityThread.getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            Object object = method.invoke(null);
            if (object instanceof String) {
                processName = (String) object;
            }
        } catch (Throwable e) {
        }
		String _autoLog_return = processName;
		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return _autoLog_return;
    }

    /**
     * Compares the current external storage state case-insensitively with a decoded value. The
     * root path is returned only on a match and null otherwise.
     */
    public static String getExternalStorageDir() {
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        String mExternalStorageDirectory = null;
        if (android.os.Environment.getExternalStorageState().equalsIgnoreCase(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            mExternalStorageDirectory = Environment.getExternalStorageDirectory().toString();
        }
		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return mExternalStorageDirectory;
    }

    /**
     * Builds a data URI from a decoded prefix plus packageName under a decoded action. If nothing
     * resolves it, the same intent is reused with a second decoded prefix, so the action carries
     * over. When neither form resolves, nothing happens and nothing is reported. The result of
     * startActivitySafely is discarded.
     */
    public static void openPackageUri(Context context, String packageName) {
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        Uri uri = Uri.parse(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        Intent intent = new Intent(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            // Fall back to a second URI form when the first cannot be resolved
            intent.setData(Uri.parse(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    /**
     * Same two-step resolve-and-launch as openPackageUri, applied to this app's own package name.
     */
    public static void openOwnPackageUri(Context context) {
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        Uri uri = Uri.parse(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            // Fall back to a second URI form when the first cannot be resolved
            intent.setData(Uri.parse(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    /**
     * getLaunchIntentForPackage gives null for a package with no launcher entry. That null goes
     * straight into startActivity, and any exception it raises is printed and turned into false.
     */
    public static boolean launchApp(Context context, String packageName) {
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        boolean success;
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return success;
    }

    /**
     * Builds an explicit intent carrying only the component. Any non-empty match list from
     * queryIntentActivities counts as available. Null inputs or any exception return false.
     */
    public static boolean isComponentAvailable(Context context, ComponentName componentName) {
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        if (context == null || componentName == null) {
			long _autoLog_endNs = java.lang.System.currentTimeMillis();
			if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
				java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(componentName);
            // Flags 0 requests no extra filtering, so the match list contains whatever the package
            // manager resolves for that component.
            List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
            if (list != null && !list.isEmpty()) {
				long _autoLog_endNs = java.lang.System.currentTimeMillis();
				if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
					java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return false;
    }

    /**
     * Null inputs return null before any lookup. loadIcon decodes the icon, so an OutOfMemoryError
     * is caught silently alongside ordinary exceptions, and both fall through to the final null.
     */
    public static Drawable getAppIconDrawable(Context context, String packageName) {
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        if (context == null || packageName == null) {
			long _autoLog_endNs = java.lang.System.currentTimeMillis();
			if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
				java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            Drawable icon = info.loadIcon(packageManager);
			Drawable _autoLog_return = icon;
			long _autoLog_endNs = java.lang.System.currentTimeMillis();
			if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
				java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return _autoLog_return;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return null;
    }

    /**
     * getActivityIcon throws when the component cannot be found. That case, and an
     * OutOfMemoryError, both end in the null return below.
     */
    public static Drawable getActivityIconDrawable(Context context, ComponentName componentName) {
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        if (context == null || componentName == null) {
			long _autoLog_endNs = java.lang.System.currentTimeMillis();
			if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
				java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            Drawable icon = packageManager.getActivityIcon(componentName);
			Drawable _autoLog_return = icon;
			long _autoLog_endNs = java.lang.System.currentTimeMillis();
			if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
				java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return _autoLog_return;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return null;
    }

    /**
     * Returns the raw icon resource id from the manifest data. The id belongs to the target
     * package's resources, not this app's, so it must be resolved against that package. 0 covers
     * null inputs, an unknown package and a failed lookup.
     */
    public static int getAppIconResId(Context context, String packageName) {
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        if (context == null || packageName == null) {
			long _autoLog_endNs = java.lang.System.currentTimeMillis();
			if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
				java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return 0;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
			int _autoLog_return = info.icon;
			long _autoLog_endNs = java.lang.System.currentTimeMillis();
			if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
				java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return _autoLog_return;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return 0;
    }

    /**
     * Returns "" when the package is unknown or the context is null. Both cases throw inside the
     * try and are printed.
     */
    public static String getAppLabel(Context context, String packageName) {
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        String label = "";
		try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            label = packageManager.getApplicationLabel(info).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return label;
    }

    /**
     * Null inputs return null. Otherwise the PackageManager result is passed through unchanged,
     * and it is itself null when the package has no launcher entry, so callers must null-check
     * either way.
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        if (packageName == null || context == null) {
			long _autoLog_endNs = java.lang.System.currentTimeMillis();
			if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
				java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
        }
		Intent _autoLog_return = context.getPackageManager().getLaunchIntentForPackage(packageName);
		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return _autoLog_return;
    }

    /**
     * Launches a decoded action with no data in a new task. Any failure is swallowed by
     * startActivitySafely, and its boolean result is discarded.
     */
    public static void startActionIntent(Context context) {
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        Intent intent = new Intent(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageUtils.startActivitySafely(context, intent);
		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    /**
     * 获取app第一次安装时间，出错返回 0
     */
    public static long getFirstInstallTime(Context context) {
		// Returns the cached value when it is non-zero. Otherwise it reads this app's own
		// firstInstallTime, logs it with lastUpdateTime, and stores it. Without synchronisation,
		// two first calls on different threads may both query before either stores.
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        long tempTime;
        tempTime = PackageUtils.installTime;
        if (tempTime!=0){
			long _autoLog_endNs = java.lang.System.currentTimeMillis();
			if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
				java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return tempTime;
        }

        PackageManager pms = context.getPackageManager();
        try {
            PackageInfo packageInfo = pms.getPackageInfo(context.getPackageName(), 0);
            long  firstInstallTime = packageInfo.firstInstallTime;
            // The debug line carries both timestamps, which makes first install and later updates
            // distinguishable in logs.
            AppLogger.logDebug(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + firstInstallTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + packageInfo.lastUpdateTime);

            PackageUtils.installTime = firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long _autoLog_return = PackageUtils.installTime;
		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return _autoLog_return;

    }

    /**
     * Null inputs return "", and a null label also leaves the initial "". loadLabel runs outside
     * any try, so exceptions it throws reach the caller.
     */
    public static String getAppName(Context context, ApplicationInfo ai) {
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        String appName = "";
        if (context == null || ai == null) {
			long _autoLog_endNs = java.lang.System.currentTimeMillis();
			if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
				java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return "";
        }
        CharSequence tempAppName = ai.loadLabel(context.getPackageManager());
        if (tempAppName != null)
            appName = tempAppName.toString();
		String _autoLog_return = appName;
		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return _autoLog_return;
    }

    /**
     * 获取app图标
     */
    public static Drawable getAppIcon(Context context, ApplicationInfo ai) {
		// Unlike getAppIconDrawable, this has no catch. Failures from loadIcon, including
		// OutOfMemoryError, propagate to the caller.
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        if (context == null || ai == null) {
			long _autoLog_endNs = java.lang.System.currentTimeMillis();
			if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
				java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
        }
		Drawable _autoLog_return = ai.loadIcon(context.getPackageManager());
		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return _autoLog_return;
    }

    /**
     * Returns null, not an empty list, for a null context, so callers must handle both. A package
     * is kept only when the FLAG_SYSTEM bit is clear. For example, flags 0x81 AND 1 gives 1, so
     * that package is skipped, while flags 0x80 gives 0 and it is kept.
     */
    public static List<String> getUserPackageNames(Context context) {

		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        if (context == null) {
			long _autoLog_endNs = java.lang.System.currentTimeMillis();
			if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
				java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
        }
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pkgInfoList = pm.getInstalledPackages(0);
        List<String> userPkgNames = new ArrayList<String>();
        for (PackageInfo pkgInfo : pkgInfoList) {
            if ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
                userPkgNames.add(pkgInfo.packageName);
        }
		List<String> _autoLog_return = userPkgNames;
		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return _autoLog_return;
    }

    /**
     * FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read a content URI. The intent is
     * returned even when the file is missing, is a directory or the context is null; it then has
     * no data or type. A null file throws at file.exists.
     */
    public static Intent createFileIntent(Context context,File file) {
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        Intent localIntent = new Intent(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (context != null && file.exists() && file.isFile()) {
            Uri uri;
            if (context.getApplicationInfo().targetSdkVersion >= 24 && Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), file);
            } else {
                uri = Uri.fromFile(file);
            }
            localIntent.setDataAndType(uri, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			Intent _autoLog_return = localIntent;
			long _autoLog_endNs = java.lang.System.currentTimeMillis();
			if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
				java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return _autoLog_return;
        }
		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return localIntent;
    }

    public static boolean openFile(Context pContext, File file) {
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        final Intent intent = createFileIntent(pContext,file);
        // Uses the application context, which relies on the NEW_TASK flag set in createFileIntent.
        // A missing file still produces a launch attempt with a data-less intent. pContext must be
        // non-null, because getApplicationContext is called outside any guard.
        boolean ok = startActivitySafely(pContext.getApplicationContext(), intent);
		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return ok;
    }

    /**
     * Same launch as startActionIntent but with addFlags and no catch, so an
     * ActivityNotFoundException or any other failure propagates to the caller.
     */
    public static void startActionIntentUnchecked(Context context) {
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        Intent intent = new Intent(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    /**
     * If a decoded permission is already granted, starts a decoded action, and launch exceptions
     * propagate. Otherwise it only requests the permission and does not launch, so the caller must
     * call again after the grant. A non-Activity context without the permission does nothing.
     */
    public static void checkPermissionAndStart(Context context) {
		long _autoLog_startNs = java.lang.System.currentTimeMillis();
        if (ActivityCompat.checkSelfPermission(context, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // Permissions can only be requested from an Activity
            if (context instanceof Activity) {
                // Request code 1001 is what the Activity receives in onRequestPermissionsResult,
                // and its handler must check for this value to recognise the answer.
                ActivityCompat.requestPermissions(((Activity) context), new String[]{com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})}, 1001);
            }
        }

		long _autoLog_endNs = java.lang.System.currentTimeMillis();
		if (_autoLog_endNs - _autoLog_startNs > 1683270881707L) {
			java.lang.System.out.println(_autoLog_endNs - _autoLog_startNs + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

}
