/*
 * Static helpers that draw bitmaps and drawables into a rectangle on a Canvas (tiled, stretched,
 * centered to fit, or cropped to fill). They also build new bitmaps with rounded corners,
 * overlays, scaling, cropping and rotation, decode files with power-of-two subsampling and EXIF
 * rotation correction, and resolve content, document and file Uris to paths through
 * ContentResolver queries. The canvas helpers share one pattern: save, translate to the target
 * origin, scale, draw at 0,0, then restore, so the caller's transform is left as it was.
 * loadCorrectedBitmap chains getExifRotation, decodeSampledBitmap and rotateBitmap, while
 * getFilePath hands off to getDocumentPath, which uses the authority checks and getDataColumn.
 * Each public method records a start time and passes it to doTime before each of its returns.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageUtils {
	/**
	 * Mode values accepted by drawWithMode; any other value draws nothing for a bitmap drawable.
	 */
	public static final int MODE_TILE = 0;
	public static final int MODE_STRETCH = 1;
	public static final int MODE_CENTER = 2;
	/**
	 * Log tag used by scaleBitmap's messages.
	 */
	private final static String TAG = StringDecoder.decode(new byte[]{},
			                                               new byte[]{});

	/**
	 * Tiles only when the bitmap fits inside the rectangle on both axes; a bitmap wider or taller
	 * than the area is stretched instead, so a 300x100 bitmap into a 200x200 area goes to
	 * drawStretched.
	 */
	public static void drawTiled(Canvas canvas, Bitmap bitmap, int x0, int y0, int x1, int y1, Paint paint) {
		long time0 = System.currentTimeMillis();
		if (bitmap.getWidth() <= x1 - x0) {
			if (bitmap.getHeight() <= y1 - y0) {
				Rect rect = new Rect(0, 0, x1 - x0, y1 - y0);
				BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				Shader oldShader = paint.getShader();
				paint.setShader(shader);
				canvas.save();
				// A BitmapShader tiles from the canvas origin, so translating first makes the tile
				// grid start at x0,y0 while the rect is built at 0,0 in the translated space.
				canvas.translate(x0, y0);
				canvas.drawRect(rect, paint);
				// Restoring the caller's shader leaves the shared Paint as it was for later draws.
				paint.setShader(oldShader);
				canvas.restore();
			} else {
				drawStretched(canvas, bitmap, x0, y0, x1, y1, paint);
			}
		} else {
			drawStretched(canvas, bitmap, x0, y0, x1, y1, paint);
		}
		doTime(time0, 1683270881975L);
	}

	/**
	 * Draws the bitmap centered at its own size when it fits on both axes; otherwise it scales
	 * down uniformly to fit inside the area, leaving empty bands, and is never enlarged.
	 */
	public static void drawCentered(Canvas canvas, Bitmap bitmap, int x0, int y0, int x1, int y1, Paint paint) {
		long time0 = System.currentTimeMillis();
		int bw = bitmap.getWidth();
		int bh = bitmap.getHeight();
		int rw = x1 - x0;
		int rh = y1 - y0;
		canvas.save();
		if (bw <= rw && bh <= rh) {
			canvas.translate(x0 + (rw - bw) / 2, y0 + (rh - bh) / 2);
		} else {
			// Compares aspect ratios without division: when true the area is relatively wider than
			// the bitmap, so height limits the scale. E.g. a 400x200 area and a 100x400 bitmap:
			// 400*400=160000 > 200*100=20000, scale=200/400=0.5, drawn 50x200 at x0+175, y0.
			if (rw * bh > rh * bw) {
				float scale = (float)rh / (float)bh;
				int dwscaled = (int)((float)bw * scale);
				int dhscaled = (int)((float)bh * scale);
				canvas.translate(x0 + (rw - dwscaled) / 2, y0 + (rh - dhscaled) / 2);
				// Translate comes before scale so the offset is in destination pixels while the
				// bitmap is drawn in its own pixel units at 0,0.
				canvas.scale(scale, scale);
			} else {
				float scale = (float)rw / (float)bw;
				int dwscaled = (int)((float)bw * scale);
				int dhscaled = (int)((float)bh * scale);
				canvas.translate(x0 + (rw - dwscaled) / 2, y0 + (rh - dhscaled) / 2);
				canvas.scale(scale, scale);
			}
		}
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();
		doTime(time0, 1683270881975L);
	}

	/**
	 * Each axis scales independently so the bitmap fills the rectangle exactly and its aspect
	 * ratio is not kept; e.g. a 100x50 bitmap into 200x200 gets scaleX 2 and scaleY 4.
	 */
	public static void drawStretched(Canvas canvas, Bitmap bitmap, int x0, int y0, int x1, int y1, Paint paint) {
		long time0 = System.currentTimeMillis();
		int rw = x1 - x0;
		int rh = y1 - y0;
		int bw = bitmap.getWidth();
		int bh = bitmap.getHeight();
		float scaleX = (float)rw / (float)bw;
		float scaleY = (float)rh / (float)bh;
		canvas.save();
		canvas.translate(x0, y0);
		canvas.scale(scaleX, scaleY);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();
		doTime(time0, 1683270881975L);
	}

	/**
	 * Overwrites mat so an imgWidth x imgHeight image maps onto the rectangle, each axis scaled
	 * 1.01 times the exact fit, so the image overshoots the area by about 1%. preScale applies the
	 * scale before the translation, so image point 0,0 lands at x0,y0.
	 */
	public static void configureScaleMatrix(Matrix mat, int imgWidth, int imgHeight, int x0, int y0, int x1, int y1) {
		long time0 = System.currentTimeMillis();
		mat.setTranslate(x0, y0);
		int vpw = x1 - x0;
		int vph = y1 - y0;
		// Example: a 100x50 image into a 200x100 viewport gives 2.02 on both axes, covering
		// 202x101 pixels from x0,y0.
		mat.preScale((float)(vpw * 1.01 / imgWidth), (float)(vph * 1.01 / imgHeight));
		doTime(time0, 1683270881975L);
	}

	/**
	 * Dispatches on the drawable's class: bitmap drawables go through the mode helpers,
	 * nine-patches stretch to the rectangle whatever the mode, and any other drawable type is not
	 * drawn.
	 */
	public static void drawWithMode(Canvas canvas, Drawable drawable, int mode, int x0, int y0, int x1, int y1, Paint paint) {
		long time0 = System.currentTimeMillis();
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
			// A null or recycled bitmap is skipped silently, since drawing a recycled bitmap
			// throws.
			if (bitmap != null && !bitmap.isRecycled()) {
				switch (mode) {
					case MODE_TILE:
						drawTiled(canvas, bitmap, x0, y0, x1, y1, paint);
						break;
					case MODE_STRETCH:
						drawStretched(canvas, bitmap, x0, y0, x1, y1, paint);
						break;
					case MODE_CENTER:
						drawCentered(canvas, bitmap, x0, y0, x1, y1, paint);
						break;
				}
			}
		} else if (drawable instanceof NinePatchDrawable) {
			// setBounds changes the drawable's stored bounds, so the caller's drawable keeps these
			// bounds after the call.
			drawable.setBounds(x0, y0, x1, y1);
			drawable.draw(canvas);
		}
		doTime(time0, 1683270881975L);
	}

	/**
	 * Fills the rectangle by scaling uniformly until both axes cover it, then clips the overflow
	 * so the center stays visible; unlike drawCentered this may enlarge the bitmap. A null bitmap
	 * draws nothing.
	 */
	public static void drawCropped(Canvas canvas, Bitmap bitmap, int x0, int y0, int x1, int y1, Paint mPaint) {
		long time0 = System.currentTimeMillis();
		if (bitmap == null) {
			doTime(time0, 1683270881975L);
			return;
		}
		int bw = bitmap.getWidth();
		int bh = bitmap.getHeight();
		int rw = x1 - x0;
		int rh = y1 - y0;
		canvas.save();
		// The clip is set before the transform, so it is in destination coordinates and cuts
		// whatever spills past the rectangle after scaling.
		canvas.clipRect(x0, y0, x1, y1);
		// True when the area is relatively taller than the bitmap, so matching the height makes
		// the width overflow. E.g. a 100x100 area and a 200x100 bitmap: 100*100=10000 <
		// 100*200=20000, scale 1.0, drawn 200x100 at x0-50 and clipped to the middle 100 columns.
		if (rw * bh < rh * bw) {
			float scale = (float)rh / (float)bh;
			int dwscaled = (int)((float)bw * scale);
			int dhscaled = (int)((float)bh * scale);
			canvas.translate(x0 + (rw - dwscaled) / 2, y0 + (rh - dhscaled) / 2);
			canvas.scale(scale, scale);
		} else {
			float scale = (float)rw / (float)bw;
			int dwscaled = (int)((float)bw * scale);
			int dhscaled = (int)((float)bh * scale);
			canvas.translate(x0 + (rw - dwscaled) / 2, y0 + (rh - dhscaled) / 2);
			canvas.scale(scale, scale);
		}
		canvas.drawBitmap(bitmap, 0, 0, mPaint);
		canvas.restore();
		doTime(time0, 1683270881975L);
	}

	/**
	 * Composes onto a new bitmap sized by overlayBadge's intrinsic size, so it must report a
	 * positive width and height; drawRes is drawn at its own intrinsic size near the top-right
	 * corner, inset from the top and right edges.
	 */
	public static Drawable overlayBadge(Context context, Drawable overlayBadge, Drawable drawRes){
		long time0 = System.currentTimeMillis();
		int height = overlayBadge.getIntrinsicHeight();
		int width = overlayBadge.getIntrinsicWidth();
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
        int imgHeight = drawRes.getIntrinsicHeight();
        int imgWidth = drawRes.getIntrinsicWidth();
        overlayBadge.setBounds(0, 0, width, height);
        overlayBadge.draw(canvas);
		canvas.save();
		// Example: a 100px-wide badge, a 40px image and dpToPx(5.0F) returning 10 put the image's
		// left edge at 100-40-10=50 and its top at 10.
		canvas.translate((width-imgWidth-DensityUtils.dpToPx(5.0F)), DensityUtils.dpToPx(5.0F));
		drawRes.setBounds(0, 0, imgWidth, imgHeight);
		drawRes.draw(canvas);
		canvas.restore();
		// The Resources-less constructor takes no density from the context, so the next line
		// supplies the display metrics that decide the drawable's reported size.
		BitmapDrawable result = new BitmapDrawable(bmp);
		result.setTargetDensity(context.getResources().getDisplayMetrics());
		doTime(time0, 1683270881975L);
		return result;
	}
	/**
	 * Same composition as overlayBadge, but the overlay sits at the top-left corner with no inset
	 * on a canvas the under drawable's size; any overlay part beyond that size is cut off at the
	 * bitmap edges.
	 */
	public static Drawable overlayDrawable(Context context, Drawable underDrawable, Drawable overlayDrawable){
		long time0 = System.currentTimeMillis();
		int height = underDrawable.getIntrinsicHeight();
		int width = underDrawable.getIntrinsicWidth();
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		int imgHeight = overlayDrawable.getIntrinsicHeight();
		int imgWidth = overlayDrawable.getIntrinsicWidth();
		underDrawable.setBounds(0, 0, width, height);
		underDrawable.draw(canvas);
		overlayDrawable.setBounds(0, 0, imgWidth, imgHeight);
		overlayDrawable.draw(canvas);
		BitmapDrawable result = new BitmapDrawable(bmp);
		result.setTargetDensity(context.getResources().getDisplayMetrics());
		doTime(time0, 1683270881975L);
		return result;
	}
	/**
	 * 将图片处理为圆角
	 *
	 * @param bitmap 原图
	 * @param outerRadiusPx 圆角半径
	 * @return 圆角图片
	 */
	public static Bitmap roundCorners(Bitmap bitmap, float outerRadiusPx) {
		long time0 = System.currentTimeMillis();
		if (bitmap == null) {
			doTime(time0, 1683270881975L);
			return null;
		}
		// The output is ARGB_8888 whatever the source config, so the area outside the rounded
		// corners can stay transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		// The canvas starts fully transparent; the rounded rectangle drawn next acts as an alpha
		// mask, and its gray color never shows because SRC_IN replaces it with bitmap pixels.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xFF424242);
		canvas.drawRoundRect(rectF, outerRadiusPx, outerRadiusPx, paint);
		// SRC_IN keeps the bitmap only where the mask has alpha, so pixels outside the corners
		// stay transparent; the mode has to be set after the mask is drawn, or the mask itself
		// would be composited with it.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		final Rect dstRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawBitmap(bitmap, rect, dstRect, paint);
		doTime(time0, 1683270881975L);
		return output;
	}
	/**
	 * 居中裁剪到目标大小并处理为圆角
	 * 
	 * @param bitmap 原图
	 * @param outerRadiusPx 圆角半径
	 * @param w 目标宽
	 * @param h 目标高
	 * @return 圆角图片
	 */
	public static Bitmap roundCornersScaled(Bitmap bitmap, float outerRadiusPx,int w, int h) {
		long time0 = System.currentTimeMillis();
		if (bitmap == null) {
			doTime(time0, 1683270881975L);
			return bitmap;
		}
		int bw = bitmap.getWidth();
		int bh = bitmap.getHeight();
		Rect srcRect = new Rect(0, 0, bw, bh);
		// When sizes differ, a center-crop source rectangle is built: the scale becomes the larger
		// of h/bh and w/bw, so the scaled source covers w x h, and the overflowing source part is
		// trimmed evenly from both sides.
		if (bw != w || bh != h) {

			float scale = (float)h / (float)bh;
			if ((float)bw * scale < (float)w) {
				scale = (float)w / (float)bw;
			}

			float sw = (float)bw * scale - (float)w;
			float sh = (float)bh * scale - (float)h;
			if (sw > 0.0F || sh > 0.0F) {
				// 按原图坐标计算需要裁掉的宽高
				float cropW = (float)bw - (float)w / scale;
				int left;
				if (cropW > 0.0F) {
					left = (int)cropW / 2;
				} else {
					left = 0;
				}

				float cropH = (float)bh - (float)h / scale;
				int top;
				if (cropH > 0.0F) {
					top = (int)cropH / 2;
				} else {
					top = 0;
				}

				// Offsets are halved after truncating to int, so an odd crop leaves the extra
				// source pixel on the right or bottom side.
				srcRect.set(left, top, bw - left, bh - top);
			}
		}
		// The output is exactly w x h; when the aspect already matched, srcRect is still the whole
		// source and drawBitmap only rescales it.
		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xFF424242);
		canvas.drawRoundRect(rectF, outerRadiusPx, outerRadiusPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// srcRect is mapped onto the whole output, so the crop is scaled to w x h here and masked
		// by the rounded rectangle through SRC_IN.
		canvas.drawBitmap(bitmap, srcRect, rect, paint);
		doTime(time0, 1683270881975L);
		return output;
	}

	/**
	 * 等比例缩放原图后从最短边居中裁剪目标大小的图
	 * @param source 原图
	 * @param targetWidth 目标宽
	 * @param targetHeight 目标高
	 * @return 目标大小图
	 */
	public static Bitmap scaleAndCrop(Bitmap source, int targetWidth, int targetHeight) {
		long time0 = System.currentTimeMillis();
		if (source == null) {
			doTime(time0, 1683270881975L);
			return source;
		} else {
			int bw = source.getWidth();
			int bh = source.getHeight();
			// A matching size returns the same instance rather than a copy, so recycling one
			// recycles the other.
			if (bw == targetWidth && bh == targetHeight) {
				doTime(time0, 1683270881975L);
				return source;
			} else {
				Matrix matrix = new Matrix();
				// Cover scale: the larger of targetHeight/bh and targetWidth/bw. E.g. 400x300 to
				// 100x100: 100/300 is about 0.333, 400*0.333 is about 133, which is at least 100,
				// so it stays; sw is about 33, x = 16, y = 0.
				float scale = (float)targetHeight / (float)bh;
				if ((float)bw * scale < (float)targetWidth) {
					scale = (float)targetWidth / (float)bw;
				}

				matrix.postScale(scale, scale);
				float sw = (float)bw * scale - (float)targetWidth;
				float sh = (float)bh * scale - (float)targetHeight;
				if (sw > 0.0F || sh > 0.0F) {
					// The scaled copy is then cut to the target size at x,y by a second
					// createBitmap, leaving an intermediate bitmap that is not returned.
					Bitmap scaled = Bitmap.createBitmap(source, 0, 0, bw, bh, matrix, true);
					int x;
					if (sw > 0.0F) {
						// The cast happens before halving, so a fractional overflow is truncated;
						// sw 33.3 gives 16.
						x = (int)sw / 2;
					} else {
						x = 0;
					}

					int y;
					if (sh > 0.0F) {
						y = (int)sh / 2;
					} else {
						y = 0;
					}

					Bitmap bitmap = Bitmap.createBitmap(scaled, x, y, targetWidth, targetHeight);
					doTime(time0, 1683270881975L);
					return bitmap;
				} else {
					// The cover scale makes sw and sh non-negative, so reaching here means both
					// are zero and the scaled bitmap already has the target size.
					Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, bw, bh, matrix, true);
					doTime(time0, 1683270881975L);
					return bitmap;
				}
			}
		}
	}

	/**
	 * Reads only the image header first (inJustDecodeBounds fills outWidth and outHeight without
	 * decoding pixels), picks the largest power-of-two sample size that keeps both sides at least
	 * the requested size, then decodes again. An IOException such as a missing file yields null.
	 */
	public static Bitmap decodeSampledBitmap(String path, int resultWidth, int resultHeight) {
		long time0 = System.currentTimeMillis();
		Bitmap img = null;
		try {
			File picFile = new File(path);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			FileInputStream in = new FileInputStream(picFile);
			BitmapFactory.decodeStream(in, null, opts);
			in.close();
			// 定义缩放的大小
			int scaleSize = 1;
			// 缩放的比例
			while ((opts.outWidth / scaleSize / 2 >= resultWidth)
					&& (opts.outHeight / scaleSize / 2 >= resultHeight)) {
				scaleSize *= 2;
			}
			// The first stream was consumed by the bounds pass, so the file is opened again for
			// the pixel decode.
			BitmapFactory.Options opts2 = new BitmapFactory.Options();
			opts2.inSampleSize = scaleSize;
			in = new FileInputStream(picFile);
			img = BitmapFactory.decodeStream(in,
					null, opts2);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			doTime(time0, 1683270881975L);
			return null;
		}
		doTime(time0, 1683270881975L);
		return img;
	}

	/**
	 * 加载并矫正旋转角度后的图片
	 *
	 * @param picPath
	 *            图片路径
	 * @param resultWidth
	 *            缩放的宽
	 * @param resultHeight
	 *            缩放的高度
	 * @return 结果bitmap
	 */
	public static Bitmap loadCorrectedBitmap(String picPath, int resultWidth,
			int resultHeight) {
		long time0 = System.currentTimeMillis();
		Bitmap bitmap = null;
		try {
			// Rotation is read from the file before decoding, since the decoded bitmap carries no
			// EXIF data; a result of 0 skips making a rotated copy.
			int rotateValue = getExifRotation(picPath);
			// 缩放比例
			bitmap = decodeSampledBitmap(picPath, resultWidth, resultHeight);
			if (rotateValue != 0) {
				bitmap = rotateBitmap(rotateValue, bitmap);
			}

		} catch (Exception e) {
			e.printStackTrace();
			doTime(time0, 1683270881975L);
			return null;
		}

		doTime(time0, 1683270881975L);
		return bitmap;
	}

	/**
	 * 获取到旋转角度
	 *
	 * @param filePath
	 *            文件路径
	 * @return 旋转角度
	 */
	public static int getExifRotation(String filePath) {
		// Maps the three plain rotation orientations to 90, 180 or 270 degrees; any other value,
		// mirrored orientations included, gives 0, as does a read failure, which is only printed.
		long time0 = System.currentTimeMillis();
		int digree = 0;
		try {
			ExifInterface exif = new ExifInterface(filePath);
			int orientation = exif.getAttributeInt(
					StringDecoder.decode(new byte[]{},
										 new byte[]{}),
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				digree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				digree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				digree = 270;
				break;
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The angle is logged at error level on each call, whatever its value.
		Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + digree);
		doTime(time0, 1683270881975L);
		return digree;
	}

	/**
	 * 旋转Bitmap
	 *
	 * @param rotate
	 *            角度
	 * @param bitmap
	 *            原始位图
	 * @return 旋转后的位图
	 */
	public static Bitmap rotateBitmap(int rotate, Bitmap bitmap) {
		// Rotation is about the origin, and createBitmap with a matrix builds a new bitmap from
		// the rotated bounds, so 90 or 270 swaps width and height; the input bitmap is left as is.
		long time0 = System.currentTimeMillis();
		Matrix m = new Matrix();
		m.postRotate(rotate);
		Bitmap bmp2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), m, true);
		doTime(time0, 1683270881975L);
		return bmp2;
	}

	// 获取文件路径
	//系统大于4.4时的处理
	public static String getFilePath(final Context context, final Uri uri) {
		// From API 19 up every call is delegated to getDocumentPath; below that the Uri is queried
		// through the ContentResolver directly.
		long time0 = System.currentTimeMillis();
		if (Build.VERSION.SDK_INT >= 19) {
            String documentPath = getDocumentPath(context, uri);
			doTime(time0, 1683270881975L);
            return documentPath;
		}
		String uriStr = null;
		if (uri != null) {
			uriStr = uri.toString();
			// The prefix test runs on the Uri string with its first ten characters removed; a
			// match returns null without any query.
			uriStr = uriStr.substring(10, uriStr.length());
			if (uriStr
					.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				doTime(time0, 1683270881975L);
				return null;
			}
		}

		String[] projection = {};

		Cursor cursor = context.getContentResolver().query(uri,
                projection, null, null, null);
		String path = null;
		if (cursor != null) {
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(projection[0]);
			path = cursor.getString(columnIndex);
			cursor.close();
		}
		doTime(time0, 1683270881975L);
		return path;
	}

	/**
	 * 4.4及以上系统使用这个方法处理图片
	 * @param context
	 * @param uri
	 * @return 文件路径
	 */
	public static String getDocumentPath(final Context context, final Uri uri) {
	    // Resolves by case: document Uris branch on provider authority (external storage,
	    // downloads, media), other Uris on their scheme, either queried through getDataColumn or
	    // read from the Uri path. Anything unmatched, including an external-storage document whose
	    // type test fails, returns null.
	    long time0 = System.currentTimeMillis();
	    if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            String docId;
            if (isExternalStorageDocument(uri)) {
                docId = DocumentsContract.getDocumentId(uri);
                // The document id is split into parts: split[0] is tested as the type and split[1]
                // is appended to the external storage directory.
                String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String type = split[0];
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    String path = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
					doTime(time0, 1683270881975L);
					return path;
                }
            } else if (isDownloadsDocument(uri)) {
                docId = DocumentsContract.getDocumentId(uri);
                // Non-numeric ids return null before Long.valueOf is reached; a numeric id is
                // appended as the row id to the parsed base Uri.
                if (!TextUtils.isDigitsOnly(docId)) {
					doTime(time0, 1683270881975L);
					return null;
                }
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})),
                        Long.valueOf(docId));
                String path = getDataColumn(context, contentUri, null, null);
				doTime(time0, 1683270881975L);
				return path;
            } else if (isMediaDocument(uri)) {
                // The type part picks the images, video or audio table, and split[1] becomes the
                // single selection argument, so the query looks up one row by that value.
                docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String type = split[0];
                Uri contentUri = null;
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                String[] selectionArgs = new String[]{ split[1] };
                String path = getDataColumn(context, contentUri, selection, selectionArgs);
				doTime(time0, 1683270881975L);
				return path;
            }
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // For this authority the last path segment is returned directly, with no provider
            // query.
            if (isGooglePhotosUri(uri)) {
                String path = uri.getLastPathSegment();
				doTime(time0, 1683270881975L);
				return path;
            }
            String path = getDataColumn(context, uri, null, null);
			doTime(time0, 1683270881975L);
			return path;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            String path = uri.getPath();
			doTime(time0, 1683270881975L);
			return path;
        }
		doTime(time0, 1683270881975L);
		return null;
	}

	/**
	 * Queries the Uri with the given selection and returns one string column from the first row,
	 * or null when the cursor is null or empty. The finally block closes the cursor on every path,
	 * including when getColumnIndexOrThrow throws because the column is absent.
	 */
	public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
	    long time0 = System.currentTimeMillis();
	    StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] projection = {};
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String result = cursor.getString(columnIndex);
				doTime(time0, 1683270881975L);
                return result;
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
		doTime(time0, 1683270881975L);
		return null;
	}


	/**
	 * @param uri The Uri to check.
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
	    long time0 = System.currentTimeMillis();
		// equals on a fixed string means a null authority gives false instead of throwing.
		boolean equals = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
		doTime(time0, 1683270881975L);
		return equals;
	}

	/**
	 * @param uri The Uri to check.
	 */
	public static boolean isDownloadsDocument(Uri uri) {
        long time0 = System.currentTimeMillis();
		// Same authority comparison as isExternalStorageDocument; a null authority yields false.
		boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
		doTime(time0, 1683270881975L);
		return result;
	}

	/**
	 * @param uri The Uri to check.
	 */
	public static boolean isMediaDocument(Uri uri) {
        long time0 = System.currentTimeMillis();
        // Authority match for media documents; getDocumentPath relies on it to pick the MediaStore
        // tables.
        boolean bol = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
		doTime(time0, 1683270881975L);
		return bol;
	}

	/**
	 * @param uri The Uri to check.
	 */
	public static boolean isGooglePhotosUri(Uri uri) {
		long time0 = System.currentTimeMillis();
		// Authority match only; the scheme is checked earlier by getDocumentPath.
		boolean equals = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
		doTime(time0, 1683270881975L);
		return equals;
	}

    /**
     * 将Bitmap对象转为PNG字节数组
     *
     * @param m 原图
     * @return 字节数组，失败时为null
     */
    public static byte[] bitmapToBytes(Bitmap m) {
        long time0 = System.currentTimeMillis();
        byte[] bytes = null;
        ByteArrayOutputStream stream = null;
        try {
            stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality 100 does not change the output; a failing compress,
            // including a null m, is printed and yields null.
            m.compress(Bitmap.CompressFormat.PNG, 100, stream);
            bytes = stream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        doTime(time0, 1683270881975L);
        return bytes;
    }

	/**
	 * Bitmap scale
	 * @param bitmap source bitmap
	 * @param newWidth target width
	 * @param newHeight target height
	 * @return scaled bitmap, or null on failure
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight){
		// Returns null for null input, the same instance when the size already matches, and
		// otherwise a new filtered copy. An OutOfMemoryError or other exception from
		// createScaledBitmap, such as a zero width, is logged and turns into null, so callers must
		// check the result.
		long time0 = System.currentTimeMillis();
		if (bitmap == null){
			Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
			doTime(time0, 1683270881975L);
			return null;
		}
		if (newWidth == bitmap.getWidth() && newHeight == bitmap.getHeight()){
			doTime(time0, 1683270881975L);
			return bitmap;
		}
		Bitmap bitmap2 = null;
		try {
			bitmap2 = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
		} catch (OutOfMemoryError e){
			Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
		} catch (Exception e) {
			Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		doTime(time0, 1683270881975L);
		return bitmap2;
	}

	public static Bitmap scaleBitmapByFactor(Bitmap bitmap, float factor){
		long time0 = System.currentTimeMillis();
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		// Sizes are truncated after multiplying, e.g. 101x51 with factor 0.5 becomes 50x25; a
		// factor small enough to give 0 ends in null from scaleBitmap.
		int nw = (int)((float)w * factor);
		int nh = (int)((float)h * factor);
		Bitmap bitmap2 = scaleBitmap(bitmap, nw, nh);
		doTime(time0, 1683270881975L);
		return bitmap2;
	}

	/**
	 * Prints the elapsed milliseconds since time0 to standard output only when they exceed match;
	 * every caller passes the same threshold, so output appears only for calls slower than it.
	 */
	private static void doTime(long time0, long match) {
		long time1 = System.currentTimeMillis() - time0;
		if (time1 > match) {
			System.out.println(time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

}
