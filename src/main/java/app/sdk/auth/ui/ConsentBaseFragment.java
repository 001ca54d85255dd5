package app.sdk.auth.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base of the auth bottom sheets (consent, ask password, migration password): the sheet shows the
 * layout given by getLayoutId, in the dialog theme given by getThemeResId.
 */
public abstract class ConsentBaseFragment extends BottomSheetDialogFragment {

    public abstract int getLayoutId();

    /** The sheet's dialog theme; 0 keeps the default bottom-sheet theme. */
    public int getThemeResId() {
        return 0;
    }

    @Override
    public int getTheme() {
        int themeResId = getThemeResId();
        return themeResId != 0 ? themeResId : super.getTheme();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(getLayoutId(), container, false);
    }
}
