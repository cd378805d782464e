/*
 * Keeps display measurements in static fields and offers density conversion, screen-size and
 * bitmap helpers built on them. Calling init or loadDisplayMetrics with a Context fills in
 * density, screen size, dpi, touch slop and the 480x800-based scale factors. loadRealSize then
 * reads the full display size by reflection and derives the offsets and orientation. Until that
 * runs, the conversions use the field defaults, such as density 1.0. The bitmap methods turn
 * drawables into bitmaps and combine them with PorterDuff modes into masked or circular images;
 * the other helpers handle base64, TextView stroke and easing.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * 显示相关工具：密度/像素互转、屏幕测量、位图变换、base64、文本描边与插值。
 */
public class ScreenBitmapUtils {

    /** 屏幕像素密度，px = dp * density */
    public static float density = 1.0F;

    /** 屏幕逻辑宽度(px) */
    public static int screenWidth = 0;

    /** 屏幕逻辑高度(px) */
    public static int screenHeight = 0;

    /** 设计稿宽度(px)，通过 setDesignSize 设置 */
    private static int designWidth = -1;

    /** 设计稿高度(px) */
    private static int designHeight = -1;

    /** 屏幕 dpi */
    public static int densityDpi = 0;

    /** scaledDensity (字号缩放密度) */
    public static float scaledDensity = 0.0F;

    /**
     * Stays at 15 px until loadDisplayMetrics replaces it with the system's scaled touch slop.
     */
    public static int touchSlop = 15;

    public static int orientation = 0;

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    private static int realWidth = 0;
    private static int realHeight = 0;
    private static int widthOffset = 0;
    private static int heightOffset = 0;

    private static int presetWidth = -1;
    private static int presetHeight = -1;

    private static boolean initialized = false;

    private static float widthScale = 1.0F;
    private static float heightScale = 1.0F;

    private static Class displayClass;
    private static Method displayMethod;
    private static Method displayMethodAlt;

    public static int spareA = 0;
    public static int spareB = 0;

    // ----------------- 密度/像素 -----------------

    public static int dpToPx(float dp) {
        // Rounds half up for positive values: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px,
        // while dpToPxTruncated gives 27.
        return (int) (dp * density + 0.5f);
    }

    public static float dpToPxFloat(float dp) {
        return dp * density;
    }

    public static int pxToDp(float px) {
        // Inverse of dpToPx with the same +0.5 rounding: 28 px at density 2.75 is about 10.18,
        // giving 10.
        return (int) (px / density + 0.5f);
    }

    public static int dpToPxTruncated(float dp) {
        return (int) (dp * density);
    }

    // ----------------- 设计稿尺寸 -----------------

    public static void setDesignSize(int width, int height) {
        designWidth = width;
        designHeight = height;
    }

    public static void setPresetSize(int width, int height) {
        presetHeight = height;
        presetWidth = width;
    }

    public static int getPresetWidth() {
        return presetWidth;
    }

    public static int getPresetHeight() {
        return presetHeight;
    }

    public static int pxToDpTruncated(float px) {
        return (int) (px / density);
    }

    public static int scaleDesignWidth(float ratio) {
        // Before setDesignSize is called, designWidth is -1, so any positive ratio gives a
        // negative result.
        return (int) (designWidth * ratio);
    }

    public static int scaleDesignHeight(float ratio) {
        return (int) (designHeight * ratio);
    }

    public static int scaleWidth(int base) {
        // A factor of 0 or 1 returns base unchanged, so screens below the 480 or 800 base size and
        // screens between one and two times it leave values as they are.
        return (widthScale != 0.0F && widthScale != 1.0F) ? (int) (base * widthScale) : base;
    }

    public static int scaleHeight(int base) {
        return (heightScale != 0.0F && heightScale != 1.0F) ? (int) (base * heightScale) : base;
    }

    // ----------------- 初始化/测量 -----------------

    public static void init(Context context) {
        // The flag is set only after a Context with resources has been read, so a call with a null
        // Context lets the next init try again; loadDisplayMetrics itself always remeasures.
        if (initialized) {
            return;
        }
        loadDisplayMetrics(context);
    }

    public static void loadDisplayMetrics(Context context) {
        if (context != null && context.getResources() != null) {
            initialized = true;
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            density = dm.density;
            scaledDensity = dm.scaledDensity;
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            densityDpi = dm.densityDpi;

            // 按横/竖屏以 480x800 为基准计算宽高缩放比(整数除法)
            boolean landCandidate = screenWidth > screenHeight ? true : false;
            int baseHeight = landCandidate ? 480 : 800;
            int baseWidth = landCandidate ? 800 : 480;
            // Both operands are int, so the factor is a whole number: a 1080x1920 portrait screen
            // gives 1080/480 = 2 and 1920/800 = 2, while 720x1280 gives 1 and 1.
            widthScale = screenWidth / baseWidth;
            heightScale = screenHeight / baseHeight;

            try {
                ViewConfiguration vc = ViewConfiguration.get(context);
                if (vc != null) {
                    // Any Error thrown here is caught and ignored, so a failure only leaves the
                    // default slop in place.
                    touchSlop = vc.getScaledTouchSlop();
                }
            } catch (Error e) {
                // touchSlop 保持原值
            }

            // Must follow the screenWidth and screenHeight assignments, because the offsets and
            // orientation are computed against those logical sizes.
            loadRealSize(context);
        }
    }

