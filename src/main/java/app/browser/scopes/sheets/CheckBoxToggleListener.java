/*
 * Flips the given checkbox's checked state on each click, so a click on any view using this
 * listener toggles the box.
 */
package app.browser.scopes.sheets;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatCheckBox;

public final class CheckBoxToggleListener implements View.OnClickListener {
    public final AppCompatCheckBox checkBox;

    public CheckBoxToggleListener(AppCompatCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        CheckBox box = this.checkBox;
        box.setChecked(!box.isChecked());
    }
}
