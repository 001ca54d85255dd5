/*
 * Checks RelationArrayAdapter over every VkRelation value, in a compact variant and a full variant
 * chosen by the first constructor argument. The two variants label the same entry differently, the
 * compact drop-down shows the compact label, and getItemId is checked for one relation.
 */
package app.search;

import static org.junit.Assert.*;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.vk.superapp.api.VkRelation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RelationArrayAdapterTest {
    @Test
    public void rowsAreLabelledFromTheRelationAndKeyedByItsApiId() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RelationArrayAdapter compact = new RelationArrayAdapter(true, parent.getContext(), android.R.layout.simple_list_item_1, VkRelation.values());
        RelationArrayAdapter full = new RelationArrayAdapter(false, parent.getContext(), android.R.layout.simple_list_item_1, VkRelation.values());
        // Positions are enum ordinals, because the adapter is given VkRelation.values() in order.
        int married = VkRelation.MARRIED.ordinal();
        assertEquals("Married", ((TextView) compact.getView(married, null, parent)).getText().toString());
        // Position 0 is labelled "Any" by the compact adapter and "Any relationship status" by the
        // full one.
        assertEquals("Any", ((TextView) compact.getDropDownView(0, null, parent)).getText().toString());
        assertEquals("Any relationship status", ((TextView) full.getView(0, null, parent)).getText().toString());
        assertEquals(7L, full.getItemId(VkRelation.IN_LOVE.ordinal()));
    }
}
