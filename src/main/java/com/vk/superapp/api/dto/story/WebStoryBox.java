/*
 * Describes a story to open: background type and source, camera type, lock flag, an optional
 * attachment, a sticker list and optional service info. fromJson builds every sticker, clickable
 * zone, attachment and service-info object from JSON, checks type names and the url/blob rule, and
 * throws JSONException at the first violation. The Creator and serializeTo carry every field
 * except serviceInfo, in a fixed order both sides must share. equals, hashCode and toString use
 * all eight fields.
 */
package com.vk.superapp.api.dto.story;

import com.vk.core.serialize.Serializer;
import com.vk.superapp.api.dto.story.actions.StickerAction;

import app.network.api.story.sticker.json.action.parser.StickerActionParser;
import app.sdk.core.json.JsonOptExtKt;
import app.util.text.MessageUtils;
import kotlin.collections.ArraysKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebStoryBox extends Serializer.StreamParcelableAdapter {
    public static final Serializer.Creator<WebStoryBox> CREATOR = new Serializer.Creator<WebStoryBox>() {
        @Override
        public WebStoryBox createFromSerializer(Serializer serializer) {
            Intrinsics.checkNotNullParameter(serializer, "s");
            String backgroundType = serializer.readString();
            // The constructor rejects a null background type, so a null read from the stream fails
            // here.
            Intrinsics.checkNotNull(backgroundType);
            String cameraType = serializer.readString();
            String url = serializer.readString();
            String blob = serializer.readString();
            boolean locked = serializer.readBoolean();
            WebStoryAttachment webStoryAttachment = (WebStoryAttachment) serializer.readStreamParcelable(WebStoryAttachment.class.getClassLoader());
            // The list is read with the WebSticker class loader, the counterpart of the writeList
            // call in serializeTo.
            ClassLoader classLoader = WebSticker.class.getClassLoader();
            Intrinsics.checkNotNull(classLoader);
            ArrayList arrayList = serializer.readArrayList(classLoader);
            // The stream carries no service info, so serviceInfo is always null for a box built
            // here.
            return new WebStoryBox(backgroundType, cameraType, url, blob, locked, webStoryAttachment, (List) arrayList, null);
        }

        @Override
        public WebStoryBox[] newArray(int size) {
            return new WebStoryBox[size];
        }
    };
    public final String backgroundType;
    public final String blob;
    public final String cameraType;
    public final boolean locked;
    public final WebServiceInfo serviceInfo;
    public final List<WebSticker> stickers;
    public final String url;
    public final WebStoryAttachment webStoryAttachment;

    public WebStoryBox(String backgroundType, String cameraType, String url, String blob, boolean locked, WebStoryAttachment webStoryAttachment, List<? extends WebSticker> stickers, WebServiceInfo serviceInfo) {
        Intrinsics.checkNotNullParameter(backgroundType, "backgroundType");
        this.backgroundType = backgroundType;
        this.cameraType = cameraType;
        this.url = url;
        this.blob = blob;
        this.locked = locked;
        this.webStoryAttachment = webStoryAttachment;
        // The list is stored as passed, without copying, and may be null.
        this.stickers = (List<WebSticker>) stickers;
        this.serviceInfo = serviceInfo;
    }

    public static final WebStoryBox fromJson(JSONObject json) throws JSONException {
        Intrinsics.checkNotNullParameter(json, "json");
        // background_type is the only required top-level key: getString throws JSONException when
        // it is missing, while the other top-level keys fall back to null or false.
        String backgroundType = json.getString("background_type");
        String cameraType = json.optString("camera_type", null);
        String url = json.optString("url", null);
        String blob = json.optString("blob", null);
        boolean locked = json.optBoolean("locked", false);
        JSONArray stickersArray = json.optJSONArray("stickers");
        List<WebSticker> stickers = null;
        if (stickersArray != null) {
            ArrayList<WebSticker> stickerList = new ArrayList<>(stickersArray.length());
            int length = stickersArray.length();
            for (int i = 0; i < length; i++) {
                // Entries in stickers that are not JSON objects are skipped instead of failing the
                // parse.
                JSONObject stickerObject = stickersArray.optJSONObject(i);
                if (stickerObject == null) {
                    continue;
                }
                String stickerType = stickerObject.getString("sticker_type");
                JSONObject stickerJson = stickerObject.getJSONObject("sticker");
                WebSticker sticker;
                // Only two sticker_type values are accepted: renderable builds a
                // WebRenderableSticker, native builds a WebNativeSticker, and any other value
                // throws.
                if (Intrinsics.areEqual(stickerType, "renderable")) {
                    String contentType = stickerJson.getString("content_type");
                    String stickerUrl = stickerJson.optString("url", null);
                    String stickerBlob = stickerJson.optString("blob", null);
                    JSONObject transformJson = stickerJson.optJSONObject("transform");
                    WebTransform transform = transformJson == null ? null : WebTransform.fromJson(transformJson);
                    // A missing transform is replaced with a default WebTransform, so every
                    // sticker gets the non-null transform that the WebSticker constructor
                    // requires.
                    if (transform == null) {
                        transform = new WebTransform(0, 0.0F, 0.0F, null, null, 31);
                    }
                    JSONArray zonesArray = stickerJson.optJSONArray("clickable_zones");
                    List<WebClickableZone> zones = null;
                    if (zonesArray != null) {
                        ArrayList<WebClickableZone> zoneList = new ArrayList<>(zonesArray.length());
                        int zonesLength = zonesArray.length();
                        for (int j = 0; j < zonesLength; j++) {
                            JSONObject zoneJson = zonesArray.optJSONObject(j);
                            if (zoneJson == null) {
                                continue;
                            }
                            String actionType = zoneJson.getString("action_type");
                            // Only sticker types marked as usable in clickable zones are accepted
                            WebStickerType matchedType = null;
                            // A linear search over every WebStickerType constant by type name; an
                            // action_type with no match and one whose type rejects clickable zones
                            // end in the same JSONException.
                            for (WebStickerType candidate : WebStickerType.values()) {
                                if (Intrinsics.areEqual(candidate.getTypeName(), actionType)) {
                                    matchedType = candidate;
                                    break;
                                }
                            }
                            if (matchedType == null || !matchedType.isClickableZoneSupported()) {
                                throw new JSONException(MessageUtils.concatStrings("Not supported action for clickable zone ", actionType));
                            }
                            // The zone action is parsed from the whole zone object, the same way a
                            // native sticker parses its action from the sticker object.
                            StickerAction action = StickerActionParser.parse(zoneJson);
                            JSONArray areaArray = zoneJson.optJSONArray("clickable_area");
                            ArrayList<WebClickablePoint> points = null;
                            // Without clickable_area the zone keeps a null point list rather than
                            // an empty one.
                            if (areaArray != null) {
                                points = new ArrayList<>(areaArray.length());
                                int areaLength = areaArray.length();
                                for (int k = 0; k < areaLength; k++) {
                                    JSONObject pointJson = areaArray.optJSONObject(k);
                                    if (pointJson != null) {
                                        // A point missing x or y gets 0 for that coordinate, so
                                        // {"x":5} becomes (5, 0); entries in the area that are not
                                        // objects are dropped.
                                        int x = pointJson.has("x") ? pointJson.getInt("x") : 0;
                                        int y = pointJson.has("y") ? pointJson.getInt("y") : 0;
                                        points.add(new WebClickablePoint(x, y));
                                    }
                                }
                            }
                            zoneList.add(new WebClickableZone(actionType, action, points));
                        }
                        // toList copies the collected zones, so the stored list is detached from
                        // zoneList.
                        zones = CollectionsKt.toList(zoneList);
                    }
                    // content_type is checked only after the zones are parsed, so a bad zone
                    // reports its own error before an unsupported content type does; only image
                    // and gif pass.
                    if (!ArraysKt.contains(new String[]{"image", "gif"}, contentType)) {
                        throw new JSONException(MessageUtils.concatStrings("Not supported content_type ", contentType));
                    }
                    // can_delete defaults to true when absent, here and for native stickers.
                    boolean canDelete = stickerJson.optBoolean("can_delete", true);
                    int width = stickerJson.optInt("original_width", -1);
                    // -1 marks a missing dimension and becomes null; an explicit value of -1 is
                    // treated the same way, while 0 or any other number is kept.
                    Integer originalWidth = width == -1 ? null : Integer.valueOf(width);
                    int height = stickerJson.optInt("original_height", -1);
                    Integer originalHeight = height == -1 ? null : Integer.valueOf(height);
                    // An absent clickable_zones array and an empty one both end as null zones, so
                    // the sticker sees one form for no zones.
                    if (zones == null || zones.isEmpty()) {
                        zones = null;
                    }
                    sticker = new WebRenderableSticker(contentType, stickerUrl, stickerBlob, transform, zones, originalWidth, originalHeight, canDelete);
                } else {
                    if (!Intrinsics.areEqual(stickerType, "native")) {
                        throw new JSONException(MessageUtils.concatThree("sticker type ", stickerType, " not supported"));
                    }
                    // Native stickers require action_type, but unlike a clickable zone its value
                    // is not checked against WebStickerType here.
                    String actionType = stickerJson.getString("action_type");
                    StickerAction action = StickerActionParser.parse(stickerJson);
                    JSONObject transformJson = stickerJson.optJSONObject("transform");
                    WebTransform transform = transformJson == null ? null : WebTransform.fromJson(transformJson);
                    if (transform == null) {
                        transform = new WebTransform(0, 0.0F, 0.0F, null, null, 31);
                    }
                    boolean canDelete = stickerJson.optBoolean("can_delete", true);
                    sticker = new WebNativeSticker(actionType, action, transform, canDelete);
                }
                stickerList.add(sticker);
            }
            // stickers stays null when the key is absent but becomes an empty list for an empty
            // array.
            stickers = CollectionsKt.toList(stickerList);
        }
        // This check runs after every sticker is parsed, so sticker errors surface first. url
        // alone or blob alone passes, both together throw, and neither throws unless
        // background_type is none.
        if (url != null && blob != null) {
            throw new JSONException("You can't pass url and blob immediately");
        }
        if (url == null && blob == null && !Intrinsics.areEqual(backgroundType, "none")) {
            throw new JSONException(MessageUtils.concatThree("Background type ", backgroundType, " require url or blob"));
        }
        JSONObject attachmentJson = json.optJSONObject("attachment");
        WebStoryAttachment webStoryAttachment = null;
        if (attachmentJson != null) {
            // Once attachment is present, text and type are required, and type must be url, audio,
            // video or photo.
            String text = attachmentJson.getString("text");
            String type = attachmentJson.getString("type");
            if (!CollectionsKt.listOf("url", "audio", "video", "photo").contains(type)) {
                throw new JSONException(MessageUtils.concatStrings("Attachment type not supported ", type));
            }
            String attachmentUrl = attachmentJson.optString("url", null);
            long ownerIdValue = attachmentJson.optLong("owner_id", 0L);
            // Zero marks an absent value for owner_id and for id: a missing or 0 owner_id gives
            // null, while an id of 7 gives Integer 7.
            Long ownerId = ownerIdValue == 0L ? null : Long.valueOf(ownerIdValue);
            int idValue = attachmentJson.optInt("id", 0);
            Integer id = idValue == 0 ? null : Integer.valueOf(idValue);
            String accessKey = attachmentJson.optString("access_key", null);
            webStoryAttachment = new WebStoryAttachment(text, type, attachmentUrl, ownerId, id, accessKey);
        }
        JSONObject serviceInfoJson = json.optJSONObject("service_info");
        WebServiceInfo serviceInfo = null;
        if (serviceInfoJson != null) {
            // optString returns an empty string for a missing key, so a missing mask_id and an
            // empty one both end as null.
            String maskId = serviceInfoJson.optString("mask_id");
            if (maskId.length() == 0) {
                maskId = null;
            }
            Integer userIdBirthday = JsonOptExtKt.optIntOrNull(serviceInfoJson, "user_id_birthday");
            // A missing open_text_editor gives false.
            boolean openTextEditor = serviceInfoJson.optBoolean("open_text_editor");
            Integer situationalSuggestId = JsonOptExtKt.optIntOrNull(serviceInfoJson, "situational_suggest_id");
            serviceInfo = new WebServiceInfo(maskId, userIdBirthday, openTextEditor, situationalSuggestId);
        }
        return new WebStoryBox(backgroundType, cameraType, url, blob, locked, webStoryAttachment, stickers, serviceInfo);
    }

    @Override
    public void serializeTo(Serializer serializer) throws IOException {
        Intrinsics.checkNotNullParameter(serializer, "s");
        // The write order backgroundType, cameraType, url, blob, locked byte, attachment, stickers
        // must match the reads in the Creator; serviceInfo is not written.
        serializer.writeString(this.backgroundType);
        serializer.writeString(this.cameraType);
        serializer.writeString(this.url);
        serializer.writeString(this.blob);
        serializer.writeByte(this.locked ? (byte) 1 : 0);
        serializer.writeStreamParcelable(this.webStoryAttachment);
        serializer.writeList(this.stickers);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebStoryBox)) {
            return false;
        }
        WebStoryBox other = (WebStoryBox) obj;
        if (!Intrinsics.areEqual(this.backgroundType, other.backgroundType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cameraType, other.cameraType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, other.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.blob, other.blob)) {
            return false;
        }
        if (this.locked != other.locked) {
            return false;
        }
        if (!Intrinsics.areEqual(this.webStoryAttachment, other.webStoryAttachment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stickers, other.stickers)) {
            return false;
        }
        return Intrinsics.areEqual(this.serviceInfo, other.serviceInfo);
    }

    @Override
    public int hashCode() {
        // backgroundType is never null after construction, so it is hashed directly; the terms
        // follow the field order of equals, and each null field contributes 0.
        int hashCode = this.backgroundType.hashCode() * 31;
        String cameraType = this.cameraType;
        int serviceInfoHash = 0;
        int hashCode2 = (hashCode + (cameraType == null ? 0 : cameraType.hashCode())) * 31;
        String url = this.url;
        int hashCode3 = (hashCode2 + (url == null ? 0 : url.hashCode())) * 31;
        String blob = this.blob;
        int hashCode4 = (hashCode3 + (blob == null ? 0 : blob.hashCode())) * 31;
        boolean locked = this.locked;
        int lockedHash = 0;
        if (locked) {
            lockedHash = 1;
        }
        WebStoryAttachment webStoryAttachment = this.webStoryAttachment;
        int attachmentHash = webStoryAttachment == null ? 0 : webStoryAttachment.hashCode();
        // locked adds 1 or 0 before the multiply by 31, then the attachment hash is added and the
        // sum is multiplied again.
        int hashCode5 = (((hashCode4 + lockedHash) * 31) + attachmentHash) * 31;

        List<WebSticker> stickers = this.stickers;
        int stickersHash = stickers == null ? 0 : stickers.hashCode();
        int hashCode6 = (hashCode5 + stickersHash) * 31;

        WebServiceInfo webServiceInfo = this.serviceInfo;
        if (webServiceInfo != null) {
            serviceInfoHash = webServiceInfo.hashCode();
        }
        return hashCode6 + serviceInfoHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = MessageUtils.newBuilderFive("WebStoryBox(backgroundType=", this.backgroundType, ", cameraType=", this.cameraType, ", url=");
        MessageUtils.appendFourVoid(builder, this.url, ", blob=", this.blob, ", locked=");
        builder.append(this.locked);
        builder.append(", webStoryAttachment=");
        builder.append(this.webStoryAttachment);
        builder.append(", stickers=");
        builder.append(this.stickers);
        builder.append(", serviceInfo=");
        builder.append(this.serviceInfo);
        builder.append(")");
        return builder.toString();
    }
}
