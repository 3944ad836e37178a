// Stand-in for DSBridge (wendu.dsbridge; JitPack only): the page's callback for an asynchronous call.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
    void complete();
    void setProgressData(T value);
}
