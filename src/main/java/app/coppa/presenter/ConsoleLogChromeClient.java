/*
 * Writes a debug log line for each WebView console event, then returns the default WebChromeClient
 * result.
 */
package app.coppa.presenter;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public class ConsoleLogChromeClient extends WebChromeClient
{
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        String msg = "onConsoleMessage ";
        ConsoleMessage.MessageLevel level = consoleMessage.messageLevel();
        String message = consoleMessage.message();
        msg += String.format("", level, message);
        Log.d("MRGSCoppaDialog", msg);
        return super.onConsoleMessage(consoleMessage);
    }
}
