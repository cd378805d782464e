package com.syvetor.business.fileprovider;

import androidx.core.content.FileProvider;

/**
 * 应用自己的 FileProvider（manifest 中注册），安装包等文件经它分享给其他应用
 */
public class VipGiftFileProvider extends FileProvider {
}