    private static void loadRealSize(Context context) {
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Display display = wm.getDefaultDisplay();
                if (displayClass == null) {
                    // The Class object is cached in a static field, so later calls skip this
                    // lookup.
                    displayClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                Point size = new Point();
                displayClass.getMethod(StringDecoder.decode(new byte[]{},
                        new byte[]{}), Point.class).invoke(display, size);
                realWidth = size.x;
                realHeight = size.y;
                // Offset is physical size minus the app-usable size; for example, a 2340 px tall
                // display reporting 2210 px usable height gives a heightOffset of 130.
                widthOffset = size.x - screenWidth;
                heightOffset = size.y - screenHeight;
            } catch (Exception ex) {
                // 反射失败时退化到逻辑尺寸
                realWidth = screenWidth;
                // The fallback makes real and logical sizes equal, so getOrientation then returns
                // TYPE_TWO.
                realHeight = screenHeight;
                heightOffset = 0;
            }
        }

        // Runs even when context is null, using whatever realWidth and screenWidth already hold.
        orientation = getOrientation();
    }

    public static int getOrientation() {
        // TYPE_ONE only when the reflected physical width exceeds the usable width; equal widths
        // give TYPE_TWO.
        return realWidth > screenWidth ? TYPE_ONE : TYPE_TWO;
    }

    // ----------------- 快捷取值 -----------------

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getDesignWidth() {
        return designWidth;
    }

    public static int getDesignHeight() {
        return designHeight;
    }

    public static boolean isLandscape() {
        // Based on the design size, not the measured screen; with both still at -1 the result is
        // false.
        return designWidth > designHeight ? true : false;
    }

    public static int getRealWidth() {
        return realWidth;
    }

    public static int getRealHeight() {
        return realHeight;
    }

    public static int getWidthOffset() {
        return widthOffset;
    }

    public static int getHeightOffset() {
        return heightOffset;
    }

    // ----------------- 位图变换 -----------------

    /**
     * 用 mask 做形状遮罩，把 source 绘制到 mask 形状内，返回 BitmapDrawable。
     * @return 成功返回 BitmapDrawable，失败返回 null
     */
    public static BitmapDrawable applyMaskToDrawable(Context context, Drawable source, Drawable mask) {
        try {
            Bitmap full = null;
            if (source != null) {
                // A BitmapDrawable contributes its own backing bitmap directly; other drawables
                // are rendered into a new bitmap.
                full = (source instanceof BitmapDrawable)
                        ? ((BitmapDrawable) source).getBitmap()
                        : drawableToBitmap(source);
            }

            Bitmap maskBmp = null;
            if (mask != null) {
                maskBmp = (mask instanceof BitmapDrawable)
                        ? ((BitmapDrawable) mask).getBitmap()
                        : drawableToBitmap(mask);
            }

            // A null mask yields null from the compositor, and any exception during conversion is
            // also reported as null.
            return maskBitmapToDrawable(context, full, maskBmp);
        } catch (Exception ex) {
            return null;
        }
    }

    public static BitmapDrawable applyMaskToBitmapDrawable(Context context, Bitmap source, Drawable mask) {
        try {
            Bitmap maskBmp = null;
            if (mask != null) {
                maskBmp = (mask instanceof BitmapDrawable)
                        ? ((BitmapDrawable) mask).getBitmap()
                        : drawableToBitmap(mask);
            }

            return maskBitmapToDrawable(context, source, maskBmp);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 核心遮罩合成: 将 source 裁剪为居中正方形并按 mask 尺寸缩放后绘制到底层，再用 mask 的 alpha 做 DST_IN 遮罩。
     */
    public static BitmapDrawable maskBitmapToDrawable(Context context, Bitmap source, Bitmap mask) {
        if (mask == null) {
            return null;
        }

        try {
            int maskW = mask.getWidth();
            int maskH = mask.getHeight();
            // The output always has the mask's dimensions, whatever the source size.
            Bitmap result = Bitmap.createBitmap(maskW, maskH, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);

            if (source != null) {
                int srcW = source.getWidth();
                int srcH = source.getHeight();
                if (srcW == 0 || srcH == 0) {
                    return null;
                }

                int cropX = 0, cropY = 0;
                float scale;
                if (srcW > srcH) {
                    // Crops the longer side to a centred square; a 400x300 source gives cropX 50,
                    // and with a 100x100 mask the scale is 100/300, so the 300x300 crop becomes
                    // 100x100.
                    cropX = (srcW - srcH) / 2;
                    scale = (float) maskH / (float) srcH;
                } else {
                    cropY = (srcH - srcW) / 2;
                    scale = (float) maskW / (float) srcW;
                }

                Matrix m = new Matrix();
                m.postScale(scale, scale);
                // Odd differences leave one extra pixel: a 401x300 source crops a 301x300 region.
                Bitmap scaled = Bitmap.createBitmap(source, cropX, cropY, srcW - cropX * 2, srcH - cropY * 2, m, true);

                // The scaled image is bottom-aligned vertically and centred horizontally, and both
                // offsets are clamped to 0 when it is larger than the mask.
                int offsetY = Math.max(0, maskH - scaled.getHeight());
                int offsetX = Math.max(0, (maskW - scaled.getWidth()) / 2);
                if (scaled != null && !scaled.isRecycled()) {
                    canvas.drawBitmap(scaled, offsetX, offsetY, null);
                }
            }

            Paint p = new Paint();
            // DST_IN keeps the already drawn source pixels only where the mask has alpha, scaling
            // their alpha by the mask's; with a null source the result stays fully transparent.
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            if (!mask.isRecycled()) {
                canvas.drawBitmap(mask, 0.0F, 0.0F, p);
            }

            return new BitmapDrawable(context.getResources(), result);
        } catch (Exception ex) {
            return null;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // Intrinsic sizes can be -1 for drawables without a fixed size, so both dimensions are
        // clamped to at least 1 pixel.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bmp = null;

        try {
            // Non-opaque drawables need an alpha channel; fully opaque ones use the smaller
            // RGB_565 format.
            bmp = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError e) {
            // bmp is still null here, so running out of memory returns null.
            return bmp;
        }

        Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bmp;
    }

    public static Bitmap toCircleBitmap(Bitmap bmp) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        float radius;
        Rect src;
        Rect dst;

        // For portrait or square input, the top w x w square is used; for wider input, a centred h
        // x h square is used instead.
        if (w <= h) {
            radius = (float) (w / 2);
            src = new Rect((int) 0.0F, (int) 0.0F, w, w);
            dst = new Rect((int) 0.0F, (int) 0.0F, w, w);
        } else {
            radius = (float) (h / 2);
            // For 200x100, inset is 50, so source columns 50 to 150 map onto a 100x100 output with
            // radius 50.
            int inset = (w - h) / 2;
            src = new Rect(inset, 0, w - inset, h);
            dst = new Rect(0, 0, h, h);
        }

        Bitmap out = Bitmap.createBitmap(dst.width(), dst.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);

        Paint paint = new Paint();
        RectF dstF = new RectF(dst);
        Rect bgRect = src;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        // The circle's colour is discarded by SRC_IN below; only its antialiased coverage decides
        // which bitmap pixels survive.
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmp, bgRect, dst, paint);

        return out;
    }

    // ----------------- base64 -----------------

    public static String bitmapToBase64(Bitmap bmp) {
        String base64 = null;
        ByteArrayOutputStream os = null;

        try {
            if (bmp != null) {
                os = new ByteArrayOutputStream();
                // JPEG has no alpha channel, so transparent areas of the bitmap are not preserved
                // in the encoded string.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
                os.flush();
                os.close();

                byte[] bytes = os.toByteArray();
                // Base64.DEFAULT wraps the output with line breaks; a null bitmap leaves the
                // result null.
                base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.flush();
                    os.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        return base64;
    }

    public static Bitmap base64ToBitmap(String base64) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null if the bytes are not a decodable image.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    // ----------------- 文本描边 -----------------

    public static void setStrokeLevel1(TextView tv) {
        setTextStrokeWidth(tv, 1);
    }

    public static void setStrokeLevel2(TextView tv) {
        setTextStrokeWidth(tv, 2);
    }

    public static void setStrokeLevel3(TextView tv) {
        setTextStrokeWidth(tv, 3);
    }

    public static void setStrokeLevel4(TextView tv) {
        setTextStrokeWidth(tv, 4);
    }

    public static void setTextStrokeWidth(TextView tv, int width) {
        // Negative widths are clamped to 0, which leaves the glyphs without a visible stroke.
        if (width < 0) {
            width = 0;
        }
        tv.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // The width is in raw pixels and is not scaled by density; FILL_AND_STROKE makes glyphs
        // bolder by half the stroke width on each side.
        tv.getPaint().setStrokeWidth(width);
    }

    // ----------------- 杂项 -----------------

    /**
     * 按 currentRef / refBase 的比例缩放 value 并取整。
     */
    public static int proportionalValue(float value, float refBase, float currentRef) {
        // For value 20, refBase 480 and currentRef 1080, the ratio is 2.25, giving 45; a refBase
        // of 0 produces infinity, which the int cast turns into Integer.MAX_VALUE, or 0 when value
        // is also 0.
        return (int) (value * (currentRef / refBase));
    }

    /**
     * 按进度 t 在 start 与 end 之间做三次 easeOut 插值。
     */
    public static float easeOutInterpolate(float start, float end, float t) {
        float inv = 1.0f - t;
        // t is not clamped: t = 0.5 between 0 and 100 gives 100 * (1 - 0.125) = 87.5, while t
        // above 1 can overshoot end.
        return start + (end - start) * (1.0f - inv * inv * inv);
    }
}
