/*
 * Spinner listener for the second age field, mirroring AgeFromSpinnerListener. It turns the chosen
 * position into an age and stores it in g unless the params view blocks changes. When f is above a
 * positive g, it moves the m spinner to g. It then marks the n spinner selected for a non-zero age
 * and calls e() last.
 */
package app.search.params.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.vk.search.models.VkPeopleSearchParams;
import com.vk.search.view.VkPeopleSearchParamsView;

public final class AgeToSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final VkPeopleSearchParamsView searchParamsView;

    public AgeToSpinnerListener(VkPeopleSearchParamsView view) {
        this.searchParamsView = view;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Item 0 means "any age"; other items start at age 14.
        int age;
        if (position > 0) {
            // Example: position 3 gives age 16, and position 0 gives 0.
            age = position + 13;
        } else {
            age = 0;
        }
        VkPeopleSearchParamsView paramsView = this.searchParamsView;
        if (!paramsView.getBlockChanges()) {
            ((VkPeopleSearchParams) paramsView.getSearchParams()).g = age;
            // Choosing item 0 leaves g at 0, which skips the adjustment. Example: f 20 and g 16
            // move m to position 16 - 13 = 3.
            if (((VkPeopleSearchParams) paramsView.getSearchParams()).f > ((VkPeopleSearchParams) paramsView.getSearchParams()).g
                    && ((VkPeopleSearchParams) paramsView.getSearchParams()).g > 0) {
                Spinner ageFromSpinner = paramsView.m;
                if (ageFromSpinner != null) {
                    ageFromSpinner.setSelection(((VkPeopleSearchParams) paramsView.getSearchParams()).g - 13);
                }
            }
            Spinner ageToSpinner = paramsView.n;
            if (ageToSpinner != null) {
                ageToSpinner.setSelected(((VkPeopleSearchParams) paramsView.getSearchParams()).g != 0);
            }
            paramsView.e();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
