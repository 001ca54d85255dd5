/*
 * Adapter over a VkRelation array that labels each row with the item's a(context, compact) result.
 * Both the closed view and the drop-down view reuse the ArrayAdapter row and only overwrite its
 * text. If a row is not a TextView, or the item is null, the default row is returned unchanged.
 */
package app.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.vk.superapp.api.VkRelation;

public class RelationArrayAdapter extends ArrayAdapter<VkRelation> {
    /**
     * Passed to every label call; a change shows only when rows are next rendered.
     */
    public boolean compact;

    public RelationArrayAdapter(boolean z, Context context, int i, VkRelation[] vkRelationArr) {
        super(context, i, vkRelationArr);
        this.compact = z;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        View dropDownView = super.getDropDownView(i, view, viewGroup);
        VkRelation item = getItem(i);
        if (!(dropDownView instanceof TextView) || item == null) {
            return dropDownView;
        }
        ((TextView) dropDownView).setText(item.a(getContext(), this.compact));
        return dropDownView;
    }

    /**
     * Item IDs come from VkRelation.id, with 0 for a null item.
     */
    public long getItemId(int i) {
        VkRelation item = getItem(i);
        if (item == null) {
            return 0L;
        }
        return item.id;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = super.getView(i, view, viewGroup);
        VkRelation item = getItem(i);
        if (!(view2 instanceof TextView) || item == null) {
            return view2;
        }
        ((TextView) view2).setText(item.a(getContext(), this.compact));
        return view2;
    }
}
