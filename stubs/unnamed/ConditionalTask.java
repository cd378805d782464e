/**
 * Stand-in for the update-plugin library (org.lzh.framework.updatepluginlib, not served): the file check
 * around a download.
 */
package unnamed;

public abstract class ConditionalTask {

    /** Before the download: true when the file is already there and good, so the download is skipped. */
    protected abstract boolean check() throws Exception;

    /** After the download: checks the file; an exception fails the download. */
    protected abstract void execute() throws Exception;
}
