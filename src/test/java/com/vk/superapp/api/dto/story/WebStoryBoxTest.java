/*
 * Checks how WebStoryBox.fromJson reads a story box and when it refuses one. It covers native and
 * renderable stickers with their actions, transforms and clickable zones, and the values it keeps
 * for fields the JSON leaves out. It lists the sticker, zone and background shapes that must raise
 * a JSONException. It also checks that the attachment, a null owner id and a null timestamp come
 * back unchanged from a write to, and read from, an Android Parcel, which Robolectric supplies.
 */
package com.vk.superapp.api.dto.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.vk.superapp.api.dto.story.actions.WebActionTime;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The story box's JSON rules: stickers with their actions and zones, background and sticker errors. */
@RunWith(RobolectricTestRunner.class)
public class WebStoryBoxTest {

    @Test
    public void aBoxWithANativeAndARenderableStickerIsRead() throws Exception {
        // The first sticker gives a rotation of 15 in its transform. The second sticker has no
        // transform at all, yet the test below still expects a transform object with rotation 0.
        WebStoryBox box = WebStoryBox.fromJson(new JSONObject("{\"background_type\":\"image\",\"url\":\"https://a.example/b.png\","
                + "\"stickers\":[{\"sticker_type\":\"native\",\"sticker\":{\"action_type\":\"time\",\"action\":{\"style\":\"white\"},"
                + "\"transform\":{\"rotation\":15}}},"
                + "{\"sticker_type\":\"renderable\",\"sticker\":{\"content_type\":\"image\",\"url\":\"https://a.example/s.png\","
                + "\"clickable_zones\":[{\"action_type\":\"time\",\"action\":{\"style\":\"black\"},\"clickable_area\":[{\"x\":1,\"y\":2}]}]}}]}"));

        WebNativeSticker time = (WebNativeSticker) box.stickers.get(0);
        assertEquals("white", ((WebActionTime) time.action).style);
        assertEquals(15, time.transform.rotation);
        WebRenderableSticker image = (WebRenderableSticker) box.stickers.get(1);
        assertEquals(0, image.transform.rotation);
        // The path is the zones list, then the first zone, then its area list, then the first
        // point. The point written as x 1, y 2 must read back with y 2.
        assertEquals(2, image.clickableZones.get(0).clickableArea.get(0).y);
        // Neither field is in the JSON: the original width stays null, while canDelete reads true.
        assertNull(image.originalWidth);
        assertTrue(image.canDelete);
    }

    @Test
    public void unsupportedStickersAndBackgroundsAreRefused() {
        // A template with one %s slot for the renderable sticker's body, so each case below
        // changes only that body.
        String sticker = "{\"background_type\":\"none\",\"stickers\":[{\"sticker_type\":\"renderable\",\"sticker\":%s}]}";
        // An image sticker is accepted above, but the video content type is refused.
        assertThrows(JSONException.class, () -> WebStoryBox.fromJson(new JSONObject(
                String.format(sticker, "{\"content_type\":\"video\",\"url\":\"u\"}"))));
        // An image sticker is still refused when one of its clickable zones has the poll action
        // type.
        assertThrows(JSONException.class, () -> WebStoryBox.fromJson(new JSONObject(
                String.format(sticker, "{\"content_type\":\"image\",\"clickable_zones\":[{\"action_type\":\"poll\"}]}"))));
        // An image background is refused when it carries both url and blob, and (next case) when
        // it carries neither.
        assertThrows(JSONException.class, () -> WebStoryBox.fromJson(new JSONObject(
                "{\"background_type\":\"image\",\"url\":\"u\",\"blob\":\"b\"}")));
        assertThrows(JSONException.class, () -> WebStoryBox.fromJson(new JSONObject("{\"background_type\":\"image\"}")));
    }

    @Test
    public void aBoxWithNoOwnerAndNoTimeGoesThroughAParcel() throws Exception {
        WebStoryBox box = WebStoryBox.fromJson(new JSONObject("{\"background_type\":\"none\","
                + "\"attachment\":{\"text\":\"Read\",\"type\":\"url\",\"url\":\"https://a.example/c\"},"
                + "\"stickers\":[{\"sticker_type\":\"native\",\"sticker\":{\"action_type\":\"time\",\"action\":{\"style\":\"white\"}}}]}"));
        Parcel parcel = Parcel.obtain();
        box.writeToParcel(parcel, 0);
        // Reading must start where writing began, so the position is rewound before
        // createFromParcel.
        parcel.setDataPosition(0);
        WebStoryBox read = WebStoryBox.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The attachment is compared with its own equals. The null checks then show that the
        // absent owner id and timestamp stay null after the round trip instead of turning into 0.
        assertEquals(box.webStoryAttachment, read.webStoryAttachment);
        assertNull(read.webStoryAttachment.ownerId);
        assertNull(((WebActionTime) ((WebNativeSticker) read.stickers.get(0)).action).timestampMs);
    }
}
