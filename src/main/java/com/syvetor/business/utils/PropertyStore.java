/*
 * Stores string key/value pairs in one properties file at StoragePaths.tempStorageDir, behind a
 * lazily created singleton. Each operation first checks AppConfig.canUseStorage and a runtime
 * permission. If either check fails, a write does nothing and a read returns its default.
 * putProperty makes sure the folders and file exist and then rewrites the file through
 * saveProperty; getProperty reads it back. Both public methods synchronize on the instance, so
 * their reads and writes do not interleave.
 */
package com.syvetor.business.utils;

import com.blankj.utilcode.util.PermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import unnamed.AppConfig;
import unnamed.StoragePaths;

/**
 * 管理创建的属性文件
 */
public class PropertyStore {

    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a partly
     * built instance.
     */
    private static volatile PropertyStore instance = null;

    private PropertyStore(){
        super();
    }

    public static PropertyStore getInstance(){
        if(instance == null){
            synchronized (PropertyStore.class) {
                if(instance == null){
                    instance = new PropertyStore();
                }
            }
        }
        return instance;
    }

    private void saveProperty(String fileName,String key,String value){
        if(!AppConfig.canUseStorage() || !PermissionUtils.isGranted(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))){
            return;
        }
        Properties props = new Properties();
        FileInputStream input = null;
        OutputStream out = null;
        try {
            // The file is loaded before the FileOutputStream is opened, because opening it
            // truncates the file; in the other order every existing key would be lost. A missing
            // file throws here and nothing is saved, which is why putProperty creates the file
            // first.
            input = new FileInputStream(fileName);
            props.load(input);
            out = new FileOutputStream(fileName);
            props.setProperty(key, value);
            props.store(out, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void putProperty(String key, String value) {
        if(!AppConfig.canUseStorage() || !PermissionUtils.isGranted(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))){
            return;
        }
        File appRootFolder = new File(StoragePaths.appStorageDir);
        if (!appRootFolder.exists()) {
            appRootFolder.mkdir();
        }
        File catchFolder = new File(StoragePaths.cacheStorageDir);
        if(!catchFolder.exists()){
            catchFolder.mkdir();
        }
        // tempStorageDir is created here as an empty file, and saveProperty and getProperty use it
        // as the properties file.
        File file = new File(StoragePaths.tempStorageDir);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        saveProperty(StoragePaths.tempStorageDir,key,value);
    }

    public synchronized String getProperty(String key, String defaultValue) {
        if(!AppConfig.canUseStorage() || !PermissionUtils.isGranted(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))){
            return defaultValue;
        }
        Properties props = new Properties();
        try (FileInputStream input = new FileInputStream(StoragePaths.tempStorageDir)) {
            props.load(input);
            return props.getProperty(key, defaultValue);
        } catch (Exception e) {
            // A missing file or a load error returns defaultValue, just as a failed storage check
            // does.
            return defaultValue;
        }
    }

}
