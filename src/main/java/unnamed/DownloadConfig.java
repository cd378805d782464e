/*
 * Collects five collaborators for one download through overloaded add calls: file provider,
 * callback factory, update and install prompt creators, and file checker. applyTo then copies them
 * onto an UpdateBuilder. Each add returns this, so calls chain. A later add of the same type
 * replaces the earlier one. Anything never added reaches the builder as null.
 */
package unnamed;

/**
 * 一次下载的配置：文件位置、下载回调、更新提示、安装提示、文件校验，由 DownloadManager 交给更新库执行
 */
public class DownloadConfig {

    private UpdateFileProvider fileProvider;
    private DownloadCallbackFactory callbackFactory;
    private UpdatePromptCreator updatePrompt;
    private InstallPromptCreator installPrompt;
    private ConditionalTask fileChecker;

    public static DownloadConfig create() {
        return new DownloadConfig();
    }

    public DownloadConfig add(UpdateFileProvider fileProvider) {
        this.fileProvider = fileProvider;
        return this;
    }

    public DownloadConfig add(DownloadCallbackFactory callbackFactory) {
        this.callbackFactory = callbackFactory;
        return this;
    }

    public DownloadConfig add(UpdatePromptCreator updatePrompt) {
        this.updatePrompt = updatePrompt;
        return this;
    }

    public DownloadConfig add(InstallPromptCreator installPrompt) {
        this.installPrompt = installPrompt;
        return this;
    }

    public DownloadConfig add(ConditionalTask fileChecker) {
        this.fileChecker = fileChecker;
        return this;
    }

    /**
     * Package-private, so only same-package code such as DownloadManager.start applies it. It
     * returns the builder so the caller can go on to set the update and check.
     */
    UpdateBuilder applyTo(UpdateBuilder builder) {
        return builder.setFileProvider(fileProvider)
                .setDownloadCallbackFactory(callbackFactory)
                .setUpdatePromptCreator(updatePrompt)
                .setInstallPromptCreator(installPrompt)
                .setFileChecker(fileChecker);
    }
}
