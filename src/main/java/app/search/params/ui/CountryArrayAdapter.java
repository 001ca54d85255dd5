/*
 * Country adapter for a search parameters spinner that shows countries marked important in bold in
 * the drop-down list; the closed spinner view keeps the parent's styling.
 */
package app.search.params.ui;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vk.search.view.VkBaseSearchParamsView;
import com.vk.superapp.api.dto.identity.WebCountry;

import app.superapp.bridge.ServiceLocator;
import androidx.fragment.app.FragmentActivity;

public final class CountryArrayAdapter extends VkBaseSearchParamsView.a<WebCountry> {
    public CountryArrayAdapter(FragmentActivity context) {
        super(context);
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        View dropDownView = super.getDropDownView(position, view, parent);
        WebCountry item = getItem(position);
        if (dropDownView instanceof TextView) {
            TextView textView = (TextView) dropDownView;
            // A null item counts as not important, and a row that is not a TextView is returned
            // unchanged.
            boolean bold = true;
            if (item == null || !item.important) {
                bold = false;
            }
            ServiceLocator.getThemeKey();
            // The regular typeface is set explicitly because drop-down rows can be reused views
            // that were bold before.
            textView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        return dropDownView;
    }
}
