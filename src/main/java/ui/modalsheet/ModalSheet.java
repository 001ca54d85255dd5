package ui.modalsheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.my.mygamesapp.R;

/**
 * A bottom sheet of the SDK: the subclass's content (createContentView) above a confirm button
 * (getConfirmText, shown when showConfirmButton) and a dismiss button (getDismissText). Each button
 * tells buttonListener, then closes the sheet; back or a tap outside tells onCancelClick. However
 * the sheet closes, dismissListener hears it.
 */
public abstract class ModalSheet extends BottomSheetDialogFragment {
    /** What the sheet's buttons and its cancel tell. */
    public interface ButtonListener {
        void onCancelClick();

        void onConfirmClick();

        void onDismissClick();
    }

    public ButtonListener buttonListener;

    public DialogInterface.OnDismissListener dismissListener;

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    public abstract String getConfirmText();

    public abstract String getDismissText();

    public abstract boolean showConfirmButton();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(createContentView(inflater, container));
        if (showConfirmButton()) {
            root.addView(button(R.id.confirm_button, getConfirmText(), true));
        }
        root.addView(button(R.id.dismiss_button, getDismissText(), false));
        return root;
    }

    private Button button(int id, String text, boolean confirm) {
        Button button = new Button(requireContext());
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(v -> {
            if (buttonListener != null) {
                if (confirm) {
                    buttonListener.onConfirmClick();
                } else {
                    buttonListener.onDismissClick();
                }
            }
            dismiss();
        });
        return button;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (buttonListener != null) {
            buttonListener.onCancelClick();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
