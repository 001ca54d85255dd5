/*
 * Stores the relation chosen in the spinner in the search parameters' h field, using the adapter
 * given at construction to map a position to a VkRelation. It then marks the o_3 spinner selected
 * for any value other than NONE and calls e(). Nothing happens while the params view blocks
 * changes.
 */
package app.search.params.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.vk.search.models.VkPeopleSearchParams;
import com.vk.superapp.api.VkRelation;
import com.vk.search.view.VkPeopleSearchParamsView;

import app.search.RelationArrayAdapter;

public final class RelationSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final VkPeopleSearchParamsView searchParamsView;

    public final RelationArrayAdapter relationAdapter;

    public RelationSpinnerListener(VkPeopleSearchParamsView view, RelationArrayAdapter relationArrayAdapter) {
        this.searchParamsView = view;
        this.relationAdapter = relationArrayAdapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        VkPeopleSearchParamsView paramsView = this.searchParamsView;
        VkRelation item = this.relationAdapter.getItem(position);
        VkRelation none = VkRelation.NONE;
        if (!paramsView.getBlockChanges()) {
            VkPeopleSearchParams searchParams = (VkPeopleSearchParams) paramsView.getSearchParams();
            // A null item from the adapter is stored as NONE, so h is never set to null here and
            // the spinner is then marked unselected.
            if (item == null) {
                item = none;
            }
            searchParams.h = item;
            Spinner relationSpinner = paramsView.o_3;
            if (relationSpinner != null) {
                relationSpinner.setSelected(((VkPeopleSearchParams) paramsView.getSearchParams()).h != none);
            }
            paramsView.e();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
