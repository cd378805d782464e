/*
 * Passes a page's file-picker requests to a FileChooserHandler given at construction.
 * openFileChooser is not an override; it serves the older WebView entry point. The handler is then
 * responsible for giving the picked file or files to the ValueCallback it receives.
 */
package com.syvetor.business.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把网页的选文件请求交给 FileChooserHandler
 */
public class BaseWebChromeClient extends WebChromeClient {

    public interface FileChooserHandler {
        void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }

    private final FileChooserHandler fileChooserHandler;

    public BaseWebChromeClient(FileChooserHandler fileChooserHandler) {
        this.fileChooserHandler = fileChooserHandler;
    }

    /** 旧版 WebView 调用的选文件入口 */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        // With no handler, null is answered at once so the page is not left waiting for a file.
        if (fileChooserHandler != null) {
            fileChooserHandler.openFileChooserCallBack(uploadFile, acceptType);
        } else {
            uploadFile.onReceiveValue(null);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Returning false tells WebView that this client will not call filePathCallback.
        if (fileChooserHandler == null) {
            return false;
        }
        fileChooserHandler.showFileChooserCallBack(filePathCallback);
        return true;
    }
}
