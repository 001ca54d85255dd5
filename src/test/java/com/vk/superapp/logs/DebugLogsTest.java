/*
 * Checks the debug log file under Robolectric. A click on LogPreferenceListener switches file
 * logging on and off, and lines logged while it is on land in the files that L.logFiles lists. A
 * toggles sync error is written there together with its exception, and a dialer secret code opens
 * the logs screen that lists those files. Each test calls L.init first. logFileOff switches file
 * logging off after any test that left it on.
 */
package com.vk.superapp.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.preference.PreferenceCategory;

import app.settings.DebugSettings;
import app.settings.LogPreferenceListener;
import app.toggle.sync.ToggleErrorHandler;
import com.my.mygamesapp.DeviceStartedApp;
import com.my.mygamesapp.R;
import com.vk.log.L;
import com.vk.toggle.internal.ToggleManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class DebugLogsTest {

    @After
    public void logFileOff() {
        // onPreferenceClick flips the current state rather than setting it, so it is called only
        // while logging is on.
        if (L.isFileLogging()) LogPreferenceListener.INSTANCE.onPreferenceClick(null);
    }

    private static String readAll(List<File> files) throws Exception {
        StringBuilder text = new StringBuilder();
        // Joins every listed file, decoded as UTF-8, so a line is found in whichever file holds
        // it.
        for (File file : files) text.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        return text.toString();
    }

    /**
     * Delivers the dialer's broadcast as the system does: to the receivers the manifest declares for
     * it (Robolectric's own sendBroadcast ignores the data part of manifest filters).
     */
    private static void dial(Application app, String code) throws Exception {
        Intent intent = new Intent("android.provider.Telephony.SECRET_CODE", Uri.parse(code));
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one manifest receiver must match both action and data. It is then built by class
        // name and called directly.
        assertEquals(1, receivers.size());
        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name)
                .getDeclaredConstructor().newInstance();
        receiver.onReceive(app, intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logPreferenceSwitchesTheLogFileThatTakesTheLines() throws Exception {
        L.init(RuntimeEnvironment.getApplication());
        // One click turns file logging on; the second click below turns it off.
        LogPreferenceListener.INSTANCE.onPreferenceClick(null);
        assertTrue(L.isFileLogging());

        L.logMessage("written to the file");
        String text = "";
        // The file is written some time after logMessage returns, so its text is polled for up to
        // 500 rounds of 10 ms until the line appears.
        for (int i = 0; i < 500 && !text.contains("written to the file"); i++) {
            Thread.sleep(10);
            text = readAll(L.logFiles());
        }
        // Switching off flushes and closes the file; later lines stay out of it.
        LogPreferenceListener.INSTANCE.onPreferenceClick(null);
        assertFalse(L.isFileLogging());
        L.logMessage("after the switch");
        // Gives any line that still went to the file time to arrive before the text is read.
        Thread.sleep(100);

        text = readAll(L.logFiles());
        assertTrue(text, text.contains("written to the file"));
        assertFalse(text, text.contains("after the switch"));
    }

    @Test
    public void aTogglesSyncErrorGoesToTheLogFileWithItsMessage() throws Exception {
        L.init(RuntimeEnvironment.getApplication());
        LogPreferenceListener.INSTANCE.onPreferenceClick(null);

        // The handler gets an IOException, as a failed toggles fetch would give it. The log must
        // hold both the handler's text and the exception's type and message.
        new ToggleErrorHandler(new ToggleManager()).accept(new java.io.IOException("no answer"));
        String text = "";
        for (int i = 0; i < 500 && !text.contains("no answer"); i++) {
            Thread.sleep(10);
            text = readAll(L.logFiles());
        }
        assertTrue(text, text.contains("toggles: can't get toggles result") && text.contains("IOException: no answer"));
    }

    @Test
    public void secretCodeOpensTheLogsScreenThatListsTheLogFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        L.init(app);
        LogPreferenceListener.INSTANCE.onPreferenceClick(null);
        L.logMessage("a line");
        int appId = app.getResources().getInteger(R.integer.com_vk_sdk_AppId);

        dial(app, "android_secret_code://" + appId + "725");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SuperappDebugLogsActivity.class.getName(), started.getComponent().getClassName());

        SuperappDebugLogsActivity activity = Robolectric.buildActivity(SuperappDebugLogsActivity.class, started).setup().get();
        DebugSettings settings = (DebugSettings) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        PreferenceCategory files = settings.findPreference("log_files");
        // The logs screen's log_files category lists log.txt as its first entry.
        assertEquals("log.txt", String.valueOf(files.getPreference(0).getTitle()));

        // Another code opens nothing.
        dial(app, "android_secret_code://" + appId + "726");
        // dial still finds exactly one receiver for the 726 code, but no activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
