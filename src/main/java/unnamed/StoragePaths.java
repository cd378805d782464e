/*
 * Builds a tree of directory path strings under the external storage root by joining a parent
 * path, File.separator and a decoded name segment. Fields initialize in declaration order, so each
 * one can use the parent declared above it. Because two paths read AppConfigKeys.configValue32,
 * initializing this interface also initializes AppConfigKeys, so the app service must already be
 * reachable even when only externalStorageRoot is read.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

/**
 * 外部存储下的目录路径
 */
public interface StoragePaths {
    /**
     * 外部存储根路径
     */
    String externalStorageRoot = Environment.getExternalStorageDirectory().getPath();
    
    /**
     * With root R and decoded segment a, this gives R + "/" + a on Android. Only a string is
     * built; no directory is created.
     */
    String appStorageDir = externalStorageRoot + File.separator + 
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
    
    String cacheStorageDir = appStorageDir + File.separator + 
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
    
    /**
     * This and the sibling paths below sit directly under cacheStorageDir: for cache path C and
     * segment b, the result is C/b.
     */
    String imageStorageDir = cacheStorageDir + File.separator + 
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
    
    String videoStorageDir = cacheStorageDir + File.separator + 
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
    
    String audioStorageDir = cacheStorageDir + File.separator + 
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
    
    String documentStorageDir = cacheStorageDir + File.separator + 
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
    
    String downloadStorageDir = cacheStorageDir + File.separator + 
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
    
    String logStorageDir = cacheStorageDir + File.separator + 
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
    
    /**
     * configValue32 follows the separator with no separator after it, so it and the decoded
     * segment form a single name. For cache path C, p and q, the result is C/pq, unless the values
     * themselves contain separators.
     */
    String backupStorageDir = cacheStorageDir + File.separator + 
            AppConfigKeys.configValue32 + 
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
    
    /**
     * Built the same way as backupStorageDir, so configValue32 also forms the start of this path's
     * last segment.
     */
    String tempStorageDir = cacheStorageDir + File.separator + 
            AppConfigKeys.configValue32 + 
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
    
    String exportStorageDir = cacheStorageDir + File.separator + 
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            );
}
