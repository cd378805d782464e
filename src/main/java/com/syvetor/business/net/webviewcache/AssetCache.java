/*
 * Serves WebView requests from files packaged in the app's assets. openAsset turns a URL into a
 * path and opens it in one of two ways: directly, optionally under assetsDir, or, when
 * useAssetList is set, only if the path ends with an entry collected by preload. preload starts a
 * background thread that walks the asset tree breadth-first and adds every leaf to a
 * CopyOnWriteArraySet. openAsset can iterate that set while the walk is still adding to it. stop
 * halts the walk and empties the set. init must run before preload, stop or any open, because it
 * supplies the context and creates the set.
 */
package com.syvetor.business.net.webviewcache;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArraySet;

class AssetCache {
    private static volatile AssetCache instance;
    private CopyOnWriteArraySet<String> assetPaths;
    private Context context;
    //停止扫描
    private boolean scanStopped = false;
    // assets资源路径
    private String assetsDir = "";

    /**
     * When false, openAsset opens paths directly. When true, it only opens paths that match the
     * scanned list.
     */
    private boolean useAssetList = false;

    public static AssetCache getInstance() {
        if (instance == null) {
            synchronized (AssetCache.class) {
                if (instance == null) {
                    instance = new AssetCache();
                }
            }
        }
        return instance;
    }

    public AssetCache setUseAssetList(boolean useAssetList) {
        this.useAssetList = useAssetList;
        return this;
    }

    public AssetCache init(Context context) {
        this.context = context;
        assetPaths = new CopyOnWriteArraySet<>();
        scanStopped = false;
        return this;
    }


    /**
     * Returns the URL's path with a leading StringDecoder prefix removed. A path that is exactly
     * that one character is returned unchanged. A malformed URL yields "", which openAsset treats
     * as "not served from assets".
     */
    private String extractPath(String url) {
        String path = "";
        try {
            URL urlurl = new URL(url);
            path = urlurl.getPath();
            if (path.startsWith(StringDecoder.decode(new byte[]{45}, new byte[]{}))) {
                if (path.length() == 1) {
                    return path;
                }
                path = path.substring(1);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return path;
    }

    public InputStream openAsset(String url) {
        String path = extractPath(url);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // Direct mode needs no scan. A missing file simply makes openAssetFile return null.
        if (!useAssetList) {
            if (TextUtils.isEmpty(assetsDir)) {
                return openAssetFile(path);
            } else {
                return openAssetFile(assetsDir + File.separator + path);
            }

        }

        if (assetPaths != null) {
            for (String assetPath : assetPaths) {
                // Matching is by suffix, and the first stored path that matches wins. For example,
                // the URL path "app/js/main.js" matches a stored "js/main.js".
                if (path.endsWith(assetPath)) {
                    if (TextUtils.isEmpty(assetsDir)) {
                        return openAssetFile(assetPath);
                    } else {
                        return openAssetFile(assetsDir + File.separator + assetPath);
                    }

                }
            }
        }
        return null;
    }

    public AssetCache setAssetsDir(String assetsDir) {
        this.assetsDir = assetsDir;
        return this;
    }

    public AssetCache preload() {
        if (!useAssetList) {
            return this;
        }
        // A scan starts only while the set is empty, so calling preload again after a scan has
        // filled the set does nothing. After stop empties the set, preload scans again, but
        // because scanStopped is still true it only covers the top level until init is called.
        if (assetPaths.size() == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    scanAssets(AssetCache.this.assetsDir);
                }
            }).start();
        }
        return AssetCache.this;
    }

    public void stop() {
        scanStopped = true;
        if (assetPaths != null && assetPaths.size() > 0) {
            assetPaths.clear();
        }
    }

    private void addPath(String path) {
        // Strips everything up to and including assetsDir plus a separator, so stored paths are
        // relative to assetsDir. For example, with assetsDir "web", "web/js/a.js" is stored as
        // "js/a.js", and openAsset later adds "web/" back. With an empty assetsDir the path is
        // stored as it is.
        String temp = assetsDir + File.separator;
        if (!TextUtils.isEmpty(assetsDir)) {
            int index = path.indexOf(temp);
            if (index >= 0) {
                path = path.substring(index + temp.length());
            }
        }
        assetPaths.add(path);
    }

    /**
     * AssetManager.list returns an empty array for a file, so a zero-length listing marks a leaf
     * to record. Any other entry is queued. The first level is handled before the loop, which is
     * why stop cannot interrupt it.
     */
    private AssetCache scanAssets(String rootName) {
        try {
            LinkedList<String> list = new LinkedList<>();
            for (String name : context.getAssets().list(rootName)) {
                String path = rootName + File.separator + name;
                String[] childNames = context.getAssets().list(path);
                if (childNames.length == 0) {
                    addPath(path);
                } else {
                    list.add(path);
                }
            }
            // The LinkedList works as a FIFO queue: removeFirst with add at the end gives a
            // breadth-first walk.
            while (!list.isEmpty()) {
                if (scanStopped) {
                    break;
                }
                String dir = list.removeFirst();
                String[] childNames = context.getAssets().list(dir);
                if (childNames.length == 0) {
                    addPath(dir);
                } else {
                    for (String name : childNames) {
                        String path = dir + File.separator + name;
                        String[] childNames2 = context.getAssets().list(path);
                        if (childNames2.length == 0) {
                            addPath(path);
                        } else {
                            //上面保留了所有的目录与文件，虽然文件不一定全是html
                            list.add(path);
                        }
                    }
                }
            }
        } catch (IOException e) {

        }
        return AssetCache.this;
    }

    /**
     * Returns null when the asset cannot be opened. The caller, or WebView through a
     * WebResourceResponse, is responsible for closing the stream.
     */
    public InputStream openAssetFile(String fileName) {
        InputStream inputStream = null;// 关键是这里得到AssetManager 然后open 文件。
        try {
            inputStream = context.getAssets().open(fileName);
        } catch (IOException e) {
        }
        return inputStream;
    }

}
