/*
 * Configures the Universal Image Loader singleton and hands out one shared set of display options.
 * initImageLoader installs an unlimited disk cache under the storage image-cache path. It also
 * sets a file-naming rule built on URL hash codes and a downloader that reports unreadable local
 * files as null instead of throwing. It then makes sure the cache directory exists.
 * getImageOptions returns the shared options, which cache on disk and in memory, so images shown
 * with them reuse both caches once the loader is initialized. hasPermissions checks two runtime
 * permissions against the held application context.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.polestar.core.base.ContextHolder;
import com.polestar.core.base.common.storage.StoragePaths;
import com.polestar.core.base.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderUtils {
    /**
     * Built once at class load and shared by every caller; with both caches on, a repeated URL is
     * looked up in memory, then on disk, before being downloaded again.
     */
    private static final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheOnDisk(true).cacheInMemory(true)
            .build();

    public static DisplayImageOptions getImageOptions() {
        long time = System.currentTimeMillis();
        DisplayImageOptions ret = imageOptions;
        time = System.currentTimeMillis() - time;
        if (time > 1683270881689L) {
            System.out.println(time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Must run before any ImageLoader display or load call, since the singleton rejects use before
     * init; a second call after a successful init leaves the first configuration in place.
     */
    public static void initImageLoader(Context ctx) {
        long time = System.currentTimeMillis();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(ctx)
                .diskCache(new UnlimitedDiskCache(new File(((StoragePaths) null).imageCachePath), null, new HashCodeFileNameGenerator() {
                    // Names each cached file: a null or empty URL gets the decoded constant
                    // string, and any other URL starts from the parent's hash-code name.
                    @Override
                    public String generate(String url) {
                        long time = System.currentTimeMillis();
                        if ((url == null || TextUtils.isEmpty(url))) {
                            String ret = StringDecoder.decrypt(new byte[]{}, new byte[]{});
                            time = System.currentTimeMillis() - time;
                            if (time > 1683270881689L) {
                                System.out.println(time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                            }
                            return ret;
                        }

                        // Takes the final path segment, e.g. a/b/c.png gives c.png; a URL with no
                        // path segments yields null and falls through to the plain hashed name.
                        String lastPart = Uri.parse(url).getLastPathSegment();
                        String fileNameDisposition = null;
                        if (lastPart != null) {
                            fileNameDisposition = FileUtils.normalizeFileName(lastPart);
                            // Only when normalizing changes the segment does the name become hash,
                            // decoded string and raw segment; a segment that normalizes to itself
                            // takes the plain hashed name below.
                            if (fileNameDisposition != null && !fileNameDisposition.equals(lastPart)) {
                                String ret = (super.generate(url) + StringDecoder.decrypt(new byte[]{}, new byte[]{})) + lastPart;
                                time = System.currentTimeMillis() - time;
                                if (time > 1683270881689L) {
                                    System.out.println(time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                                }
                                return ret;
                            }
                        }
                        String ret = super.generate(url) + StringDecoder.decrypt(new byte[]{}, new byte[]{});
                        time = System.currentTimeMillis() - time;
                        if (time > 1683270881689L) {
                            System.out.println(time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                        return ret;
                    }
                }))
                .imageDownloader(new BaseImageDownloader(ctx) {
                    // Read failures on local files are swallowed: a missing or unreadable file
                    // yields a null stream instead of an IOException reaching the loader.
                    @Override
                    protected InputStream getStreamFromFile(String s, Object o) throws IOException {
                        long time = System.currentTimeMillis();
                        try {
                            InputStream ins = super.getStreamFromFile(s, o);
                            return ins;
                        } catch (IOException e) {
                            return null;
                        } finally {
                            time = System.currentTimeMillis() - time;
                            if (time > 1683270881689L) {
                                System.out.println(time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                })
                .build());
        // Creates the directory after init, using the same path that was handed to the disk cache
        // above.
        FileUtils.ensureDir(((StoragePaths) null).imageCachePath);
        time = System.currentTimeMillis() - time;
        if (time > 1683270881689L) {
            System.out.println(time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only when both checks report PERMISSION_GRANTED; the second check is skipped if the
     * first fails, because && short-circuits.
     */
    private static boolean hasPermissions() {
        long time = System.currentTimeMillis();
        boolean ret = ContextCompat.checkSelfPermission(ContextHolder.getContext(), StringDecoder.decrypt(new byte[]{}, new byte[]{})) ==
                PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(ContextHolder.getContext(), StringDecoder.decrypt(new byte[]{}, new byte[]{})) ==
                PackageManager.PERMISSION_GRANTED;
        time = System.currentTimeMillis() - time;
        if (time > 1683270881689L) {
            System.out.println(time + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

}
