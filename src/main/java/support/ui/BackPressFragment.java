/*
 * Routes the activity's back presses to the subclass hook onBackPressed through an
 * OnBackPressedCallback tied to the view lifecycle. The dispatcher drops that callback when the
 * view is destroyed, and a new one is added with each view.
 */
package support.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.LifecycleOwner;

public class BackPressFragment extends Fragment {
    
    public OnBackPressedCallback backCallback;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // On false, this callback is disabled before the press is re-dispatched, or the
                // activity would call straight back into it; it stays disabled for this view.
                if(!onBackPressed()) {
                    // Disable this callback and let the activity handle the back press
                    setEnabled(false);
                    requireActivity().onBackPressed();
                }
            }
        };

        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner owner = getViewLifecycleOwner();
        onBackPressedDispatcher.addCallback(owner, backCallback);
    }

    @Override
    public void onDestroyView() {
        Activity activity = getActivity();
        // Removed early only when the activity is finishing and the callback is still enabled.
        if(activity != null && activity.isFinishing() && backCallback != null && backCallback.isEnabled()) {
            backCallback.setEnabled(false);
            backCallback.remove();
        }

        super.onDestroyView();
    }

    public boolean onBackPressed() {
        return false;
    }
}
