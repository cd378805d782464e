/**
 * Stand-in for DSBridge's CompletionHandler (wendu.dsbridge, not served): how a bridged Java method hands
 * its asynchronous result back to the page. The values are strings (the bridge sends text to the page);
 * the bound lets both the raw and the CompletionHandler<String> uses of the code compile.
 */
package wendu.dsbridge;

public interface CompletionHandler<T extends String> {

    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
