/*
 * Spinner listener for the first age field of the people search parameters. It turns the chosen
 * position into an age and stores it in f unless the params view blocks changes. When a positive g
 * is now below f, it moves the n spinner to match. It then marks the m spinner selected for a
 * non-zero age and calls e() last, after every field is updated.
 */
package app.search.params.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.vk.search.models.VkPeopleSearchParams;
import com.vk.search.view.VkPeopleSearchParamsView;

public final class AgeFromSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final VkPeopleSearchParamsView searchParamsView;

    public AgeFromSpinnerListener(VkPeopleSearchParamsView view) {
        this.searchParamsView = view;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Item 0 means "any age"; other items start at age 14.
        int age;
        if (position > 0) {
            // Example: position 5 gives age 18, and position 0 gives 0.
            age = position + 13;
        } else {
            age = 0;
        }
        VkPeopleSearchParamsView paramsView = this.searchParamsView;
        if (!paramsView.getBlockChanges()) {
            ((VkPeopleSearchParams) paramsView.getSearchParams()).f = age;
            // A g of 0 (any age) is skipped, so it never forces the other spinner. Example: f 20
            // and g 18 move n to position 20 - 13 = 7.
            if (((VkPeopleSearchParams) paramsView.getSearchParams()).g < ((VkPeopleSearchParams) paramsView.getSearchParams()).f
                    && ((VkPeopleSearchParams) paramsView.getSearchParams()).g > 0) {
                Spinner ageToSpinner = paramsView.n;
                if (ageToSpinner != null) {
                    ageToSpinner.setSelection(((VkPeopleSearchParams) paramsView.getSearchParams()).f - 13);
                }
            }
            Spinner ageFromSpinner = paramsView.m;
            if (ageFromSpinner != null) {
                ageFromSpinner.setSelected(((VkPeopleSearchParams) paramsView.getSearchParams()).f != 0);
            }
            paramsView.e();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
