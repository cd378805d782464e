/*
 * Stores one string value in a java.util.Properties file at StoragePaths.backupStorageDir and
 * reads it back through a singleton. The constructor loads the file once into props. getValue
 * reads key from that in-memory copy, so it sees a new value only after a reload. saveValue writes
 * only when AppConfig.isEnabled() and a permission check both pass. It first creates the cache
 * directory and the file if they are missing, then rewrites the property through storeProperty and
 * replaces the singleton so the next getInstance reloads the file.
 */
package com.syvetor.business.net;

import com.blankj.utilcode.util.PermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import unnamed.StoragePaths;
import unnamed.AppConfig;
import unnamed.FileLogger;

import com.syvetor.vipgift.StringDecoder;

public class PropertiesStore {

     private static final String key = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static volatile PropertiesStore instance;
    private Properties props ;

    private PropertiesStore(){
        props = new Properties();
        // Any failure, for example a missing file on first run, is swallowed and leaves props
        // empty, so getValue then returns "".
        try (FileInputStream in = new FileInputStream(StoragePaths.backupStorageDir)){
            props.load(in);
        }catch (Exception e){

        }
    }

    public static PropertiesStore getInstance() {
        if (instance == null) {
            synchronized (PropertiesStore.class) {
                if (instance == null) {
                    instance = new PropertiesStore();
                }
            }
        }
        return instance;
    }

    public String getValue(){
        if(props!=null){
            // An absent key yields "" instead of null, so callers can always treat the result as a
            // string.
            return props.getProperty(key, "");
        }
        return "";
    }

    public void saveValue(String value) {
        // If either check fails, nothing is written and the caller gets no signal.
        if(AppConfig.isEnabled() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            File cacheDir = new File(StoragePaths.cacheStorageDir);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File file = new File(StoragePaths.backupStorageDir);
            if (!file.exists()) {
                try {
                    // The file must exist before storeProperty runs, because storeProperty opens
                    // it for reading first.
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            writeProperty(key, value);
            // A fresh instance rereads the file. Callers that kept a reference to the old instance
            // still see the old props.
            instance = new PropertiesStore();
        }
    }


    private static void writeProperty(String key, String newValue) {
        storeProperty(StoragePaths.backupStorageDir, key, newValue);
    }

    /**
     * 将信息存放在指定文件中
     *
     * @param fileName Properties文件的路径
     * @param key      关键字
     * @param newValue 关键字值
     */
    public static void storeProperty(String fileName, String key, String newValue) {
        // The whole file is read, one key is set and everything is written back, so other keys in
        // the file are kept. If the file cannot be opened for reading, the IOException branch runs
        // and nothing is written.
        Properties props = new Properties();
        InputStream fis = null;
        OutputStream fos = null;
        try {
            fis = new FileInputStream(fileName);
            props.load(fis);
            // Opening the FileOutputStream truncates the file, so it must come after load. In the
            // other order the loaded content would already be gone.
            fos = new FileOutputStream(fileName);
            props.setProperty(key, newValue);
            // The header comment passed to store is built from StringDecoder strings around the
            // key. Properties writes it as a comment line at the top of the file.
            props.store(fos, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
            // The failure is only logged through FileLogger, with the file name and key. It is not
            // rethrown, so saveValue cannot tell whether the write succeeded.
            FileLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName + StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            try {
                // Both streams are closed in one try block, so if fis.close throws, fos is left
                // open.
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
