package app.superapp.bridge.filechooser;

/**
 * Opens the system's file picker for a page's {@code <input type="file">} (what BrowserChromeClient
 * is given); the page's WebView uses app.browser.webview.FileChooser.
 */
public interface FileChooserHandler {
}
