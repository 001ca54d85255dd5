package support.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;

import h.o.b.i0;

public class BackPressFragment extends Fragment {
    
    public h.a.b backCallback;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        backCallback = new h.a.b(true) {
            @Override
            public void a() {
                if(!onBackPressed()) {
                    // Disable this callback and let the activity handle the back press
                    a = false;
                    J2().onBackPressed();
                }
            }
        };

        OnBackPressedDispatcher onBackPressedDispatcher = J2().getOnBackPressedDispatcher();
        i0 owner = R;
        if (owner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        onBackPressedDispatcher.a(owner, backCallback);
    }

    @Override
    public void j2() {
        Activity activity = z1();
        if(activity != null && activity.isFinishing() && backCallback != null && backCallback.a) {
            backCallback.a = false;
            backCallback.b();
        }

        E = true;
    }

    public boolean onBackPressed() {
        return false;
    }
}
