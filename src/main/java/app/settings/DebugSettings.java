/*
 * Builds the debug-logs preference screen in code rather than from XML. onCreate adds the
 * preference theme overlay before the fragment's own setup. onCreatePreferences starts logging,
 * adds the log switch, records state, and fills the files category through showFiles. Neither the
 * switch nor the file rows are stored in shared preferences.
 */
package app.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.my.mygamesapp.R;
import com.vk.log.L;

import java.io.File;

/**
 * The debug-logs screen's settings: a switch for the log file (LogPreferenceListener) and the log
 * files written so far, each with its size.
 */
public final class DebugSettings extends PreferenceFragmentCompat {

    /** 1 if the log file was on when the screen was built, else 0. */
    public static int state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the theme already carries the overlay when the fragment
        // reads it; force false keeps any attribute the theme already sets.
        requireContext().getTheme().applyStyle(androidx.preference.R.style.PreferenceThemeOverlay, false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Context context = requireContext();
        // L is initialised first because isFileLogging and logFiles below read it.
        L.init(context);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        setPreferenceScreen(screen);
        SwitchPreferenceCompat logSwitch = new SwitchPreferenceCompat(context);
        logSwitch.setKey("log_to_file");
        logSwitch.setTitle(R.string.stats_debug_log_to_file);
        // Not persisted, so the checked state comes from L each time the screen is built.
        logSwitch.setPersistent(false);
        logSwitch.setChecked(L.isFileLogging());
        logSwitch.setOnPreferenceClickListener(LogPreferenceListener.INSTANCE);
        logSwitch.setOnPreferenceChangeListener(NoOpPreferenceListener.INSTANCE);
        screen.addPreference(logSwitch);
        state = L.isFileLogging() ? 1 : 0;
        PreferenceCategory files = new PreferenceCategory(context);
        files.setKey("log_files");
        files.setTitle(R.string.stats_debug_log_files);
        screen.addPreference(files);
        showFiles(files);
    }

    private void showFiles(PreferenceCategory files) {
        // Emptying the category first lets a repeat call rebuild the list without duplicate rows.
        files.removeAll();
        for (File file : L.logFiles()) {
            Preference item = new Preference(requireContext());
            item.setTitle(file.getName());
            // The size is the raw byte count from File.length, passed as the format argument.
            item.setSummary(getString(R.string.stats_debug_log_file_size, file.length()));
            item.setPersistent(false);
            files.addPreference(item);
        }
        // The count is zero only when L.logFiles() returned no files, so one placeholder row is
        // shown.
        if (files.getPreferenceCount() == 0) {
            Preference none = new Preference(requireContext());
            none.setTitle(R.string.stats_debug_no_log_files);
            files.addPreference(none);
        }
    }
}
