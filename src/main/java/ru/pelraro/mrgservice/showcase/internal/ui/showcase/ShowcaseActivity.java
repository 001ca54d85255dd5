/*
 * Hosts the showcase screen. On creation and on each configuration change it builds a fresh
 * ShowcaseFragment, wires it to the shared ShowcaseController through a ShowcasePresenter, and
 * swaps it into the content frame. A WindowFlagTask is posted 250 ms after creation and after
 * every window focus change.
 */
package ru.pelraro.mrgservice.showcase.internal.ui.showcase;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.my.mygamesapp.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.pelraro.mrgservice.showcase.MRGSShowcase;

import app.showcase.ShowcaseController;
import showcase.ui.ShowcaseFragment;
import showcase.ui.ShowcasePresenter;
import showcase.ui.WindowFlagTask;

public class ShowcaseActivity extends AppCompatActivity {

    public static final int initialValue = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler.postDelayed(new WindowFlagTask(this), 250);

        setContentView(R.layout.mrgs_activity_showcase);

        ShowcaseFragment fragment = new ShowcaseFragment();
        // The cast holds when the singleton is a ShowcaseController, which getInstance creates
        // whenever the field is empty.
        ShowcaseController controller = (ShowcaseController) MRGSShowcase.getInstance();
        ShowcasePresenter presenter = new ShowcasePresenter(fragment, controller);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in content_frame, so only one showcase fragment
        // stays attached.
        fragmentTransaction.replace(R.id.content_frame, fragment, ShowcaseFragment.TAG);
        fragmentTransaction.commit();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs for both gaining and losing focus, reposting the task each time.
        handler.postDelayed(new WindowFlagTask(this), 250);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only for changes the activity declares it handles; other changes
        // recreate the activity and go through onCreate instead.
        super.onConfigurationChanged(newConfig);

        ShowcaseFragment fragment = new ShowcaseFragment();
        ShowcaseController controller = (ShowcaseController) MRGSShowcase.getInstance();
        ShowcasePresenter presenter = new ShowcasePresenter(fragment, controller);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment, ShowcaseFragment.TAG);
        fragmentTransaction.commit();
    }

}
