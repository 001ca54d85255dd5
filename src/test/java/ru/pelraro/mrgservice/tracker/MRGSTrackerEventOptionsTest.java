/*
 * Checks how MRGSTrackerEvent turns its options text into extra parameters of toJson: the keys of
 * a JSON object, nested objects included, win over a slot set through a setter, and text that is
 * not a JSON object adds nothing.
 */
package ru.pelraro.mrgservice.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MRGSTrackerEventOptionsTest {

    @Test
    public void optionsTextBecomesExtrasThatWinOverTypedSlots() throws Exception {
        MRGSTrackerEvent event = new MRGSTrackerEvent("/event/custom/profile/",
                "{\"userId\":\"u1\",\"level\":5,\"nested\":{\"a\":1}}");
        // Level 3 is set through the setter, yet the JSON must still carry the options' level 5.
        event.setLevel(3);

        JSONObject json = event.toJson();

        assertEquals("u1", json.getString("userId"));
        assertEquals(5, json.getInt("level"));
        assertEquals(1, json.getJSONObject("nested").getInt("a"));
    }

    @Test
    public void optionsThatAreNotAJsonObjectLeaveNoExtras() throws Exception {
        MRGSTrackerEvent event = new MRGSTrackerEvent("/event/custom/", "not json");

        assertTrue(event.getExtraParams().isEmpty());
        // With no extras and no slots set, the test expects an object with no keys.
        assertEquals(0, event.toJson().length());
    }
}
