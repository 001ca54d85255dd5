/*
 * Switches a third-party library's data sharing off or back on.
 */
package sdk.privacy.ccpa.sharing;

public interface ExternalSdk {

    boolean isLibraryExists();

    void preventShareData();

    void allowShareData();
}
