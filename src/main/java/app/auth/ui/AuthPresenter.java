/*
 * Declares what a screen presenter must handle: attaching and detaching a view of type V, the
 * host's start, stop, resume, pause and destroy events, activity results and state restore.
 */
package app.auth.ui;

import android.content.Intent;
import android.os.Bundle;

import com.vk.auth.main.AuthStatSender;

public interface AuthPresenter<V extends AuthView> {

    AuthStatSender.Screen getScreen();
    void attachView(V view);
    void detachView();
    void onStart();
    void onStop();
    void onResume();
    void onPause();
    void onDestroy();
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
    void restoreState(Bundle savedInstanceState);

}
