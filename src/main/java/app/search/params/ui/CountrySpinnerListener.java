/*
 * Passes the spinner selection to the params view as the selected country, taken by position from
 * the adapter in f_3, and clears it when nothing is selected. Unlike the age listeners, it does
 * not check getBlockChanges.
 */
package app.search.params.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.vk.search.view.VkBaseSearchParamsView;
import com.vk.superapp.api.dto.identity.WebCountry;

public final class CountrySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final VkBaseSearchParamsView searchParamsView;

    public CountrySpinnerListener(VkBaseSearchParamsView view) {
        this.searchParamsView = view;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        VkBaseSearchParamsView paramsView = this.searchParamsView;
        ArrayAdapter arrayAdapter = paramsView.f_3;
        // With no adapter in f_3 the country becomes null, the same result as onNothingSelected.
        paramsView.setSelectedCountry(arrayAdapter == null ? null : (WebCountry) arrayAdapter.getItem(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        this.searchParamsView.setSelectedCountry(null);
    }
}
