/*
 * Marker interface that adds nothing to CoppaWebViewClient.ClientHost; CoppaPresenter implements
 * it.
 */
package app.coppa.presenter;

public interface DialogListener extends CoppaWebViewClient.ClientHost
{
}
