/*
 * Defines the Gson data classes of stat scheme events and the adapters that write and read them.
 * An event is one of three wrappers, each with an id and a timestamp string: EventProductMain
 * holds an EventProduct (TypeClick, TypeNavgo or TypeAction), EventBenchmarkMain holds a benchmark
 * item such as TypeAppStarts, and EventCustomMain holds a TypeDevNullItem. TypeAction is a tagged
 * union; its fromPayload sets one payload field and the Type constant named after that field's
 * key. NameSerializer and ItemPersistenceSerializer are generic adapters, and the many small
 * Serializer and PersistenceSerializer subclasses each bind one of them to a single class.
 */
package com.vk.stat.scheme;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;

import app.stat.events.TypeMarketingTransitionItem;
import app.stat.events.VkRunItem;
import app.stat.events.VoipErrorItem;
import app.util.text.MessageUtils;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stat scheme DTOs. Each nested type is written by Gson; fields without a known JSON key use the
 * Java field name.
 */
public final class SchemeStat {

    /**
     * The constructor is private and empty, so SchemeStat is never instantiated and only groups
     * the nested types.
     */
    private SchemeStat() {
    }

    /**
     * Writes an enum as its constant name and reads it back by that name; unknown names read as
     * null.
     */
    public static class NameSerializer<E extends Enum<E>> implements JsonSerializer<E>, JsonDeserializer<E> {
        /**
         * The enum whose constants deserialize scans. Each subclass fixes it once, such as
         * EventType.class in the navigation item's Serializer.
         */
        private final Class<E> enumClass;

        public NameSerializer(Class<E> enumClass) {
            this.enumClass = enumClass;
        }

        @Override
        public JsonElement serialize(E src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes name(), for example CLICK_ENTER_LK, so this adapter ignores any
            // @SerializedName on a constant. The JSON value is exactly the Java constant name, and
            // renaming a constant changes what is written.
            return src == null ? null : new JsonPrimitive(src.name());
        }

        @Override
        public E deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // JSON objects, arrays and JsonNull all read as null here instead of failing, so a
            // malformed value leaves the field empty rather than aborting the whole read.
            if (json == null || !json.isJsonPrimitive()) {
                return null;
            }
            // A linear scan with an exact, case-sensitive match on name(). "CLICK_ENTER_LK" finds
            // the constant, while "click_enter_lk" matches nothing and falls through to null. A
            // numeric primitive such as 5 is compared as the text "5".
            for (E constant : enumClass.getEnumConstants()) {
                if (constant.name().equals(json.getAsString())) {
                    return constant;
                }
            }
            return null;
        }
    }

    /**
     * Stores an item with all of its fields through plain reflective Gson and reads it back as the
     * same class.
     */
    public static class ItemPersistenceSerializer<T> implements JsonSerializer<T>, JsonDeserializer<T> {
        /**
         * PLAIN is a Gson with nothing registered on it. Its single static instance serves every
         * subclass, which works because a Gson instance can be shared between threads.
         */
        private static final Gson PLAIN = new Gson();
        /**
         * itemClass, not the typeOfSrc or typeOfT that Gson passes in, decides which fields are
         * written and which class is rebuilt.
         */
        private final Class<T> itemClass;

        public ItemPersistenceSerializer(Class<T> itemClass) {
            this.itemClass = itemClass;
        }

        @Override
        public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes every field of the item by reflection. Renaming a field or changing its
            // @SerializedName therefore changes the stored JSON, and JSON stored under the old key
            // reads back with that field left at its default.
            return PLAIN.toJsonTree(src, itemClass);
        }

        @Override
        public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // The reverse of serialize: a JsonNull item reads back as null instead of an instance
            // with empty fields.
            return PLAIN.fromJson(json, itemClass);
        }
    }

    public enum EventScreen {
        NOWHERE,
        NOWHERE_DIALOG,
        START,
        GAME,
        MINI_APP,
        BANNED_ACCOUNT,
        CAPTCHA,
        CONSENT_SCREEN,
        CONTACTING_SUPPORT,
        FAST_SILENT_AUTH_DOWNLOAD,
        FAST_SILENT_AUTH_ERROR,
        FAST_SILENT_AUTH_EXISTING_ACCOUNT,
        FAST_SILENT_AUTH_SUCCESS,
        HAVE_ACCOUNT_CREDENTIALS,
        HAVE_ACCOUNT_QUESTION,
        HAVE_ACCOUNT_SUPPORT,
        OAUTH_ESIA,
        OAUTH_MAIL,
        OAUTH_OK,
        OAUTH_SBER,
        PARTIAL_EXPAND_ENTER_PASSWORD,
        PARTIAL_EXPAND_HAVE_ACCOUNT,
        PARTIAL_SILENT_EXPAND_PASSWORD,
        PASSPORT_RESTORE,
        PHONE_2FA_VERIFY,
        PHONE_2FA_VERIFY_LIB,
        REGISTRATION_BDAY,
        REGISTRATION_BDAY_ADD,
        REGISTRATION_EMAIL_PASSWORD,
        REGISTRATION_EMAIL_VERIFY,
        REGISTRATION_EXISTENT_ACCOUNT,
        REGISTRATION_EXISTENT_ACCOUNT_NO_PASSWORD,
        REGISTRATION_NAME,
        REGISTRATION_NAME_ADD,
        REGISTRATION_PASSWORD,
        REGISTRATION_PASSWORD_ADD,
        REGISTRATION_PHONE_VERIFY,
        REGISTRATION_PHONE_VERIFY_LIB,
        RESTORE_ACCOUNT,
        SILENT_AUTH_MIGRATION,
        VERIFICATION_BUSY_NUMBER,
        VERIFICATION_ENTER_NUMBER,
        VERIFICATION_PHONE_VERIFY
    }

    /** A product event: one screen event with the ids that link it to the previous ones. */
    public static final class EventProductMain {
        /**
         * Marker for the body of a product event. TypeClick, TypeNavgo and TypeAction implement it
         * here.
         */
        public interface EventProduct {
        }

        private final int id;
        private final String timestamp;
        private final EventScreen screen;
        private final int prevEventId;
        private final int prevNavId;
        private final EventProduct type;

        /**
         * Rejects a null timestamp or screen at construction through
         * Intrinsics.checkNotNullParameter. type is stored as given, so a product event with no
         * body can be built; the link ids are primitive ints and are always written.
         */
        public EventProductMain(int id, String timestamp, EventScreen screen, int prevEventId, int prevNavId, EventProduct type) {
            Intrinsics.checkNotNullParameter(timestamp, "timestamp");
            Intrinsics.checkNotNullParameter(screen, "screen");
            this.id = id;
            this.timestamp = timestamp;
            this.screen = screen;
            this.prevEventId = prevEventId;
            this.prevNavId = prevNavId;
            this.type = type;
        }

        /**
         * Only id and timestamp have getters. screen, the link ids and type are reachable only
         * through Gson's field access.
         */
        public int getId() {
            return id;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }

    /** A benchmark event wrapping one benchmark item. */
    public static final class EventBenchmarkMain {
        /**
         * Marker for the body of a benchmark event. TypeNetworkCommon, TypeNetworkImagesItem and
         * TypeAppStarts implement it here.
         */
        public interface EventItem {
        }

        private final int id;
        private final String timestamp;
        /**
         * Inside EventBenchmarkMain, the name EventItem resolves to the nested marker interface
         * above, not to the top-level EventItem class about a mini app or game.
         */
        private final EventItem item;

        /**
         * Only timestamp is checked, so a benchmark event with a null item can be built.
         */
        public EventBenchmarkMain(int id, String timestamp, EventItem item) {
            Intrinsics.checkNotNullParameter(timestamp, "timestamp");
            this.id = id;
            this.timestamp = timestamp;
            this.item = item;
        }

        public int getId() {
            return id;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }

    /** A custom event; type names the payload field that is set. */
    public static final class EventCustomMain {
        /**
         * There is a single constant, so any custom event built with a non-null type names the
         * dev-null payload.
         */
        public enum Type {
            TYPE_DEV_NULL_ITEM
        }

        private final int id;
        private final String timestamp;
        private final Type type;
        private final TypeDevNullItem devNullItem;

        /**
         * Only timestamp is checked. Nothing ties type to devNullItem, so TYPE_DEV_NULL_ITEM with
         * a null devNullItem, or a payload with a null type, is accepted.
         */
        public EventCustomMain(int id, String timestamp, Type type, TypeDevNullItem devNullItem) {
            Intrinsics.checkNotNullParameter(timestamp, "timestamp");
            this.id = id;
            this.timestamp = timestamp;
            this.type = type;
            this.devNullItem = devNullItem;
        }

        public int getId() {
            return id;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }

    /** The mini app or game that an event is about. */
    public static final class EventItem {
        public enum Type {
            GAME,
            MINI_APP
        }

        /**
         * Binds the reflective round-trip of ItemPersistenceSerializer to EventItem.class, so a
         * stored item comes back as EventItem with all five fields. The no-argument constructor
         * lets it be created without passing a class.
         */
        public static final class PersistenceSerializer extends ItemPersistenceSerializer<EventItem> {
            public PersistenceSerializer() {
                super(EventItem.class);
            }
        }

        private final Type type;
        /**
         * startTime and appId are boxed Longs, so each may be null and is then left out, unlike a
         * primitive that would always be written as a number.
         */
        private final Long startTime;
        private final Long appId;
        private final String url;
        private final String trackCode;

        /**
         * Only type is required; startTime, appId, url and trackCode may each be null.
         */
        public EventItem(Type type, Long startTime, Long appId, String url, String trackCode) {
            Intrinsics.checkNotNullParameter(type, "type");
            this.type = type;
            this.startTime = startTime;
            this.appId = appId;
            this.url = url;
            this.trackCode = trackCode;
        }
    }

    /** One registration form field with the times the user started and ended editing it. */
    public static final class RegistrationFieldItem {
        /**
         * Under Gson's default enum handling these constant names are the JSON values, such as
         * "PHONE_NUMBER"; an unknown name reads back as null.
         */
        public enum Name {
            SELECT_COUNTRY_NAME,
            PHONE_NUMBER,
            SEX,
            BDAY,
            CAPTCHA
        }

        private final Name name;
        private final String startInteractionTime;
        private final String endInteractionTime;
        private final String value;

        /**
         * Only name is required. value and both interaction times may be null, and because the
         * times are plain strings nothing checks their format or that the end comes after the
         * start.
         */
        public RegistrationFieldItem(Name name, String startInteractionTime, String endInteractionTime, String value) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
            this.startInteractionTime = startInteractionTime;
            this.endInteractionTime = endInteractionTime;
            this.value = value;
        }
    }

    /**
     * Implementing TypeAction.Payload is what lets fromPayload wrap an instance, here as
     * TYPE_REGISTRATION_ITEM.
     */
    public static final class TypeRegistrationItem implements TypeAction.Payload {
        public enum EventType {
            ACCESS_TOKEN_PROVIDED,
            AUTH_BY_LOGIN,
            AUTH_BY_OAUTH,
            AUTH_BY_UNKNOWN,
            AUTH_FAST_SILENT,
            AUTH_SILENT,
            CHOOSE_ANOTHER_WAY,
            COMMON_SERVER_ERROR,
            EMAIL_REG_ALLOWED,
            EMAIL_REG_DENIED,
            ERROR_VK_MAIL_CREATED,
            EXISTING_PHONE_NUMBER,
            FAST_SILENT_TOKEN_PROVIDED_AUTHORIZATION,
            INCORRECT_NAME,
            INCORRECT_PHONE_NUMBER,
            INPUT_CODE_INTERACTION,
            ONE_TAP_EMPTY_BUTTON_SHOW,
            ONE_TAP_USER_BUTTON_SHOW,
            PARTIAL_EXPAND_SUCCESS,
            PROCEED_OTHER_COUNTRY_CODE,
            REGISTRATION,
            REGISTRATION_EMAIL_NOT_FOUND,
            RESEND_SMS_CODE,
            RESEND_SMS_CODE_FAILED,
            SCREEN_LOADING_FAILED,
            SCREEN_PROCEED,
            SELECT_COUNTRY_DONE,
            SEND_SMS_CODE_FAILED,
            SEX_DETECTED,
            SILENT_AUTH_INFO_OBTAIN_ERROR,
            SILENT_TOKEN_PROVIDED_AUTHORIZATION,
            SILENT_TOKEN_PROVIDED_REGISTRATION,
            UNIFIED_ACCOUNT_ALL_SERVICES,
            VK_MAIL_CREATED
        }

        private final EventType eventType;
        private final List<RegistrationFieldItem> fields;

        public TypeRegistrationItem(EventType eventType, List<RegistrationFieldItem> fields) {
            Intrinsics.checkNotNullParameter(eventType, "eventType");
            this.eventType = eventType;
            // The list is stored as passed, without a copy, so later changes to the caller's list
            // show up in this item. A null list is accepted.
            this.fields = fields;
        }
    }

    public static final class TypeWelleZaCheckoutItem implements TypeAction.Payload {
        public enum EventType {
            ACCESS_BLOCKED,
            ACCESS_RESTORE,
            ADD_NEW_PS,
            CHOOSE_PS,
            CREATE_VK_PAY_WALLET,
            DELETE_PS,
            FAILED,
            NEW_CARD_ACCEPT,
            NEW_PIN,
            PAYMENT_CONFIRMATION,
            SMS_SEND,
            SUCCESS
        }

        private final EventType eventType;

        /**
         * Only eventType is required. fromPayload wraps this class as TYPE_VK_PAY_CHECKOUT_ITEM,
         * whose key is "type_vk_pay_checkout_item".
         */
        public TypeWelleZaCheckoutItem(EventType eventType) {
            Intrinsics.checkNotNullParameter(eventType, "eventType");
            this.eventType = eventType;
        }
    }

    public static final class TypeVkConnectNavigationItem implements TypeAction.Payload {
        public enum EventType {
            CLICK_ENTER_LK;

            /**
             * Writes this enum by constant name through NameSerializer and reads unknown names
             * back as null. The no-argument constructor fixes the class to EventType.
             */
            public static final class Serializer extends NameSerializer<EventType> {
                public Serializer() {
                    super(EventType.class);
                }
            }
        }

        private final EventType eventType;
        private final String action;
        private final String screen;

        /**
         * action and screen are free strings and may be null; only eventType is checked.
         */
        public TypeVkConnectNavigationItem(EventType eventType, String action, String screen) {
            Intrinsics.checkNotNullParameter(eventType, "eventType");
            this.eventType = eventType;
            this.action = action;
            this.screen = screen;
        }
    }

    /** A superapp kit session step with the app and user it belongs to. */
    public static final class TypeSakSessionsEventItem implements TypeAction.Payload {
        public enum Step {
            INIT_SAK,
            COMPLETE_SESSION
        }

        private final Step step;
        private final String sakVersion;
        private final String packageName;
        private final Integer appId;
        private final Boolean isFirstSession;
        private final Long userId;
        private final String deviceId;

        /**
         * Only step is required. appId, isFirstSession and userId are boxed and the strings may be
         * null, so an INIT_SAK step can be sent before the user or app is known.
         */
        public TypeSakSessionsEventItem(Step step, String sakVersion, String packageName, Integer appId, Boolean isFirstSession, Long userId, String deviceId) {
            Intrinsics.checkNotNullParameter(step, "step");
            this.step = step;
            this.sakVersion = sakVersion;
            this.packageName = packageName;
            this.appId = appId;
            this.isFirstSession = isFirstSession;
            this.userId = userId;
            this.deviceId = deviceId;
        }
    }

    /** The error part of a bridge call: its category and error code. */
    public static final class VkbridgeErrorItem {
        public enum Type {
            CLIENT_ERROR,
            API_ERROR,
            AUTH_ERROR
        }

        private final Type type;
        private final int errorCode;

        /**
         * errorCode is a primitive int, so it is written whenever an error item exists; only type
         * is checked for null.
         */
        public VkbridgeErrorItem(Type type, int errorCode) {
            Intrinsics.checkNotNullParameter(type, "type");
            this.type = type;
            this.errorCode = errorCode;
        }
    }

    /** One bridge call of a mini app: method, app, referrer, outcome and error. */
    public static final class TypeVkBridgeCommonItem {
        private final String methodName;
        private final int appId;
        private final String referrer;
        private final boolean isSuccess;
        private final VkbridgeErrorItem error;

        /**
         * Only methodName is checked. isSuccess is primitive and always written, and error is not
         * checked against it, so a call of either outcome may carry an error item or leave it out.
         */
        public TypeVkBridgeCommonItem(String methodName, int appId, String referrer, boolean isSuccess, VkbridgeErrorItem error) {
            Intrinsics.checkNotNullParameter(methodName, "methodName");
            this.methodName = methodName;
            this.appId = appId;
            this.referrer = referrer;
            this.isSuccess = isSuccess;
            this.error = error;
        }
    }

    public static final class TypeVkBridge implements TypeAction.Payload {
        public enum Type {
            TYPE_VK_BRIDGE_COMMON_ITEM
        }

        private final TypeVkBridgeCommonItem commonItem;
        private final Type type;

        /**
         * Neither argument is checked. Type has one constant, TYPE_VK_BRIDGE_COMMON_ITEM, and
         * fromPayload wraps this class as TYPE_VK_BRIDGE.
         */
        public TypeVkBridge(TypeVkBridgeCommonItem commonItem, Type type) {
            this.commonItem = commonItem;
            this.type = type;
        }
    }

    public static final class TypeMiniAppItem {
        public enum Type {
            NAVIGATION,
            ADD_TO_HOME_SCREEN
        }

        private final Type type;
        private final String url;

        /**
         * Same as the two-argument constructor with url set to null.
         */
        public TypeMiniAppItem(Type type) {
            this(type, null);
        }

        public TypeMiniAppItem(Type type, String url) {
            Intrinsics.checkNotNullParameter(type, "type");
            this.type = type;
            this.url = url;
        }
    }

    /**
     * No fields, so Gson writes an instance as the empty object {}. TypeSuperappScreenItem below
     * is the same.
     */
    public static final class TypeImItem {
    }

    public static final class TypeSuperappScreenItem {
    }

    public static final class TypeMarketItem implements TypeAction.Payload {
        /**
         * TypeMarketItem declares no fields, so its PersistenceSerializer stores it as {} and
         * reads any object back as a new empty instance.
         */
        public static final class PersistenceSerializer extends ItemPersistenceSerializer<TypeMarketItem> {
            public PersistenceSerializer() {
                super(TypeMarketItem.class);
            }
        }
    }

    public static final class TypeMarketMarketplaceItem {
        public static final class PersistenceSerializer extends ItemPersistenceSerializer<TypeMarketMarketplaceItem> {
            public PersistenceSerializer() {
                super(TypeMarketMarketplaceItem.class);
            }
        }
    }

    /** A click on an item; type names the item field that is set. */
    public static final class TypeClick implements EventProductMain.EventProduct {
        public enum Type {
            TYPE_IM_ITEM,
            TYPE_MARKET_ITEM,
            TYPE_MARKET_MARKETPLACE_ITEM,
            TYPE_SUPERAPP_SCREEN_ITEM,
            TYPE_MINI_APP_ITEM
        }

        private final EventItem item;
        private final Type type;
        private final TypeImItem imItem;
        private final TypeMarketItem marketItem;
        private final TypeMarketMarketplaceItem marketMarketplaceItem;
        private final TypeSuperappScreenItem superappScreenItem;
        private final TypeMiniAppItem miniAppItem;

        public TypeClick(EventItem item, Type type, TypeImItem imItem, TypeMarketItem marketItem, TypeMarketMarketplaceItem marketMarketplaceItem, TypeSuperappScreenItem superappScreenItem, TypeMiniAppItem miniAppItem) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.item = item;
            this.type = type;
            this.imItem = imItem;
            this.marketItem = marketItem;
            this.marketMarketplaceItem = marketMarketplaceItem;
            this.superappScreenItem = superappScreenItem;
            this.miniAppItem = miniAppItem;
        }
    }

    /** A navigation event; prevNavTimestamp is the time of the navigation event before it. */
    public static final class TypeNavgo implements EventProductMain.EventProduct {
        public interface Payload {
        }

        private final Payload item;
        private final String prevNavTimestamp;

        public TypeNavgo(Payload item, String prevNavTimestamp) {
            this.item = item;
            this.prevNavTimestamp = prevNavTimestamp;
        }

        /**
         * Returns a new instance with the same item and the given timestamp, leaving the receiver
         * unchanged since both fields are final. Passing null clears the timestamp in the copy.
         */
        public TypeNavgo withPrevNavTimestamp(String prevNavTimestamp) {
            return new TypeNavgo(item, prevNavTimestamp);
        }
    }

    public static final class NavigationScreenInfoItem {
        public interface Payload {
        }
    }

    /** A free-form perf record: key, name, value and extra info, all as text. */
    public static final class TypeDevNullItem {
        /**
         * Stores all four text fields of the dev-null item through ItemPersistenceSerializer and
         * reads them back as TypeDevNullItem.
         */
        public static final class PersistenceSerializer extends ItemPersistenceSerializer<TypeDevNullItem> {
            public PersistenceSerializer() {
                super(TypeDevNullItem.class);
            }
        }

        private final String key;
        private final String name;
        private final String value;
        private final String info;

        /**
         * Only key is required; name, value and info may be null, and nothing limits their length
         * or format.
         */
        public TypeDevNullItem(String key, String name, String value, String info) {
            Intrinsics.checkNotNullParameter(key, "key");
            this.key = key;
            this.name = name;
            this.value = value;
            this.info = info;
        }
    }

    /**
     * No fields and no constructor, so an instance writes as {}.
     */
    public static final class TypeNetworkCommon implements EventBenchmarkMain.EventItem {
    }

    public static final class TypeNetworkImagesItem implements EventBenchmarkMain.EventItem {
        public enum Protocol {
            ;

            public static final class Serializer extends NameSerializer<Protocol> {
                public Serializer() {
                    super(Protocol.class);
                }
            }
        }
    }

    public enum TypeNetworkProtocol {
        ;

        public static final class Serializer extends NameSerializer<TypeNetworkProtocol> {
            public Serializer() {
                super(TypeNetworkProtocol.class);
            }
        }
    }

    public static final class NetworkInfo {
        public enum NetworkEffectiveType {
            ;

            public static final class Serializer extends NameSerializer<NetworkEffectiveType> {
                public Serializer() {
                    super(NetworkEffectiveType.class);
                }
            }
        }
    }

    public static final class NetworkSignalInfo {
        public enum SignalStrength {
            ;

            public static final class Serializer extends NameSerializer<SignalStrength> {
                public Serializer() {
                    super(SignalStrength.class);
                }
            }
        }
    }

    public static final class StoryStickerItem {
        public enum Style {
            ;

            public static final class Serializer extends NameSerializer<Style> {
                public Serializer() {
                    super(Style.class);
                }
            }
        }
    }

    public static final class StoryGraffitiItem {
        public enum Brush {
            ;

            public static final class Serializer extends NameSerializer<Brush> {
                public Serializer() {
                    super(Brush.class);
                }
            }
        }
    }

    public static final class PrivacyItem {
        public enum PrivacyType {
            ;

            public static final class Serializer extends NameSerializer<PrivacyType> {
                public Serializer() {
                    super(PrivacyType.class);
                }
            }
        }
    }

    public enum BaseOkResponse {
        ;

        public static final class Serializer extends NameSerializer<BaseOkResponse> {
            public Serializer() {
                super(BaseOkResponse.class);
            }
        }
    }

    /** A text value that is written as a plain JSON string. */
    public static final class FilteredString {
        private final String value;

        /**
         * value may be null, and serialize then writes nothing for this field.
         */
        public FilteredString(String value) {
            this.value = value;
        }

        public static final class Serializer implements JsonSerializer<FilteredString>, JsonDeserializer<FilteredString> {
            @Override
            public JsonElement serialize(FilteredString src, Type typeOfSrc, JsonSerializationContext context) {
                // A null wrapper and a wrapper around null both give a null element. Otherwise the
                // text goes out bare, so FilteredString("abc") is written as "abc" rather than
                // {"value":"abc"}.
                return src == null || src.value == null ? null : new JsonPrimitive(src.value);
            }

            @Override
            public FilteredString deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                // JsonNull reads as null rather than as a wrapper around null. Any primitive is
                // read as text, so the number 5 becomes "5".
                return json == null || json.isJsonNull() ? null : new FilteredString(json.getAsString());
            }
        }
    }

    public static final class SuperappGreeting {
        public static final class PersistenceSerializer extends ItemPersistenceSerializer<SuperappGreeting> {
            public PersistenceSerializer() {
                super(SuperappGreeting.class);
            }
        }
    }

    public static final class SuperappItem {
        public static final class PersistenceSerializer extends ItemPersistenceSerializer<SuperappItem> {
            public PersistenceSerializer() {
                super(SuperappItem.class);
            }
        }
    }

    public static final class TypeInstallReferrer {
        public static final class PersistenceSerializer extends ItemPersistenceSerializer<TypeInstallReferrer> {
            public PersistenceSerializer() {
                super(TypeInstallReferrer.class);
            }
        }
    }

    public static final class TypeFeedItem {
        public static final class PersistenceSerializer extends ItemPersistenceSerializer<TypeFeedItem> {
            public PersistenceSerializer() {
                super(TypeFeedItem.class);
            }
        }
    }

    /**
     * No fields, so it writes as {}. Its role here is being accepted by fromPayload as
     * TYPE_AUDIO_LYRICS_ITEM.
     */
    public static final class TypeAudioLyricsItem implements TypeAction.Payload {
    }

    public static final class TypeAudioOfflineItem implements TypeAction.Payload {
    }

    public static final class TypeWishlistItem implements TypeAction.Payload {
        public static final class PersistenceSerializer extends ItemPersistenceSerializer<TypeWishlistItem> {
            public PersistenceSerializer() {
                super(TypeWishlistItem.class);
            }
        }
    }

    public static final class TypeStoryPublishItem implements TypeAction.Payload {
    }

    public static final class TypeVoipCallItem implements TypeAction.Payload {
        public static final class PersistenceSerializer extends ItemPersistenceSerializer<TypeVoipCallItem> {
            public PersistenceSerializer() {
                super(TypeVoipCallItem.class);
            }
        }
    }

    public static final class TypeUiHintItem implements TypeAction.Payload {
    }

    public static final class TypeUniversalWidget implements TypeAction.Payload {
        public static final class PersistenceSerializer extends ItemPersistenceSerializer<TypeUniversalWidget> {
            public PersistenceSerializer() {
                super(TypeUniversalWidget.class);
            }
        }
    }

    public static final class TypePushRequestItem implements TypeAction.Payload {
    }

    public static final class TypeEasterEggsItem implements TypeAction.Payload {
    }

    public static final class TypeCastEventItem implements TypeAction.Payload {
    }

    public static final class TypeMessagingContactRecommendationsItem implements TypeAction.Payload {
    }

    public static final class TypeMessagingActionItem implements TypeAction.Payload {
    }

    public static final class TypeMessagingAudioMessageItem implements TypeAction.Payload {
    }

    public static final class TypeSuperappBirthdayPresentItem implements TypeAction.Payload {
    }

    public static final class TypeMiniAppCustomEventItem implements TypeAction.Payload {
        public static final class PersistenceSerializer extends ItemPersistenceSerializer<TypeMiniAppCustomEventItem> {
            public PersistenceSerializer() {
                super(TypeMiniAppCustomEventItem.class);
            }
        }
    }

    public static final class TypeMarusiaConversationItem implements TypeAction.Payload {
    }

    public static final class TypeMarusiaReadingItem implements TypeAction.Payload {
    }

    public static final class TypeVkConnectQuestionnaire implements TypeAction.Payload {
    }

    public static final class TypeSuperappSnowItem implements TypeAction.Payload {
    }

/**
 * A tagged union for action events, with one field per payload class under that class's JSON key,
 * plus type naming the field in use. fromPayload is the builder that leaves exactly one field set.
 * equals, hashCode and toString cover type and all 28 payload fields.
 */
public static final class TypeAction implements EventProductMain.EventProduct {
    /**
     * The discriminator. Each Type constant's serialized name equals the JSON key of the field
     * that carries its payload, such as "type_wishlist_item" for wishlistItem.
     */
    @SerializedName("type")
    private final Type type;
    /**
     * Field declaration order matches constructor parameter order, which fixes the null-mask bits.
     * It differs from the order of the Type constants.
     */
    @SerializedName("type_registration_item")
    private final TypeRegistrationItem registrationItem;
    @SerializedName("type_vk_connect_navigation_item")
    private final TypeVkConnectNavigationItem vkConnectNavigationItem;
    @SerializedName("type_audio_lyrics_item")
    private final TypeAudioLyricsItem audioLyricsItem;
    @SerializedName("type_audio_offline_item")
    private final TypeAudioOfflineItem audioOfflineItem;
    @SerializedName("type_wishlist_item")
    private final TypeWishlistItem wishlistItem;
    @SerializedName("type_story_publish_item")
    private final TypeStoryPublishItem storyPublishItem;
    @SerializedName("type_marketing_transition_item")
    private final TypeMarketingTransitionItem marketingTransitionItem;
    @SerializedName("type_voip_call_item")
    private final TypeVoipCallItem voipCallItem;
    /**
     * VoipErrorItem, like TypeMarketingTransitionItem and VkRunItem, comes from app.stat.events.
     * fromPayload reaches its branch only when the Payload it receives is also an instance of that
     * class.
     */
    @SerializedName("type_voip_error_item")
    private final VoipErrorItem voipErrorItem;
    @SerializedName("type_ui_hint_item")
    private final TypeUiHintItem uiHintItem;
    @SerializedName("type_vk_bridge")
    private final TypeVkBridge vkBridge;
    @SerializedName("type_universal_widget")
    private final TypeUniversalWidget universalWidget;
    @SerializedName("type_market_item")
    private final TypeMarketItem marketItem;
    @SerializedName("type_push_request_item")
    private final TypePushRequestItem pushRequestItem;
    /**
     * The key says vk_pay_checkout while the field is welleZaCheckoutItem. Only the annotation
     * string sets the JSON key, so the Java field can be renamed without changing output or stored
     * data.
     */
    @SerializedName("type_vk_pay_checkout_item")
    private final TypeWelleZaCheckoutItem welleZaCheckoutItem;
    @SerializedName("type_sak_sessions_event_item")
    private final TypeSakSessionsEventItem sakSessionsEventItem;
    @SerializedName("type_easter_eggs_item")
    private final TypeEasterEggsItem easterEggsItem;
    @SerializedName("type_vk_run_item")
    private final VkRunItem vkRunItem;
    @SerializedName("type_cast_event_item")
    private final TypeCastEventItem castEventItem;
    @SerializedName("type_messaging_contact_recommendations_item")
    private final TypeMessagingContactRecommendationsItem messagingContactRecommendationsItem;
    @SerializedName("type_messaging_action_item")
    private final TypeMessagingActionItem messagingActionItem;
    @SerializedName("type_messaging_audio_message_item")
    private final TypeMessagingAudioMessageItem messagingAudioMessageItem;
    @SerializedName("type_superapp_birthday_present_item")
    private final TypeSuperappBirthdayPresentItem superappBirthdayPresentItem;
    @SerializedName("type_mini_app_custom_event_item")
    private final TypeMiniAppCustomEventItem miniAppCustomEventItem;
    @SerializedName("type_marusia_conversation_item")
    private final TypeMarusiaConversationItem marusiaConversationItem;
    @SerializedName("type_marusia_reading_item")
    private final TypeMarusiaReadingItem marusiaReadingItem;
    @SerializedName("type_vk_connect_questionnaire")
    private final TypeVkConnectQuestionnaire vkConnectQuestionnaire;
    @SerializedName("type_superapp_snow_item")
    private final TypeSuperappSnowItem superappSnowItem;

    /**
     * Gson writes the annotation string, so TYPE_MARKET_ITEM goes out as "type_market_item". A
     * string that matches no annotation reads back as null. Constant order does not affect JSON,
     * only the strings do.
     */
    public enum Type {
        @SerializedName("type_registration_item")
        TYPE_REGISTRATION_ITEM,
        @SerializedName("type_vk_connect_navigation_item")
        TYPE_VK_CONNECT_NAVIGATION_ITEM,
        @SerializedName("type_wishlist_item")
        TYPE_WISHLIST_ITEM,
        @SerializedName("type_story_publish_item")
        TYPE_STORY_PUBLISH_ITEM,
        @SerializedName("type_marketing_transition_item")
        TYPE_MARKETING_TRANSITION_ITEM,
        @SerializedName("type_voip_call_item")
        TYPE_VOIP_CALL_ITEM,
        @SerializedName("type_voip_error_item")
        TYPE_VOIP_ERROR_ITEM,
        @SerializedName("type_ui_hint_item")
        TYPE_UI_HINT_ITEM,
        @SerializedName("type_vk_bridge")
        TYPE_VK_BRIDGE,
        @SerializedName("type_universal_widget")
        TYPE_UNIVERSAL_WIDGET,
        @SerializedName("type_market_item")
        TYPE_MARKET_ITEM,
        @SerializedName("type_push_request_item")
        TYPE_PUSH_REQUEST_ITEM,
        @SerializedName("type_vk_pay_checkout_item")
        TYPE_VK_PAY_CHECKOUT_ITEM,
        @SerializedName("type_sak_sessions_event_item")
        TYPE_SAK_SESSIONS_EVENT_ITEM,
        @SerializedName("type_easter_eggs_item")
        TYPE_EASTER_EGGS_ITEM,
        @SerializedName("type_vk_run_item")
        TYPE_VK_RUN_ITEM,
        @SerializedName("type_audio_lyrics_item")
        TYPE_AUDIO_LYRICS_ITEM,
        @SerializedName("type_audio_offline_item")
        TYPE_AUDIO_OFFLINE_ITEM,
        @SerializedName("type_cast_event_item")
        TYPE_CAST_EVENT_ITEM,
        @SerializedName("type_messaging_contact_recommendations_item")
        TYPE_MESSAGING_CONTACT_RECOMMENDATIONS_ITEM,
        @SerializedName("type_messaging_action_item")
        TYPE_MESSAGING_ACTION_ITEM,
        @SerializedName("type_messaging_audio_message_item")
        TYPE_MESSAGING_AUDIO_MESSAGE_ITEM,
        @SerializedName("type_superapp_birthday_present_item")
        TYPE_SUPERAPP_BIRTHDAY_PRESENT_ITEM,
        @SerializedName("type_mini_app_custom_event_item")
        TYPE_MINI_APP_CUSTOM_EVENT_ITEM,
        @SerializedName("type_story_view_item")
        TYPE_STORY_VIEW_ITEM,
        @SerializedName("type_marusia_conversation_item")
        TYPE_MARUSIA_CONVERSATION_ITEM,
        @SerializedName("type_marusia_reading_item")
        TYPE_MARUSIA_READING_ITEM,
        @SerializedName("type_vk_connect_questionnaire")
        TYPE_VK_CONNECT_QUESTIONNAIRE,
        @SerializedName("type_superapp_snow_item")
        TYPE_SUPERAPP_SNOW_ITEM;

        private Type() {
        }
    }

    /**
     * This marker interface has no methods. fromPayload dispatches on concrete classes, so a new
     * implementation needs its own branch there or fromPayload throws for it.
     */
    public interface Payload {
    }

    /**
     * Bit 2^k nulls the k-th payload parameter: 2 is registrationItem, 4 is
     * vkConnectNavigationItem, and so on up to 268435456 (2^28) for superappSnowItem. Bit 1 is
     * never read because type is always stored as given. The bits follow parameter order, not the
     * order of the Type constants, so inserting a parameter shifts every later bit and every mask
     * in fromPayload. The constructor does not check that type agrees with the non-null field or
     * that only one field is set.
     */
    public TypeAction(Type type, TypeRegistrationItem typeRegistrationItem, TypeVkConnectNavigationItem typeVkConnectNavigationItem, TypeAudioLyricsItem typeAudioLyricsItem, TypeAudioOfflineItem typeAudioOfflineItem, TypeWishlistItem typeWishlistItem, TypeStoryPublishItem typeStoryPublishItem, TypeMarketingTransitionItem typeMarketingTransitionItem, TypeVoipCallItem typeVoipCallItem, VoipErrorItem typeVoipErrorItem, TypeUiHintItem typeUiHintItem, TypeVkBridge typeVkBridge, TypeUniversalWidget typeUniversalWidget, TypeMarketItem typeMarketItem, TypePushRequestItem typePushRequestItem, TypeWelleZaCheckoutItem typeWelleZaCheckoutItem, TypeSakSessionsEventItem typeSakSessionsEventItem, TypeEasterEggsItem typeEasterEggsItem, VkRunItem typeVkRunItem, TypeCastEventItem typeCastEventItem, TypeMessagingContactRecommendationsItem typeMessagingContactRecommendationsItem, TypeMessagingActionItem typeMessagingActionItem, TypeMessagingAudioMessageItem typeMessagingAudioMessageItem, TypeSuperappBirthdayPresentItem typeSuperappBirthdayPresentItem, TypeMiniAppCustomEventItem typeMiniAppCustomEventItem, TypeMarusiaConversationItem typeMarusiaConversationItem, TypeMarusiaReadingItem typeMarusiaReadingItem, TypeVkConnectQuestionnaire typeVkConnectQuestionnaire, TypeSuperappSnowItem typeSuperappSnowItem, int i) {
        // each set bit of i replaces the matching argument with null
        this.type = type;
        // For example, i = 2 stores null here even when typeRegistrationItem is non-null.
        this.registrationItem = (i & 2) != 0 ? null : typeRegistrationItem;
        this.vkConnectNavigationItem = (i & 4) != 0 ? null : typeVkConnectNavigationItem;
        this.audioLyricsItem = (i & 8) != 0 ? null : typeAudioLyricsItem;
        this.audioOfflineItem = (i & 16) != 0 ? null : typeAudioOfflineItem;
        this.wishlistItem = (i & 32) != 0 ? null : typeWishlistItem;
        this.storyPublishItem = (i & 64) != 0 ? null : typeStoryPublishItem;
        this.marketingTransitionItem = (i & 128) != 0 ? null : typeMarketingTransitionItem;
        this.voipCallItem = (i & 256) != 0 ? null : typeVoipCallItem;
        this.voipErrorItem = (i & 512) != 0 ? null : typeVoipErrorItem;
        this.uiHintItem = (i & 1024) != 0 ? null : typeUiHintItem;
        this.vkBridge = (i & 2048) != 0 ? null : typeVkBridge;
        this.universalWidget = (i & 4096) != 0 ? null : typeUniversalWidget;
        this.marketItem = (i & 8192) != 0 ? null : typeMarketItem;
        this.pushRequestItem = (i & 16384) != 0 ? null : typePushRequestItem;
        // Bit 32768 is 2^15, since welleZaCheckoutItem is the fifteenth payload parameter. The
        // matching constant is TYPE_VK_PAY_CHECKOUT_ITEM, not a name built from the field.
        this.welleZaCheckoutItem = (i & 32768) != 0 ? null : typeWelleZaCheckoutItem;
        this.sakSessionsEventItem = (i & 65536) != 0 ? null : typeSakSessionsEventItem;
        this.easterEggsItem = (i & 131072) != 0 ? null : typeEasterEggsItem;
        this.vkRunItem = (i & 262144) != 0 ? null : typeVkRunItem;
        this.castEventItem = (i & 524288) != 0 ? null : typeCastEventItem;
        this.messagingContactRecommendationsItem = (i & 1048576) != 0 ? null : typeMessagingContactRecommendationsItem;
        this.messagingActionItem = (i & 2097152) != 0 ? null : typeMessagingActionItem;
        this.messagingAudioMessageItem = (i & 4194304) != 0 ? null : typeMessagingAudioMessageItem;
        this.superappBirthdayPresentItem = (i & 8388608) != 0 ? null : typeSuperappBirthdayPresentItem;
        this.miniAppCustomEventItem = (i & 16777216) != 0 ? null : typeMiniAppCustomEventItem;
        this.marusiaConversationItem = (i & 33554432) != 0 ? null : typeMarusiaConversationItem;
        this.marusiaReadingItem = (i & 67108864) != 0 ? null : typeMarusiaReadingItem;
        this.vkConnectQuestionnaire = (i & 134217728) != 0 ? null : typeVkConnectQuestionnaire;
        // 268435456 is 2^28, the highest bit used. Higher bits have no effect.
        this.superappSnowItem = (i & 268435456) != 0 ? null : typeSuperappSnowItem;
    }

    /**
     * Wraps a single payload so that exactly one payload field is non-null and type names it. The
     * first matching instanceof wins, so if one payload class ever extends another listed one, the
     * subclass branch must come first. A null payload matches no branch and ends in the
     * IllegalArgumentException below.
     */
    public static final TypeAction fromPayload(Payload payload) {
        // Each branch below assigns this once or the method throws, so no default value is needed.
        TypeAction typeAction;
        if (payload instanceof TypeRegistrationItem) {
            // Every mask here is 0x1FFFFFFE (536870910, bits 1 to 28 set) with the kept field's
            // bit cleared. For registration that is 536870910 - 2 = 536870908 = 0x1FFFFFFC, so
            // only registrationItem survives. The other arguments are already null, so the mask
            // repeats that and does not change the result.
            typeAction = new TypeAction(Type.TYPE_REGISTRATION_ITEM, (TypeRegistrationItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536870908);
        } else if (payload instanceof TypeVkConnectNavigationItem) {
            // The mask is 536870910 - 4, keeping only vkConnectNavigationItem.
            typeAction = new TypeAction(Type.TYPE_VK_CONNECT_NAVIGATION_ITEM, null, (TypeVkConnectNavigationItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536870906);
        } else if (payload instanceof TypeWishlistItem) {
            // wishlistItem is the fifth payload parameter, so its bit is 32: 536870910 - 32 =
            // 536870878.
            typeAction = new TypeAction(Type.TYPE_WISHLIST_ITEM, null, null, null, null, (TypeWishlistItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536870878);
        } else if (payload instanceof TypeStoryPublishItem) {
            typeAction = new TypeAction(Type.TYPE_STORY_PUBLISH_ITEM, null, null, null, null, null, (TypeStoryPublishItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536870846);
        } else if (payload instanceof TypeMarketingTransitionItem) {
            // Seventh parameter, bit 128: 536870910 - 128 = 536870782 keeps only
            // marketingTransitionItem.
            typeAction = new TypeAction(Type.TYPE_MARKETING_TRANSITION_ITEM, null, null, null, null, null, null, (TypeMarketingTransitionItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536870782);
        } else if (payload instanceof TypeVoipCallItem) {
            typeAction = new TypeAction(Type.TYPE_VOIP_CALL_ITEM, null, null, null, null, null, null, null, (TypeVoipCallItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536870654);
        } else if (payload instanceof VoipErrorItem) {
            // Ninth parameter, bit 512: 536870910 - 512 = 536870398 keeps only voipErrorItem, and
            // type becomes TYPE_VOIP_ERROR_ITEM.
            typeAction = new TypeAction(Type.TYPE_VOIP_ERROR_ITEM, null, null, null, null, null, null, null, null, (VoipErrorItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536870398);
        } else if (payload instanceof TypeUiHintItem) {
            typeAction = new TypeAction(Type.TYPE_UI_HINT_ITEM, null, null, null, null, null, null, null, null, null, (TypeUiHintItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536869886);
        } else if (payload instanceof TypeVkBridge) {
            // Eleventh parameter, bit 2048: 536870910 - 2048 = 536868862 keeps only vkBridge.
            typeAction = new TypeAction(Type.TYPE_VK_BRIDGE, null, null, null, null, null, null, null, null, null, null, (TypeVkBridge) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536868862);
        } else if (payload instanceof TypeUniversalWidget) {
            typeAction = new TypeAction(Type.TYPE_UNIVERSAL_WIDGET, null, null, null, null, null, null, null, null, null, null, null, (TypeUniversalWidget) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536866814);
        } else if (payload instanceof TypeMarketItem) {
            // Thirteenth parameter, bit 8192: 536870910 - 8192 = 536862718 keeps only marketItem.
            typeAction = new TypeAction(Type.TYPE_MARKET_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, (TypeMarketItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536862718);
        } else if (payload instanceof TypePushRequestItem) {
            typeAction = new TypeAction(Type.TYPE_PUSH_REQUEST_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, (TypePushRequestItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536854526);
        } else if (payload instanceof TypeWelleZaCheckoutItem) {
            // A TypeWelleZaCheckoutItem is tagged TYPE_VK_PAY_CHECKOUT_ITEM. It is the fifteenth
            // parameter, so 536870910 - 32768 = 536838142.
            typeAction = new TypeAction(Type.TYPE_VK_PAY_CHECKOUT_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (TypeWelleZaCheckoutItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, 536838142);
        } else if (payload instanceof TypeSakSessionsEventItem) {
            typeAction = new TypeAction(Type.TYPE_SAK_SESSIONS_EVENT_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (TypeSakSessionsEventItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, 536805374);
        } else if (payload instanceof TypeEasterEggsItem) {
            // Seventeenth parameter, bit 131072 (2^17): 536870910 - 131072 = 536739838 keeps only
            // easterEggsItem.
            typeAction = new TypeAction(Type.TYPE_EASTER_EGGS_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (TypeEasterEggsItem) payload, null, null, null, null, null, null, null, null, null, null, null, 536739838);
        } else if (payload instanceof VkRunItem) {
            // The mask is 536870910 - 262144 (2^18) = 536608766, keeping only vkRunItem.
            typeAction = new TypeAction(Type.TYPE_VK_RUN_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (VkRunItem) payload, null, null, null, null, null, null, null, null, null, null, 536608766);
        } else if (payload instanceof TypeAudioLyricsItem) {
            // Audio lyrics is tested late but is the third payload parameter, so it uses bit 8:
            // 536870910 - 8 = 536870902. Argument position and mask bit follow the constructor,
            // not the order of these branches.
            typeAction = new TypeAction(Type.TYPE_AUDIO_LYRICS_ITEM, null, null, (TypeAudioLyricsItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536870902);
        } else if (payload instanceof TypeAudioOfflineItem) {
            // Fourth payload parameter, bit 16: 536870910 - 16 = 536870894, even though this
            // branch comes after the vkRun one.
            typeAction = new TypeAction(Type.TYPE_AUDIO_OFFLINE_ITEM, null, null, null, (TypeAudioOfflineItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536870894);
        } else if (payload instanceof TypeCastEventItem) {
            // Nineteenth parameter, bit 524288 (2^19): 536870910 - 524288 = 536346622 keeps only
            // castEventItem.
            typeAction = new TypeAction(Type.TYPE_CAST_EVENT_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (TypeCastEventItem) payload, null, null, null, null, null, null, null, null, null, 536346622);
        } else if (payload instanceof TypeMessagingContactRecommendationsItem) {
            // Twentieth parameter, bit 1048576 (2^20): 536870910 - 1048576 = 535822334.
            typeAction = new TypeAction(Type.TYPE_MESSAGING_CONTACT_RECOMMENDATIONS_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (TypeMessagingContactRecommendationsItem) payload, null, null, null, null, null, null, null, null, 535822334);
        } else if (payload instanceof TypeMessagingActionItem) {
            typeAction = new TypeAction(Type.TYPE_MESSAGING_ACTION_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (TypeMessagingActionItem) payload, null, null, null, null, null, null, null, 534773758);
        } else if (payload instanceof TypeMessagingAudioMessageItem) {
            typeAction = new TypeAction(Type.TYPE_MESSAGING_AUDIO_MESSAGE_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (TypeMessagingAudioMessageItem) payload, null, null, null, null, null, null, 532676606);
        } else if (payload instanceof TypeSuperappBirthdayPresentItem) {
            // Twenty-third parameter, bit 8388608 (2^23): 536870910 - 8388608 = 528482302 keeps
            // only superappBirthdayPresentItem.
            typeAction = new TypeAction(Type.TYPE_SUPERAPP_BIRTHDAY_PRESENT_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (TypeSuperappBirthdayPresentItem) payload, null, null, null, null, null, 528482302);
        } else if (payload instanceof TypeMiniAppCustomEventItem) {
            typeAction = new TypeAction(Type.TYPE_MINI_APP_CUSTOM_EVENT_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (TypeMiniAppCustomEventItem) payload, null, null, null, null, 520093694);
        } else if (payload instanceof TypeMarusiaConversationItem) {
            // Twenty-fifth parameter, bit 33554432 (2^25): 536870910 - 33554432 = 503316478.
            typeAction = new TypeAction(Type.TYPE_MARUSIA_CONVERSATION_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (TypeMarusiaConversationItem) payload, null, null, null, 503316478);
        } else if (payload instanceof TypeMarusiaReadingItem) {
            typeAction = new TypeAction(Type.TYPE_MARUSIA_READING_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (TypeMarusiaReadingItem) payload, null, null, 469762046);
        } else if (payload instanceof TypeVkConnectQuestionnaire) {
            // Twenty-seventh parameter, bit 134217728 (2^27): 536870910 - 134217728 = 402653182
            // keeps only vkConnectQuestionnaire.
            typeAction = new TypeAction(Type.TYPE_VK_CONNECT_QUESTIONNAIRE, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (TypeVkConnectQuestionnaire) payload, null, 402653182);
        } else if (payload instanceof TypeSuperappSnowItem) {
            // The mask is 536870910 - 268435456 = 268435454, so bit 28 is clear and only
            // superappSnowItem is kept.
            typeAction = new TypeAction(Type.TYPE_SUPERAPP_SNOW_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (TypeSuperappSnowItem) payload, 268435454);
        } else {
            // This message lists the accepted classes without the SchemeStat$ prefix. A null
            // payload also ends up here.
            throw new IllegalArgumentException("payload must be one of (TypeRegistrationItem, TypeVkConnectNavigationItem, TypeWishlistItem, TypeStoryPublishItem, TypeMarketingTransitionItem, TypeVoipCallItem, TypeVoipErrorItem, TypeUiHintItem, TypeVkBridge, TypeUniversalWidget, TypeMarketItem, TypePushRequestItem, TypeWelleZaCheckoutItem, TypeSakSessionsEventItem, TypeEasterEggsItem, TypeVkRunItem, TypeAudioLyricsItem, TypeAudioOfflineItem, TypeCastEventItem, TypeMessagingContactRecommendationsItem, TypeMessagingActionItem, TypeMessagingAudioMessageItem, TypeSuperappBirthdayPresentItem, TypeMiniAppCustomEventItem, TypeMarusiaConversationItem, TypeMarusiaReadingItem, TypeVkConnectQuestionnaire, TypeSuperappSnowItem)");
        }
        // Every branch that does not throw assigns typeAction, so a returned value is never null.
        return typeAction;
    }

    /**
     * Checks type first and then every payload field. Two instances built by fromPayload with
     * different types never get past the type check.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Also returns false for null, because null instanceof TypeAction is false.
        if (!(other instanceof TypeAction)) {
            return false;
        }
        TypeAction action = (TypeAction) other;
        // Enum constants are singletons, so reference comparison is enough here and also handles a
        // null type on either side.
        if (this.type != action.type) {
            return false;
        }
        // Intrinsics.areEqual is a null-safe equals: two nulls compare equal, and a null against a
        // non-null does not. Deep equality of a payload depends on that payload class's own
        // equals.
        if (!Intrinsics.areEqual(this.registrationItem, action.registrationItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vkConnectNavigationItem, action.vkConnectNavigationItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.audioLyricsItem, action.audioLyricsItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.audioOfflineItem, action.audioOfflineItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.wishlistItem, action.wishlistItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.storyPublishItem, action.storyPublishItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.marketingTransitionItem, action.marketingTransitionItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.voipCallItem, action.voipCallItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.voipErrorItem, action.voipErrorItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uiHintItem, action.uiHintItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vkBridge, action.vkBridge)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.universalWidget, action.universalWidget)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.marketItem, action.marketItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pushRequestItem, action.pushRequestItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.welleZaCheckoutItem, action.welleZaCheckoutItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sakSessionsEventItem, action.sakSessionsEventItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.easterEggsItem, action.easterEggsItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vkRunItem, action.vkRunItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.castEventItem, action.castEventItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messagingContactRecommendationsItem, action.messagingContactRecommendationsItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messagingActionItem, action.messagingActionItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messagingAudioMessageItem, action.messagingAudioMessageItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.superappBirthdayPresentItem, action.superappBirthdayPresentItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.miniAppCustomEventItem, action.miniAppCustomEventItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.marusiaConversationItem, action.marusiaConversationItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.marusiaReadingItem, action.marusiaReadingItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vkConnectQuestionnaire, action.vkConnectQuestionnaire)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.superappSnowItem, action.superappSnowItem)) {
            return false;
        }
        // Reached only when type and all 28 payload fields matched.
        return true;
    }

    /**
     * Uses the same fields as equals, so equal instances hash equally. type is dereferenced
     * without a null check, so hashCode needs a non-null type, while equals and toString accept
     * null. Enum hashCode is identity-based, so these values differ between JVM runs and must not
     * be stored or compared across processes.
     */
    @Override
    public int hashCode() {
        // For an instance from fromPayload only one payload is non-null, so the result is
        // type.hashCode() * 31^28 + payload.hashCode() * 31^(28 - k) for the k-th payload
        // parameter, wrapped to int. For example, registrationItem (k = 1) is weighted by 31^27
        // and superappSnowItem (k = 28) by 1.
        int hashCode = this.type.hashCode() * 31;
        TypeRegistrationItem registrationItem = this.registrationItem;
        // i holds the hash of the last field and stays 0 when superappSnowItem is null, matching
        // how the other nulls are handled.
        int i = 0;
        // A null field adds 0, so instances that differ only in which fields are null can still
        // collide. equals decides in that case.
        hashCode = (hashCode + (registrationItem == null ? 0 : registrationItem.hashCode())) * 31;
        // Each step adds one field's hash and then multiplies by 31, so each later field weighs
        // one power of 31 less than the field before it.
        TypeVkConnectNavigationItem vkConnectNavigationItem = this.vkConnectNavigationItem;
        hashCode = (hashCode + (vkConnectNavigationItem == null ? 0 : vkConnectNavigationItem.hashCode())) * 31;
        TypeAudioLyricsItem audioLyricsItem = this.audioLyricsItem;
        hashCode = (hashCode + (audioLyricsItem == null ? 0 : audioLyricsItem.hashCode())) * 31;
        TypeAudioOfflineItem audioOfflineItem = this.audioOfflineItem;
        hashCode = (hashCode + (audioOfflineItem == null ? 0 : audioOfflineItem.hashCode())) * 31;
        TypeWishlistItem wishlistItem = this.wishlistItem;
        hashCode = (hashCode + (wishlistItem == null ? 0 : wishlistItem.hashCode())) * 31;
        TypeStoryPublishItem storyPublishItem = this.storyPublishItem;
        hashCode = (hashCode + (storyPublishItem == null ? 0 : storyPublishItem.hashCode())) * 31;
        TypeMarketingTransitionItem marketingTransitionItem = this.marketingTransitionItem;
        hashCode = (hashCode + (marketingTransitionItem == null ? 0 : marketingTransitionItem.hashCode())) * 31;
        TypeVoipCallItem voipCallItem = this.voipCallItem;
        hashCode = (hashCode + (voipCallItem == null ? 0 : voipCallItem.hashCode())) * 31;
        VoipErrorItem voipErrorItem = this.voipErrorItem;
        hashCode = (hashCode + (voipErrorItem == null ? 0 : voipErrorItem.hashCode())) * 31;
        TypeUiHintItem uiHintItem = this.uiHintItem;
        hashCode = (hashCode + (uiHintItem == null ? 0 : uiHintItem.hashCode())) * 31;
        TypeVkBridge vkBridge = this.vkBridge;
        hashCode = (hashCode + (vkBridge == null ? 0 : vkBridge.hashCode())) * 31;
        TypeUniversalWidget universalWidget = this.universalWidget;
        hashCode = (hashCode + (universalWidget == null ? 0 : universalWidget.hashCode())) * 31;
        TypeMarketItem marketItem = this.marketItem;
        hashCode = (hashCode + (marketItem == null ? 0 : marketItem.hashCode())) * 31;
        TypePushRequestItem pushRequestItem = this.pushRequestItem;
        hashCode = (hashCode + (pushRequestItem == null ? 0 : pushRequestItem.hashCode())) * 31;
        TypeWelleZaCheckoutItem welleZaCheckoutItem = this.welleZaCheckoutItem;
        hashCode = (hashCode + (welleZaCheckoutItem == null ? 0 : welleZaCheckoutItem.hashCode())) * 31;
        TypeSakSessionsEventItem sakSessionsEventItem = this.sakSessionsEventItem;
        hashCode = (hashCode + (sakSessionsEventItem == null ? 0 : sakSessionsEventItem.hashCode())) * 31;
        TypeEasterEggsItem easterEggsItem = this.easterEggsItem;
        hashCode = (hashCode + (easterEggsItem == null ? 0 : easterEggsItem.hashCode())) * 31;
        VkRunItem vkRunItem = this.vkRunItem;
        hashCode = (hashCode + (vkRunItem == null ? 0 : vkRunItem.hashCode())) * 31;
        TypeCastEventItem castEventItem = this.castEventItem;
        hashCode = (hashCode + (castEventItem == null ? 0 : castEventItem.hashCode())) * 31;
        TypeMessagingContactRecommendationsItem messagingContactRecommendationsItem = this.messagingContactRecommendationsItem;
        hashCode = (hashCode + (messagingContactRecommendationsItem == null ? 0 : messagingContactRecommendationsItem.hashCode())) * 31;
        TypeMessagingActionItem messagingActionItem = this.messagingActionItem;
        hashCode = (hashCode + (messagingActionItem == null ? 0 : messagingActionItem.hashCode())) * 31;
        TypeMessagingAudioMessageItem messagingAudioMessageItem = this.messagingAudioMessageItem;
        hashCode = (hashCode + (messagingAudioMessageItem == null ? 0 : messagingAudioMessageItem.hashCode())) * 31;
        TypeSuperappBirthdayPresentItem superappBirthdayPresentItem = this.superappBirthdayPresentItem;
        hashCode = (hashCode + (superappBirthdayPresentItem == null ? 0 : superappBirthdayPresentItem.hashCode())) * 31;
        TypeMiniAppCustomEventItem miniAppCustomEventItem = this.miniAppCustomEventItem;
        hashCode = (hashCode + (miniAppCustomEventItem == null ? 0 : miniAppCustomEventItem.hashCode())) * 31;
        TypeMarusiaConversationItem marusiaConversationItem = this.marusiaConversationItem;
        hashCode = (hashCode + (marusiaConversationItem == null ? 0 : marusiaConversationItem.hashCode())) * 31;
        TypeMarusiaReadingItem marusiaReadingItem = this.marusiaReadingItem;
        hashCode = (hashCode + (marusiaReadingItem == null ? 0 : marusiaReadingItem.hashCode())) * 31;
        TypeVkConnectQuestionnaire vkConnectQuestionnaire = this.vkConnectQuestionnaire;
        hashCode = (hashCode + (vkConnectQuestionnaire == null ? 0 : vkConnectQuestionnaire.hashCode())) * 31;
        TypeSuperappSnowItem superappSnowItem = this.superappSnowItem;
        if (superappSnowItem != null) {
            i = superappSnowItem.hashCode();
        }
        // The last term is added without a further * 31. With three fields a, b, c the form is (a
        // * 31 + b) * 31 + c. Here the chain starts from type and ends with superappSnowItem.
        // Overflow wraps silently in int arithmetic, which is acceptable for a hash.
        return hashCode + i;
    }

    /**
     * Labels use the constructor parameter names (typeRegistrationItem and so on), not the field
     * names or the JSON keys, and the class appears as "TypeAction". Every absent payload prints
     * as "null", so an instance from fromPayload shows 27 "null" entries.
     */
    @Override // java.lang.Object
    public String toString() {
        // The fields are read into locals first; the result is the same as reading them in place.
        Type type = this.type;
        TypeRegistrationItem registrationItem = this.registrationItem;
        TypeVkConnectNavigationItem vkConnectNavigationItem = this.vkConnectNavigationItem;
        TypeAudioLyricsItem audioLyricsItem = this.audioLyricsItem;
        TypeAudioOfflineItem audioOfflineItem = this.audioOfflineItem;
        TypeWishlistItem wishlistItem = this.wishlistItem;
        TypeStoryPublishItem storyPublishItem = this.storyPublishItem;
        TypeMarketingTransitionItem marketingTransitionItem = this.marketingTransitionItem;
        TypeVoipCallItem voipCallItem = this.voipCallItem;
        VoipErrorItem voipErrorItem = this.voipErrorItem;
        TypeUiHintItem uiHintItem = this.uiHintItem;
        TypeVkBridge vkBridge = this.vkBridge;
        TypeUniversalWidget universalWidget = this.universalWidget;
        TypeMarketItem marketItem = this.marketItem;
        TypePushRequestItem pushRequestItem = this.pushRequestItem;
        TypeWelleZaCheckoutItem welleZaCheckoutItem = this.welleZaCheckoutItem;
        TypeSakSessionsEventItem sakSessionsEventItem = this.sakSessionsEventItem;
        TypeEasterEggsItem easterEggsItem = this.easterEggsItem;
        VkRunItem vkRunItem = this.vkRunItem;
        TypeCastEventItem castEventItem = this.castEventItem;
        TypeMessagingContactRecommendationsItem messagingContactRecommendationsItem = this.messagingContactRecommendationsItem;
        TypeMessagingActionItem messagingActionItem = this.messagingActionItem;
        TypeMessagingAudioMessageItem messagingAudioMessageItem = this.messagingAudioMessageItem;
        TypeSuperappBirthdayPresentItem superappBirthdayPresentItem = this.superappBirthdayPresentItem;
        TypeMiniAppCustomEventItem miniAppCustomEventItem = this.miniAppCustomEventItem;
        TypeMarusiaConversationItem marusiaConversationItem = this.marusiaConversationItem;
        TypeMarusiaReadingItem marusiaReadingItem = this.marusiaReadingItem;
        TypeVkConnectQuestionnaire vkConnectQuestionnaire = this.vkConnectQuestionnaire;
        TypeSuperappSnowItem superappSnowItem = this.superappSnowItem;
        // Built by string concatenation, so each payload shows its own toString and type prints
        // its constant name, such as TYPE_WISHLIST_ITEM, rather than its JSON string.
        return "TypeAction(type=" + type + ", typeRegistrationItem=" + registrationItem + ", typeVkConnectNavigationItem=" + vkConnectNavigationItem + ", typeAudioLyricsItem=" + audioLyricsItem + ", typeAudioOfflineItem=" + audioOfflineItem + ", typeWishlistItem=" + wishlistItem + ", typeStoryPublishItem=" + storyPublishItem + ", typeMarketingTransitionItem=" + marketingTransitionItem + ", typeVoipCallItem=" + voipCallItem + ", typeVoipErrorItem=" + voipErrorItem + ", typeUiHintItem=" + uiHintItem + ", typeVkBridge=" + vkBridge + ", typeUniversalWidget=" + universalWidget + ", typeMarketItem=" + marketItem + ", typePushRequestItem=" + pushRequestItem + ", typeWelleZaCheckoutItem=" + welleZaCheckoutItem + ", typeSakSessionsEventItem=" + sakSessionsEventItem + ", typeEasterEggsItem=" + easterEggsItem + ", typeVkRunItem=" + vkRunItem + ", typeCastEventItem=" + castEventItem + ", typeMessagingContactRecommendationsItem=" + messagingContactRecommendationsItem + ", typeMessagingActionItem=" + messagingActionItem + ", typeMessagingAudioMessageItem=" + messagingAudioMessageItem + ", typeSuperappBirthdayPresentItem=" + superappBirthdayPresentItem + ", typeMiniAppCustomEventItem=" + miniAppCustomEventItem + ", typeMarusiaConversationItem=" + marusiaConversationItem + ", typeMarusiaReadingItem=" + marusiaReadingItem + ", typeVkConnectQuestionnaire=" + vkConnectQuestionnaire + ", typeSuperappSnowItem=" + superappSnowItem + ")";
    }
}

/**
 * A start benchmark record with 80 nullable fields. Every field is final and set to null in its
 * declaration, and there is no constructor, so values arrive only through reflective
 * deserialization such as Gson's. An instance made with new has every field null and prints each
 * as "null".
 */
public static final class TypeAppStarts implements EventBenchmarkMain.EventItem {
  /**
   * The annotation string is the JSON key, so the Java field can be renamed freely but changing
   * this string changes what is written and read back. Times in this class are plain strings, so
   * nothing here enforces a unit or format.
   */
  @SerializedName("start_time")
  private final String startTime = null;

  /**
   * Gson maps this through the constant annotations in StartType, so the JSON value is "cold" or
   * "daily". When reading, an unrecognized string leaves the field null instead of throwing.
   */
  @SerializedName("start_type")
  private final TypeAppStarts.StartType startType = null;

  /**
   * Same enum handling as startType; the JSON values are "springboard", "push" and "companion".
   */
  @SerializedName("start_method")
  private final TypeAppStarts.StartMethod startMethod = null;

  /**
   * pushType and companionId are free strings next to startMethod. Nothing here requires pushType
   * only with PUSH or companionId only with COMPANION, so any combination can be read in.
   */
  @SerializedName("push_type")
  private final String pushType = null;

  @SerializedName("companion_id")
  private final String companionId = null;

  /**
   * previousStartTime and restartTime are strings like startTime. equals compares their text, so
   * "1" and "01" count as different even if they mean the same time.
   */
  @SerializedName("previous_start_time")
  private final String previousStartTime = null;

  @SerializedName("restart_time")
  private final String restartTime = null;

  /**
   * deviceId, deviceBrand and deviceModel are free text compared exactly, so a change of letter
   * case alone makes two records unequal.
   */
  @SerializedName("device_id")
  private final String deviceId = null;

  @SerializedName("device_brand")
  private final String deviceBrand = null;

  @SerializedName("device_model")
  private final String deviceModel = null;

  /**
   * Boxed Integer rather than int, so "not reported" (null, key omitted) stays distinct from a
   * real 0.
   */
  @SerializedName("screen_w")
  private final Integer screenW = null;

  @SerializedName("screen_h")
  private final Integer screenH = null;

  @SerializedName("os")
  private final String os = null;

  @SerializedName("os_version")
  private final String osVersion = null;

  @SerializedName("os_language")
  private final String osLanguage = null;

  @SerializedName("os_country")
  private final String osCountry = null;

  /**
   * Boxed Boolean for the same reason: null drops the key, while false is sent as false.
   */
  @SerializedName("is_rooted")
  private final Boolean isRooted = null;

  /**
   * Gson reads boxed Integer fields through JsonReader.nextInt, so a JSON value such as 1.5 or one
   * above 2147483647 fails the read instead of being rounded or clipped.
   */
  @SerializedName("build_number")
  private final Integer buildNumber = null;

  @SerializedName("app_language")
  private final String appLanguage = null;

  @SerializedName("are_pushes_enabled")
  private final Boolean arePushesEnabled = null;

  @SerializedName("are_contacts_imported")
  private final Boolean areContactsImported = null;

  @SerializedName("are_contacts_synced")
  private final Boolean areContactsSynced = null;

  /**
   * theme is a free string while systemTheme is the two-value enum below, so a theme name other
   * than dark or light can be kept only in this field.
   */
  @SerializedName("theme")
  private final String theme = null;

  /**
   * Enum field with the JSON values "dark" and "light"; unknown strings read back as null.
   */
  @SerializedName("system_theme")
  private final TypeAppStarts.SystemTheme systemTheme = null;

  @SerializedName("geo_state")
  private final String geoState = null;

  /**
   * Written as a JSON number. In equals it goes through Float.equals, which compares bit patterns,
   * so NaN equals NaN and 0.0f differs from -0.0f.
   */
  @SerializedName("geo_lat")
  private final Float geoLat = null;

  @SerializedName("geo_lon")
  private final Float geoLon = null;

  @SerializedName("brightness")
  private final Integer brightness = null;

  @SerializedName("is_wifi")
  private final Boolean isWifi = null;

  /**
   * Written as a JSON array. A null list drops the key, while an empty list is sent as []. equals
   * and hashCode treat two lists as equal only when they hold the same elements in the same order.
   */
  @SerializedName("network_operators")
  private final List<String> networkOperators = null;

  @SerializedName("is_roaming")
  private final Boolean isRoaming = null;

  @SerializedName("is_traffic_saver")
  private final Boolean isTrafficSaver = null;

  @SerializedName("is_bluetooth")
  private final Boolean isBluetooth = null;

  @SerializedName("bluetooth_device")
  private final String bluetoothDevice = null;

  @SerializedName("volume")
  private final Integer volume = null;

  @SerializedName("battery")
  private final Integer battery = null;

  @SerializedName("is_battery_saving_mode")
  private final Boolean isBatterySavingMode = null;

  @SerializedName("is_charging")
  private final Boolean isCharging = null;

  @SerializedName("is_usb_charging")
  private final Boolean isUsbCharging = null;

  @SerializedName("frontal_camera_resolution")
  private final Integer frontalCameraResolution = null;

  @SerializedName("rear_camera_resolution")
  private final Integer rearCameraResolution = null;

  @SerializedName("is_watch_paired")
  private final Boolean isWatchPaired = null;

  @SerializedName("is_redesign")
  private final Boolean isRedesign = null;

  @SerializedName("is_talk_back_enabled")
  private final Boolean isTalkBackEnabled = null;

  /**
   * freeSpace, memoryUsage and the disk usage fields are Integers, so each must fit in 32 bits, at
   * most 2147483647, in whatever unit the sender uses.
   */
  @SerializedName("free_space")
  private final Integer freeSpace = null;

  @SerializedName("start_duration")
  private final Integer startDuration = null;

  @SerializedName("memory_usage")
  private final Integer memoryUsage = null;

  @SerializedName("disk_usage_public")
  private final Integer diskUsagePublic = null;

  @SerializedName("disk_usage_private")
  private final Integer diskUsagePrivate = null;

  @SerializedName("is_rtl")
  private final Boolean isRtl = null;

  /**
   * The three permission fields are strings, not enums, so any text is kept as read and no unknown
   * value turns into null.
   */
  @SerializedName("camera_photo_permission")
  private final String cameraPhotoPermission = null;

  @SerializedName("camera_video_permission")
  private final String cameraVideoPermission = null;

  @SerializedName("microphone_permission")
  private final String microphonePermission = null;

  /**
   * The app_*_time fields are strings, unlike the Integer startDuration above. equals and hashCode
   * compare them as text, so "100" and "100.0" differ.
   */
  @SerializedName("app_loading_time")
  private final String appLoadingTime = null;

  @SerializedName("app_init_time")
  private final String appInitTime = null;

  @SerializedName("app_first_screen_time")
  private final String appFirstScreenTime = null;

  @SerializedName("app_first_feed_data_time")
  private final String appFirstFeedDataTime = null;

  @SerializedName("app_first_feed_data_cache_time")
  private final String appFirstFeedDataCacheTime = null;

  @SerializedName("app_first_feed_loader_start_time")
  private final String appFirstFeedLoaderStartTime = null;

  @SerializedName("app_first_feed_loader_end_time")
  private final String appFirstFeedLoaderEndTime = null;

  /**
   * Same list rules as networkOperators, with Integer elements.
   */
  @SerializedName("app_load_warm_times")
  private final List<Integer> appLoadWarmTimes = null;

  /**
   * The app_ftr_* counters are boxed Integers, so a missing value (null) stays distinct from a
   * measured 0 in equals, hashCode and the written JSON.
   */
  @SerializedName("app_ftr_feed")
  private final Integer appFtrFeed = null;

  @SerializedName("app_ftr_discover")
  private final Integer appFtrDiscover = null;

  @SerializedName("app_ftr_msg")
  private final Integer appFtrMsg = null;

  @SerializedName("app_ftr_msgs")
  private final Integer appFtrMsgs = null;

  @SerializedName("app_ftr_friends")
  private final Integer appFtrFriends = null;

  @SerializedName("app_ftr_feed_video")
  private final Integer appFtrFeedVideo = null;

  @SerializedName("disk_usage_bundle")
  private final Integer diskUsageBundle = null;

  /**
   * netUsageStart, netUsage and netBackgroundTraffic are strings, while netLoadApiCount and
   * netErrorCount are Integers; each keeps its own type when read and written.
   */
  @SerializedName("net_usage_start")
  private final String netUsageStart = null;

  @SerializedName("net_usage")
  private final String netUsage = null;

  @SerializedName("net_load_api_count")
  private final Integer netLoadApiCount = null;

  @SerializedName("net_background_traffic")
  private final String netBackgroundTraffic = null;

  @SerializedName("net_error_count")
  private final Integer netErrorCount = null;

  @SerializedName("has_app_anr")
  private final Boolean hasAppAnr = null;

  @SerializedName("app_first_longpoll_connection")
  private final String appFirstLongpollConnection = null;

  /**
   * Enum field with the JSON values "small", "medium", "large" and "huge"; unknown strings read
   * back as null.
   */
  @SerializedName("preferred_system_content_size")
  private final TypeAppStarts.PreferredSystemContentSize preferredSystemContentSize = null;

  @SerializedName("installation_store")
  private final String installationStore = null;

  @SerializedName("network_proxy_ip")
  private final String networkProxyIp = null;

  @SerializedName("is_vpn")
  private final Boolean isVpn = null;

  @SerializedName("is_tablet")
  private final Boolean isTablet = null;

  /**
   * Compares all 80 fields in declaration order and returns false at the first mismatch. String,
   * boxed and List fields go through Intrinsics.areEqual, which treats two nulls as equal and
   * otherwise calls equals. Enum fields use !=, because each constant is a single instance; that
   * also makes two nulls equal. This method must cover exactly the fields hashCode combines, or
   * two equal objects could hash differently.
   */
  @Override
  public boolean equals(Object o) {
    // Same reference: skips the 80 comparisons.
    if(this == o) {
      return true;
    } else if(!(o instanceof TypeAppStarts)) {
      return false;
    } else {
      // Safe cast: the instanceof test above has already passed.
      TypeAppStarts other = (TypeAppStarts)o;
      if(!Intrinsics.areEqual(this.startTime, other.startTime)) {
        return false;
      } else if(this.startType != other.startType) {
        return false;
      } else if(this.startMethod != other.startMethod) {
        return false;
      } else if(!Intrinsics.areEqual(this.pushType, other.pushType)) {
        return false;
      } else if(!Intrinsics.areEqual(this.companionId, other.companionId)) {
        return false;
      } else if(!Intrinsics.areEqual(this.previousStartTime, other.previousStartTime)) {
        return false;
      } else if(!Intrinsics.areEqual(this.restartTime, other.restartTime)) {
        return false;
      } else if(!Intrinsics.areEqual(this.deviceId, other.deviceId)) {
        return false;
      } else if(!Intrinsics.areEqual(this.deviceBrand, other.deviceBrand)) {
        return false;
      } else if(!Intrinsics.areEqual(this.deviceModel, other.deviceModel)) {
        return false;
      } else if(!Intrinsics.areEqual(this.screenW, other.screenW)) {
        return false;
      } else if(!Intrinsics.areEqual(this.screenH, other.screenH)) {
        return false;
      } else if(!Intrinsics.areEqual(this.os, other.os)) {
        return false;
      } else if(!Intrinsics.areEqual(this.osVersion, other.osVersion)) {
        return false;
      } else if(!Intrinsics.areEqual(this.osLanguage, other.osLanguage)) {
        return false;
      } else if(!Intrinsics.areEqual(this.osCountry, other.osCountry)) {
        return false;
      } else if(!Intrinsics.areEqual(this.isRooted, other.isRooted)) {
        return false;
      } else if(!Intrinsics.areEqual(this.buildNumber, other.buildNumber)) {
        return false;
      } else if(!Intrinsics.areEqual(this.appLanguage, other.appLanguage)) {
        return false;
      } else if(!Intrinsics.areEqual(this.arePushesEnabled, other.arePushesEnabled)) {
        return false;
      } else if(!Intrinsics.areEqual(this.areContactsImported, other.areContactsImported)) {
        return false;
      } else if(!Intrinsics.areEqual(this.areContactsSynced, other.areContactsSynced)) {
        return false;
      } else if(!Intrinsics.areEqual(this.theme, other.theme)) {
        return false;
      } else if(this.systemTheme != other.systemTheme) {
        return false;
      } else if(!Intrinsics.areEqual(this.geoState, other.geoState)) {
        return false;
      } else if(!Intrinsics.areEqual(this.geoLat, other.geoLat)) {
        return false;
      } else if(!Intrinsics.areEqual(this.geoLon, other.geoLon)) {
        return false;
      } else if(!Intrinsics.areEqual(this.brightness, other.brightness)) {
        return false;
      } else if(!Intrinsics.areEqual(this.isWifi, other.isWifi)) {
        return false;
      } else if(!Intrinsics.areEqual(this.networkOperators, other.networkOperators)) {
        return false;
      } else if(!Intrinsics.areEqual(this.isRoaming, other.isRoaming)) {
        return false;
      } else if(!Intrinsics.areEqual(this.isTrafficSaver, other.isTrafficSaver)) {
        return false;
      } else if(!Intrinsics.areEqual(this.isBluetooth, other.isBluetooth)) {
        return false;
      } else if(!Intrinsics.areEqual(this.bluetoothDevice, other.bluetoothDevice)) {
        return false;
      } else if(!Intrinsics.areEqual(this.volume, other.volume)) {
        return false;
      } else if(!Intrinsics.areEqual(this.battery, other.battery)) {
        return false;
      } else if(!Intrinsics.areEqual(this.isBatterySavingMode, other.isBatterySavingMode)) {
        return false;
      } else if(!Intrinsics.areEqual(this.isCharging, other.isCharging)) {
        return false;
      } else if(!Intrinsics.areEqual(this.isUsbCharging, other.isUsbCharging)) {
        return false;
      } else if(!Intrinsics.areEqual(this.frontalCameraResolution, other.frontalCameraResolution)) {
        return false;
      } else if(!Intrinsics.areEqual(this.rearCameraResolution, other.rearCameraResolution)) {
        return false;
      } else if(!Intrinsics.areEqual(this.isWatchPaired, other.isWatchPaired)) {
        return false;
      } else if(!Intrinsics.areEqual(this.isRedesign, other.isRedesign)) {
        return false;
      } else if(!Intrinsics.areEqual(this.isTalkBackEnabled, other.isTalkBackEnabled)) {
        return false;
      } else if(!Intrinsics.areEqual(this.freeSpace, other.freeSpace)) {
        return false;
      } else if(!Intrinsics.areEqual(this.startDuration, other.startDuration)) {
        return false;
      } else if(!Intrinsics.areEqual(this.memoryUsage, other.memoryUsage)) {
        return false;
      } else if(!Intrinsics.areEqual(this.diskUsagePublic, other.diskUsagePublic)) {
        return false;
      } else if(!Intrinsics.areEqual(this.diskUsagePrivate, other.diskUsagePrivate)) {
        return false;
      } else if(!Intrinsics.areEqual(this.isRtl, other.isRtl)) {
        return false;
      } else if(!Intrinsics.areEqual(this.cameraPhotoPermission, other.cameraPhotoPermission)) {
        return false;
      } else if(!Intrinsics.areEqual(this.cameraVideoPermission, other.cameraVideoPermission)) {
        return false;
      } else if(!Intrinsics.areEqual(this.microphonePermission, other.microphonePermission)) {
        return false;
      } else if(!Intrinsics.areEqual(this.appLoadingTime, other.appLoadingTime)) {
        return false;
      } else if(!Intrinsics.areEqual(this.appInitTime, other.appInitTime)) {
        return false;
      } else if(!Intrinsics.areEqual(this.appFirstScreenTime, other.appFirstScreenTime)) {
        return false;
      } else if(!Intrinsics.areEqual(this.appFirstFeedDataTime, other.appFirstFeedDataTime)) {
        return false;
      } else if(!Intrinsics.areEqual(this.appFirstFeedDataCacheTime, other.appFirstFeedDataCacheTime)) {
        return false;
      } else if(!Intrinsics.areEqual(this.appFirstFeedLoaderStartTime, other.appFirstFeedLoaderStartTime)) {
        return false;
      } else if(!Intrinsics.areEqual(this.appFirstFeedLoaderEndTime, other.appFirstFeedLoaderEndTime)) {
        return false;
      } else if(!Intrinsics.areEqual(this.appLoadWarmTimes, other.appLoadWarmTimes)) {
        return false;
      } else if(!Intrinsics.areEqual(this.appFtrFeed, other.appFtrFeed)) {
        return false;
      } else if(!Intrinsics.areEqual(this.appFtrDiscover, other.appFtrDiscover)) {
        return false;
      } else if(!Intrinsics.areEqual(this.appFtrMsg, other.appFtrMsg)) {
        return false;
      } else if(!Intrinsics.areEqual(this.appFtrMsgs, other.appFtrMsgs)) {
        return false;
      } else if(!Intrinsics.areEqual(this.appFtrFriends, other.appFtrFriends)) {
        return false;
      } else if(!Intrinsics.areEqual(this.appFtrFeedVideo, other.appFtrFeedVideo)) {
        return false;
      } else if(!Intrinsics.areEqual(this.diskUsageBundle, other.diskUsageBundle)) {
        return false;
      } else if(!Intrinsics.areEqual(this.netUsageStart, other.netUsageStart)) {
        return false;
      } else if(!Intrinsics.areEqual(this.netUsage, other.netUsage)) {
        return false;
      } else if(!Intrinsics.areEqual(this.netLoadApiCount, other.netLoadApiCount)) {
        return false;
      } else if(!Intrinsics.areEqual(this.netBackgroundTraffic, other.netBackgroundTraffic)) {
        return false;
      } else if(!Intrinsics.areEqual(this.netErrorCount, other.netErrorCount)) {
        return false;
      } else if(!Intrinsics.areEqual(this.hasAppAnr, other.hasAppAnr)) {
        return false;
      } else if(!Intrinsics.areEqual(this.appFirstLongpollConnection, other.appFirstLongpollConnection)) {
        return false;
      } else if(this.preferredSystemContentSize != other.preferredSystemContentSize) {
        return false;
      } else if(!Intrinsics.areEqual(this.installationStore, other.installationStore)) {
        return false;
      } else if(!Intrinsics.areEqual(this.networkProxyIp, other.networkProxyIp)) {
        return false;
      } else if(!Intrinsics.areEqual(this.isVpn, other.isVpn)) {
        return false;
      } else if(!Intrinsics.areEqual(this.isTablet, other.isTablet)) {
        return false;
      } else {
        // Reached only when every field compared equal.
        return true;
      }
    }
  }

  /**
   * Standard 31-based polynomial over the same 80 fields as equals, with a null field contributing
   * 0. Int arithmetic wraps on overflow, which is harmless for a hash. Worked numbers: all fields
   * null gives 0; only isTablet set to true gives Boolean.TRUE.hashCode(), 1231; only isVpn set to
   * true gives 1231 * 31 = 38161.
   */
  @Override
  public int hashCode() {
    // Each field is read into a local and hashed, with 0 standing for null, and the return
    // expression combines all of them in declaration order.
    String startTimeValue = this.startTime;
    // Declared up front at 0 and overwritten only when isTablet is non-null. This keeps the same
    // null-as-0 rule every other field follows.
    int isTabletHash = 0;
    int startTimeHash;
    if(startTimeValue == null) {
      startTimeHash = 0;
    } else {
      // String.hashCode depends only on the characters and is the same in every run; "a" hashes to
      // 97. Only the enum fields make the total differ between runs.
      startTimeHash = startTimeValue.hashCode();
    }

    // Enum.hashCode is final and identity-based, so any instance with a non-null enum field hashes
    // differently from one process to the next. Use the result only within one run and never store
    // it.
    TypeAppStarts.StartType startTypeValue = this.startType;
    int startTypeHash;
    if(startTypeValue == null) {
      startTypeHash = 0;
    } else {
      startTypeHash = startTypeValue.hashCode();
    }

    TypeAppStarts.StartMethod startMethodValue = this.startMethod;
    int startMethodHash;
    if(startMethodValue == null) {
      startMethodHash = 0;
    } else {
      startMethodHash = startMethodValue.hashCode();
    }

    String stringValue = this.pushType;
    int pushTypeHash;
    if(stringValue == null) {
      pushTypeHash = 0;
    } else {
      pushTypeHash = stringValue.hashCode();
    }

    // stringValue is reused for every String field; each check reads only the field assigned just
    // before it.
    stringValue = this.companionId;
    int companionIdHash;
    if(stringValue == null) {
      companionIdHash = 0;
    } else {
      companionIdHash = stringValue.hashCode();
    }

    stringValue = this.previousStartTime;
    int previousStartTimeHash;
    if(stringValue == null) {
      previousStartTimeHash = 0;
    } else {
      previousStartTimeHash = stringValue.hashCode();
    }

    stringValue = this.restartTime;
    int restartTimeHash;
    if(stringValue == null) {
      restartTimeHash = 0;
    } else {
      restartTimeHash = stringValue.hashCode();
    }

    stringValue = this.deviceId;
    int deviceIdHash;
    if(stringValue == null) {
      deviceIdHash = 0;
    } else {
      deviceIdHash = stringValue.hashCode();
    }

    stringValue = this.deviceBrand;
    int deviceBrandHash;
    if(stringValue == null) {
      deviceBrandHash = 0;
    } else {
      deviceBrandHash = stringValue.hashCode();
    }

    stringValue = this.deviceModel;
    int deviceModelHash;
    if(stringValue == null) {
      deviceModelHash = 0;
    } else {
      deviceModelHash = stringValue.hashCode();
    }

    Integer integerValue = this.screenW;
    int screenWHash;
    if(integerValue == null) {
      screenWHash = 0;
    } else {
      // Integer.hashCode is the value itself, so a screenW of 1080 adds 1080 before the 31
      // weighting.
      screenWHash = integerValue.hashCode();
    }

    integerValue = this.screenH;
    int screenHHash;
    if(integerValue == null) {
      screenHHash = 0;
    } else {
      screenHHash = integerValue.hashCode();
    }

    stringValue = this.os;
    int osHash;
    if(stringValue == null) {
      osHash = 0;
    } else {
      osHash = stringValue.hashCode();
    }

    stringValue = this.osVersion;
    int osVersionHash;
    if(stringValue == null) {
      osVersionHash = 0;
    } else {
      osVersionHash = stringValue.hashCode();
    }

    stringValue = this.osLanguage;
    int osLanguageHash;
    if(stringValue == null) {
      osLanguageHash = 0;
    } else {
      osLanguageHash = stringValue.hashCode();
    }

    stringValue = this.osCountry;
    int osCountryHash;
    if(stringValue == null) {
      osCountryHash = 0;
    } else {
      osCountryHash = stringValue.hashCode();
    }

    // Boolean.hashCode is 1231 for true and 1237 for false, so true, false and null (0) all hash
    // differently.
    Boolean booleanValue = this.isRooted;
    int isRootedHash;
    if(booleanValue == null) {
      isRootedHash = 0;
    } else {
      isRootedHash = booleanValue.hashCode();
    }

    integerValue = this.buildNumber;
    int buildNumberHash;
    if(integerValue == null) {
      buildNumberHash = 0;
    } else {
      buildNumberHash = integerValue.hashCode();
    }

    stringValue = this.appLanguage;
    int appLanguageHash;
    if(stringValue == null) {
      appLanguageHash = 0;
    } else {
      appLanguageHash = stringValue.hashCode();
    }

    booleanValue = this.arePushesEnabled;
    int arePushesEnabledHash;
    if(booleanValue == null) {
      arePushesEnabledHash = 0;
    } else {
      arePushesEnabledHash = booleanValue.hashCode();
    }

    booleanValue = this.areContactsImported;
    int areContactsImportedHash;
    if(booleanValue == null) {
      areContactsImportedHash = 0;
    } else {
      areContactsImportedHash = booleanValue.hashCode();
    }

    booleanValue = this.areContactsSynced;
    int areContactsSyncedHash;
    if(booleanValue == null) {
      areContactsSyncedHash = 0;
    } else {
      areContactsSyncedHash = booleanValue.hashCode();
    }

    stringValue = this.theme;
    int themeHash;
    if(stringValue == null) {
      themeHash = 0;
    } else {
      themeHash = stringValue.hashCode();
    }

    TypeAppStarts.SystemTheme systemThemeValue = this.systemTheme;
    int systemThemeHash;
    if(systemThemeValue == null) {
      systemThemeHash = 0;
    } else {
      systemThemeHash = systemThemeValue.hashCode();
    }

    stringValue = this.geoState;
    int geoStateHash;
    if(stringValue == null) {
      geoStateHash = 0;
    } else {
      geoStateHash = stringValue.hashCode();
    }

    // Float.hashCode is based on floatToIntBits, which matches the bit-pattern rule Float.equals
    // uses.
    Float floatValue = this.geoLat;
    int geoLatHash;
    if(floatValue == null) {
      geoLatHash = 0;
    } else {
      geoLatHash = floatValue.hashCode();
    }

    floatValue = this.geoLon;
    int geoLonHash;
    if(floatValue == null) {
      geoLonHash = 0;
    } else {
      geoLonHash = floatValue.hashCode();
    }

    integerValue = this.brightness;
    int brightnessHash;
    if(integerValue == null) {
      brightnessHash = 0;
    } else {
      brightnessHash = integerValue.hashCode();
    }

    booleanValue = this.isWifi;
    int isWifiHash;
    if(booleanValue == null) {
      isWifiHash = 0;
    } else {
      isWifiHash = booleanValue.hashCode();
    }

    // Raw List type; List.hashCode combines element hashes in order, so it agrees with the ordered
    // equality used in equals.
    List listValue = this.networkOperators;
    int networkOperatorsHash;
    if(listValue == null) {
      networkOperatorsHash = 0;
    } else {
      networkOperatorsHash = listValue.hashCode();
    }

    booleanValue = this.isRoaming;
    int isRoamingHash;
    if(booleanValue == null) {
      isRoamingHash = 0;
    } else {
      isRoamingHash = booleanValue.hashCode();
    }

    booleanValue = this.isTrafficSaver;
    int isTrafficSaverHash;
    if(booleanValue == null) {
      isTrafficSaverHash = 0;
    } else {
      isTrafficSaverHash = booleanValue.hashCode();
    }

    booleanValue = this.isBluetooth;
    int isBluetoothHash;
    if(booleanValue == null) {
      isBluetoothHash = 0;
    } else {
      isBluetoothHash = booleanValue.hashCode();
    }

    stringValue = this.bluetoothDevice;
    int bluetoothDeviceHash;
    if(stringValue == null) {
      bluetoothDeviceHash = 0;
    } else {
      bluetoothDeviceHash = stringValue.hashCode();
    }

    integerValue = this.volume;
    int volumeHash;
    if(integerValue == null) {
      volumeHash = 0;
    } else {
      volumeHash = integerValue.hashCode();
    }

    integerValue = this.battery;
    int batteryHash;
    if(integerValue == null) {
      batteryHash = 0;
    } else {
      batteryHash = integerValue.hashCode();
    }

    booleanValue = this.isBatterySavingMode;
    int isBatterySavingModeHash;
    if(booleanValue == null) {
      isBatterySavingModeHash = 0;
    } else {
      isBatterySavingModeHash = booleanValue.hashCode();
    }

    booleanValue = this.isCharging;
    int isChargingHash;
    if(booleanValue == null) {
      isChargingHash = 0;
    } else {
      isChargingHash = booleanValue.hashCode();
    }

    booleanValue = this.isUsbCharging;
    int isUsbChargingHash;
    if(booleanValue == null) {
      isUsbChargingHash = 0;
    } else {
      isUsbChargingHash = booleanValue.hashCode();
    }

    integerValue = this.frontalCameraResolution;
    int frontalCameraResolutionHash;
    if(integerValue == null) {
      frontalCameraResolutionHash = 0;
    } else {
      frontalCameraResolutionHash = integerValue.hashCode();
    }

    integerValue = this.rearCameraResolution;
    int rearCameraResolutionHash;
    if(integerValue == null) {
      rearCameraResolutionHash = 0;
    } else {
      rearCameraResolutionHash = integerValue.hashCode();
    }

    booleanValue = this.isWatchPaired;
    int isWatchPairedHash;
    if(booleanValue == null) {
      isWatchPairedHash = 0;
    } else {
      isWatchPairedHash = booleanValue.hashCode();
    }

    booleanValue = this.isRedesign;
    int isRedesignHash;
    if(booleanValue == null) {
      isRedesignHash = 0;
    } else {
      isRedesignHash = booleanValue.hashCode();
    }

    booleanValue = this.isTalkBackEnabled;
    int isTalkBackEnabledHash;
    if(booleanValue == null) {
      isTalkBackEnabledHash = 0;
    } else {
      isTalkBackEnabledHash = booleanValue.hashCode();
    }

    integerValue = this.freeSpace;
    int freeSpaceHash;
    if(integerValue == null) {
      freeSpaceHash = 0;
    } else {
      freeSpaceHash = integerValue.hashCode();
    }

    integerValue = this.startDuration;
    int startDurationHash;
    if(integerValue == null) {
      startDurationHash = 0;
    } else {
      startDurationHash = integerValue.hashCode();
    }

    integerValue = this.memoryUsage;
    int memoryUsageHash;
    if(integerValue == null) {
      memoryUsageHash = 0;
    } else {
      memoryUsageHash = integerValue.hashCode();
    }

    integerValue = this.diskUsagePublic;
    int diskUsagePublicHash;
    if(integerValue == null) {
      diskUsagePublicHash = 0;
    } else {
      diskUsagePublicHash = integerValue.hashCode();
    }

    integerValue = this.diskUsagePrivate;
    int diskUsagePrivateHash;
    if(integerValue == null) {
      diskUsagePrivateHash = 0;
    } else {
      diskUsagePrivateHash = integerValue.hashCode();
    }

    booleanValue = this.isRtl;
    int isRtlHash;
    if(booleanValue == null) {
      isRtlHash = 0;
    } else {
      isRtlHash = booleanValue.hashCode();
    }

    stringValue = this.cameraPhotoPermission;
    int cameraPhotoPermissionHash;
    if(stringValue == null) {
      cameraPhotoPermissionHash = 0;
    } else {
      cameraPhotoPermissionHash = stringValue.hashCode();
    }

    stringValue = this.cameraVideoPermission;
    int cameraVideoPermissionHash;
    if(stringValue == null) {
      cameraVideoPermissionHash = 0;
    } else {
      cameraVideoPermissionHash = stringValue.hashCode();
    }

    stringValue = this.microphonePermission;
    int microphonePermissionHash;
    if(stringValue == null) {
      microphonePermissionHash = 0;
    } else {
      microphonePermissionHash = stringValue.hashCode();
    }

    stringValue = this.appLoadingTime;
    int appLoadingTimeHash;
    if(stringValue == null) {
      appLoadingTimeHash = 0;
    } else {
      appLoadingTimeHash = stringValue.hashCode();
    }

    stringValue = this.appInitTime;
    int appInitTimeHash;
    if(stringValue == null) {
      appInitTimeHash = 0;
    } else {
      appInitTimeHash = stringValue.hashCode();
    }

    stringValue = this.appFirstScreenTime;
    int appFirstScreenTimeHash;
    if(stringValue == null) {
      appFirstScreenTimeHash = 0;
    } else {
      appFirstScreenTimeHash = stringValue.hashCode();
    }

    stringValue = this.appFirstFeedDataTime;
    int appFirstFeedDataTimeHash;
    if(stringValue == null) {
      appFirstFeedDataTimeHash = 0;
    } else {
      appFirstFeedDataTimeHash = stringValue.hashCode();
    }

    stringValue = this.appFirstFeedDataCacheTime;
    int appFirstFeedDataCacheTimeHash;
    if(stringValue == null) {
      appFirstFeedDataCacheTimeHash = 0;
    } else {
      appFirstFeedDataCacheTimeHash = stringValue.hashCode();
    }

    stringValue = this.appFirstFeedLoaderStartTime;
    int appFirstFeedLoaderStartTimeHash;
    if(stringValue == null) {
      appFirstFeedLoaderStartTimeHash = 0;
    } else {
      appFirstFeedLoaderStartTimeHash = stringValue.hashCode();
    }

    stringValue = this.appFirstFeedLoaderEndTime;
    int appFirstFeedLoaderEndTimeHash;
    if(stringValue == null) {
      appFirstFeedLoaderEndTimeHash = 0;
    } else {
      appFirstFeedLoaderEndTimeHash = stringValue.hashCode();
    }

    listValue = this.appLoadWarmTimes;
    int appLoadWarmTimesHash;
    if(listValue == null) {
      appLoadWarmTimesHash = 0;
    } else {
      // List.hashCode starts at 1 and folds each element as 31 * h + e, so [5] hashes to 31 + 5 =
      // 36 and an empty list to 1, which keeps it apart from null's 0.
      appLoadWarmTimesHash = listValue.hashCode();
    }

    integerValue = this.appFtrFeed;
    int appFtrFeedHash;
    if(integerValue == null) {
      appFtrFeedHash = 0;
    } else {
      appFtrFeedHash = integerValue.hashCode();
    }

    integerValue = this.appFtrDiscover;
    int appFtrDiscoverHash;
    if(integerValue == null) {
      appFtrDiscoverHash = 0;
    } else {
      appFtrDiscoverHash = integerValue.hashCode();
    }

    integerValue = this.appFtrMsg;
    int appFtrMsgHash;
    if(integerValue == null) {
      appFtrMsgHash = 0;
    } else {
      appFtrMsgHash = integerValue.hashCode();
    }

    integerValue = this.appFtrMsgs;
    int appFtrMsgsHash;
    if(integerValue == null) {
      appFtrMsgsHash = 0;
    } else {
      appFtrMsgsHash = integerValue.hashCode();
    }

    integerValue = this.appFtrFriends;
    int appFtrFriendsHash;
    if(integerValue == null) {
      appFtrFriendsHash = 0;
    } else {
      appFtrFriendsHash = integerValue.hashCode();
    }

    integerValue = this.appFtrFeedVideo;
    int appFtrFeedVideoHash;
    if(integerValue == null) {
      appFtrFeedVideoHash = 0;
    } else {
      appFtrFeedVideoHash = integerValue.hashCode();
    }

    integerValue = this.diskUsageBundle;
    int diskUsageBundleHash;
    if(integerValue == null) {
      diskUsageBundleHash = 0;
    } else {
      diskUsageBundleHash = integerValue.hashCode();
    }

    stringValue = this.netUsageStart;
    int netUsageStartHash;
    if(stringValue == null) {
      netUsageStartHash = 0;
    } else {
      netUsageStartHash = stringValue.hashCode();
    }

    stringValue = this.netUsage;
    int netUsageHash;
    if(stringValue == null) {
      netUsageHash = 0;
    } else {
      netUsageHash = stringValue.hashCode();
    }

    integerValue = this.netLoadApiCount;
    int netLoadApiCountHash;
    if(integerValue == null) {
      netLoadApiCountHash = 0;
    } else {
      netLoadApiCountHash = integerValue.hashCode();
    }

    stringValue = this.netBackgroundTraffic;
    int netBackgroundTrafficHash;
    if(stringValue == null) {
      netBackgroundTrafficHash = 0;
    } else {
      netBackgroundTrafficHash = stringValue.hashCode();
    }

    integerValue = this.netErrorCount;
    int netErrorCountHash;
    if(integerValue == null) {
      netErrorCountHash = 0;
    } else {
      netErrorCountHash = integerValue.hashCode();
    }

    booleanValue = this.hasAppAnr;
    int hasAppAnrHash;
    if(booleanValue == null) {
      hasAppAnrHash = 0;
    } else {
      hasAppAnrHash = booleanValue.hashCode();
    }

    stringValue = this.appFirstLongpollConnection;
    int appFirstLongpollConnectionHash;
    if(stringValue == null) {
      appFirstLongpollConnectionHash = 0;
    } else {
      appFirstLongpollConnectionHash = stringValue.hashCode();
    }

    TypeAppStarts.PreferredSystemContentSize contentSizeValue = this.preferredSystemContentSize;
    int preferredSystemContentSizeHash;
    if(contentSizeValue == null) {
      preferredSystemContentSizeHash = 0;
    } else {
      preferredSystemContentSizeHash = contentSizeValue.hashCode();
    }

    stringValue = this.installationStore;
    int installationStoreHash;
    if(stringValue == null) {
      installationStoreHash = 0;
    } else {
      installationStoreHash = stringValue.hashCode();
    }

    stringValue = this.networkProxyIp;
    int networkProxyIpHash;
    if(stringValue == null) {
      networkProxyIpHash = 0;
    } else {
      networkProxyIpHash = stringValue.hashCode();
    }

    booleanValue = this.isVpn;
    int isVpnHash;
    if(booleanValue == null) {
      isVpnHash = 0;
    } else {
      isVpnHash = booleanValue.hashCode();
    }

    booleanValue = this.isTablet;
    // Inverted test compared with the other fields, since the 0 default was already set above.
    if(booleanValue != null) {
      // With only isTablet set, the result is 1231 for true and 1237 for false, because no factor
      // of 31 follows the last field.
      isTabletHash = booleanValue.hashCode();
    }

    // Expands to ((h0 * 31 + h1) * 31 + h2) ..., so the first field ends up multiplied by 31 to
    // the 79th power, wrapped to int. Any fixed order stays consistent with equals, but changing
    // the order or the field set changes every hash value.
    return ((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((((startTimeHash * 31 + startTypeHash) * 31 + startMethodHash) * 31 + pushTypeHash) * 31 + companionIdHash) * 31 + previousStartTimeHash) * 31 + restartTimeHash) * 31 + deviceIdHash) * 31 + deviceBrandHash) * 31 + deviceModelHash) * 31 + screenWHash) * 31 + screenHHash) * 31 + osHash) * 31 + osVersionHash) * 31 + osLanguageHash) * 31 + osCountryHash) * 31 + isRootedHash) * 31 + buildNumberHash) * 31 + appLanguageHash) * 31 + arePushesEnabledHash) * 31 + areContactsImportedHash) * 31 + areContactsSyncedHash) * 31 + themeHash) * 31 + systemThemeHash) * 31 + geoStateHash) * 31 + geoLatHash) * 31 + geoLonHash) * 31 + brightnessHash) * 31 + isWifiHash) * 31 + networkOperatorsHash) * 31 + isRoamingHash) * 31 + isTrafficSaverHash) * 31 + isBluetoothHash) * 31 + bluetoothDeviceHash) * 31 + volumeHash) * 31 + batteryHash) * 31 + isBatterySavingModeHash) * 31 + isChargingHash) * 31 + isUsbChargingHash) * 31 + frontalCameraResolutionHash) * 31 + rearCameraResolutionHash) * 31 + isWatchPairedHash) * 31 + isRedesignHash) * 31 + isTalkBackEnabledHash) * 31 + freeSpaceHash) * 31 + startDurationHash) * 31 + memoryUsageHash) * 31 + diskUsagePublicHash) * 31 + diskUsagePrivateHash) * 31 + isRtlHash) * 31 + cameraPhotoPermissionHash) * 31 + cameraVideoPermissionHash) * 31 + microphonePermissionHash) * 31 + appLoadingTimeHash) * 31 + appInitTimeHash) * 31 + appFirstScreenTimeHash) * 31 + appFirstFeedDataTimeHash) * 31 + appFirstFeedDataCacheTimeHash) * 31 + appFirstFeedLoaderStartTimeHash) * 31 + appFirstFeedLoaderEndTimeHash) * 31 + appLoadWarmTimesHash) * 31 + appFtrFeedHash) * 31 + appFtrDiscoverHash) * 31 + appFtrMsgHash) * 31 + appFtrMsgsHash) * 31 + appFtrFriendsHash) * 31 + appFtrFeedVideoHash) * 31 + diskUsageBundleHash) * 31 + netUsageStartHash) * 31 + netUsageHash) * 31 + netLoadApiCountHash) * 31 + netBackgroundTrafficHash) * 31 + netErrorCountHash) * 31 + hasAppAnrHash) * 31 + appFirstLongpollConnectionHash) * 31 + preferredSystemContentSizeHash) * 31 + installationStoreHash) * 31 + networkProxyIpHash) * 31 + isVpnHash) * 31 + isTabletHash;
  }

  /**
   * Builds "TypeAppStarts(startTime=..., startType=..., ...)" with every field in declaration
   * order, closed by ")". The "SchemeStat$" prefix of the class name does not appear. Null values
   * print as "null" through StringBuilder.append.
   */
  @Override
  public String toString() {
    // Fields are copied into locals first; the output is the same as reading the fields directly.
    String startTime = this.startTime;
    TypeAppStarts.StartType startType = this.startType;
    TypeAppStarts.StartMethod startMethod = this.startMethod;
    String pushType = this.pushType;
    String companionId = this.companionId;
    String previousStartTime = this.previousStartTime;
    String restartTime = this.restartTime;
    String deviceId = this.deviceId;
    String deviceBrand = this.deviceBrand;
    String deviceModel = this.deviceModel;
    Integer screenW = this.screenW;
    Integer screenH = this.screenH;
    String os = this.os;
    String osVersion = this.osVersion;
    String osLanguage = this.osLanguage;
    String osCountry = this.osCountry;
    Boolean isRooted = this.isRooted;
    Integer buildNumber = this.buildNumber;
    String appLanguage = this.appLanguage;
    Boolean arePushesEnabled = this.arePushesEnabled;
    Boolean areContactsImported = this.areContactsImported;
    Boolean areContactsSynced = this.areContactsSynced;
    String theme = this.theme;
    TypeAppStarts.SystemTheme systemTheme = this.systemTheme;
    String geoState = this.geoState;
    Float geoLat = this.geoLat;
    Float geoLon = this.geoLon;
    Integer brightness = this.brightness;
    Boolean isWifi = this.isWifi;
    List<String> networkOperators = this.networkOperators;
    Boolean isRoaming = this.isRoaming;
    Boolean isTrafficSaver = this.isTrafficSaver;
    Boolean isBluetooth = this.isBluetooth;
    String bluetoothDevice = this.bluetoothDevice;
    Integer volume = this.volume;
    Integer battery = this.battery;
    Boolean isBatterySavingMode = this.isBatterySavingMode;
    Boolean isCharging = this.isCharging;
    Boolean isUsbCharging = this.isUsbCharging;
    Integer frontalCameraResolution = this.frontalCameraResolution;
    Integer rearCameraResolution = this.rearCameraResolution;
    Boolean isWatchPaired = this.isWatchPaired;
    Boolean isRedesign = this.isRedesign;
    Boolean isTalkBackEnabled = this.isTalkBackEnabled;
    Integer freeSpace = this.freeSpace;
    Integer startDuration = this.startDuration;
    Integer memoryUsage = this.memoryUsage;
    Integer diskUsagePublic = this.diskUsagePublic;
    Integer diskUsagePrivate = this.diskUsagePrivate;
    Boolean isRtl = this.isRtl;
    String cameraPhotoPermission = this.cameraPhotoPermission;
    String cameraVideoPermission = this.cameraVideoPermission;
    String microphonePermission = this.microphonePermission;
    String appLoadingTime = this.appLoadingTime;
    String appInitTime = this.appInitTime;
    String appFirstScreenTime = this.appFirstScreenTime;
    String appFirstFeedDataTime = this.appFirstFeedDataTime;
    String appFirstFeedDataCacheTime = this.appFirstFeedDataCacheTime;
    String appFirstFeedLoaderStartTime = this.appFirstFeedLoaderStartTime;
    String appFirstFeedLoaderEndTime = this.appFirstFeedLoaderEndTime;
    List<Integer> appLoadWarmTimes = this.appLoadWarmTimes;
    Integer appFtrFeed = this.appFtrFeed;
    Integer appFtrDiscover = this.appFtrDiscover;
    Integer appFtrMsg = this.appFtrMsg;
    Integer appFtrMsgs = this.appFtrMsgs;
    Integer appFtrFriends = this.appFtrFriends;
    Integer appFtrFeedVideo = this.appFtrFeedVideo;
    Integer diskUsageBundle = this.diskUsageBundle;
    String netUsageStart = this.netUsageStart;
    String netUsage = this.netUsage;
    Integer netLoadApiCount = this.netLoadApiCount;
    String netBackgroundTraffic = this.netBackgroundTraffic;
    Integer netErrorCount = this.netErrorCount;
    Boolean hasAppAnr = this.hasAppAnr;
    String appFirstLongpollConnection = this.appFirstLongpollConnection;
    TypeAppStarts.PreferredSystemContentSize preferredSystemContentSize = this.preferredSystemContentSize;
    String installationStore = this.installationStore;
    String networkProxyIp = this.networkProxyIp;
    Boolean isVpn = this.isVpn;
    Boolean isTablet = this.isTablet;
    StringBuilder builder = new StringBuilder();
    // Labels and values alternate, and each label is the field name followed by "=", so the output
    // reads startTime=null when nothing is set.
    builder.append("TypeAppStarts(startTime=");
    builder.append(startTime);
    builder.append(", startType=");
    // Enums print their constant name, such as COLD, not their JSON value "cold".
    builder.append(startType);
    builder.append(", startMethod=");
    builder.append(startMethod);
    builder.append(", pushType=");
    builder.append(pushType);
    builder.append(", companionId=");
    // Arguments run value, label, value, label. Each call passes the label for the field that
    // comes next, and the next statement supplies that field's value. When editing, keep each
    // label paired with its own field, or names and values shift out of line.
    MessageUtils.appendFourVoid(builder, companionId, ", previousStartTime=", previousStartTime, ", restartTime=");
    MessageUtils.appendFourVoid(builder, restartTime, ", deviceId=", deviceId, ", deviceBrand=");
    MessageUtils.appendFourVoid(builder, deviceBrand, ", deviceModel=", deviceModel, ", screenW=");
    // Boxed numbers print their value, such as 1080, or "null" when absent.
    builder.append(screenW);
    builder.append(", screenH=");
    builder.append(screenH);
    builder.append(", os=");
    MessageUtils.appendFourVoid(builder, os, ", osVersion=", osVersion, ", osLanguage=");
    MessageUtils.appendFourVoid(builder, osLanguage, ", osCountry=", osCountry, ", isRooted=");
    builder.append(isRooted);
    builder.append(", buildNumber=");
    builder.append(buildNumber);
    builder.append(", appLanguage=");
    builder.append(appLanguage);
    builder.append(", arePushesEnabled=");
    builder.append(arePushesEnabled);
    builder.append(", areContactsImported=");
    builder.append(areContactsImported);
    builder.append(", areContactsSynced=");
    builder.append(areContactsSynced);
    builder.append(", theme=");
    builder.append(theme);
    builder.append(", systemTheme=");
    builder.append(systemTheme);
    builder.append(", geoState=");
    builder.append(geoState);
    builder.append(", geoLat=");
    // A Float prints through Float.toString, so 55.5f shows as 55.5.
    builder.append(geoLat);
    builder.append(", geoLon=");
    builder.append(geoLon);
    builder.append(", brightness=");
    builder.append(brightness);
    builder.append(", isWifi=");
    builder.append(isWifi);
    builder.append(", networkOperators=");
    // Lists print through their own toString, for example [a, b].
    builder.append(networkOperators);
    builder.append(", isRoaming=");
    builder.append(isRoaming);
    builder.append(", isTrafficSaver=");
    builder.append(isTrafficSaver);
    builder.append(", isBluetooth=");
    builder.append(isBluetooth);
    builder.append(", bluetoothDevice=");
    builder.append(bluetoothDevice);
    builder.append(", volume=");
    builder.append(volume);
    builder.append(", battery=");
    builder.append(battery);
    builder.append(", isBatterySavingMode=");
    builder.append(isBatterySavingMode);
    builder.append(", isCharging=");
    builder.append(isCharging);
    builder.append(", isUsbCharging=");
    builder.append(isUsbCharging);
    builder.append(", frontalCameraResolution=");
    builder.append(frontalCameraResolution);
    builder.append(", rearCameraResolution=");
    builder.append(rearCameraResolution);
    builder.append(", isWatchPaired=");
    builder.append(isWatchPaired);
    builder.append(", isRedesign=");
    builder.append(isRedesign);
    builder.append(", isTalkBackEnabled=");
    builder.append(isTalkBackEnabled);
    builder.append(", freeSpace=");
    builder.append(freeSpace);
    builder.append(", startDuration=");
    builder.append(startDuration);
    builder.append(", memoryUsage=");
    builder.append(memoryUsage);
    builder.append(", diskUsagePublic=");
    builder.append(diskUsagePublic);
    builder.append(", diskUsagePrivate=");
    builder.append(diskUsagePrivate);
    builder.append(", isRtl=");
    builder.append(isRtl);
    builder.append(", cameraPhotoPermission=");
    // Same pairing as above: this call covers cameraPhotoPermission and cameraVideoPermission and
    // passes the microphonePermission label, which the next call starts from.
    MessageUtils.appendFourVoid(builder, cameraPhotoPermission, ", cameraVideoPermission=", cameraVideoPermission, ", microphonePermission=");
    MessageUtils.appendFourVoid(builder, microphonePermission, ", appLoadingTime=", appLoadingTime, ", appInitTime=");
    MessageUtils.appendFourVoid(builder, appInitTime, ", appFirstScreenTime=", appFirstScreenTime, ", appFirstFeedDataTime=");
    MessageUtils.appendFourVoid(builder, appFirstFeedDataTime, ", appFirstFeedDataCacheTime=", appFirstFeedDataCacheTime, ", appFirstFeedLoaderStartTime=");
    MessageUtils.appendFourVoid(builder, appFirstFeedLoaderStartTime, ", appFirstFeedLoaderEndTime=", appFirstFeedLoaderEndTime, ", appLoadWarmTimes=");
    // The list prints through its own toString, so an empty list shows as [] and a null one as
    // null.
    builder.append(appLoadWarmTimes);
    builder.append(", appFtrFeed=");
    builder.append(appFtrFeed);
    builder.append(", appFtrDiscover=");
    builder.append(appFtrDiscover);
    builder.append(", appFtrMsg=");
    builder.append(appFtrMsg);
    builder.append(", appFtrMsgs=");
    builder.append(appFtrMsgs);
    builder.append(", appFtrFriends=");
    builder.append(appFtrFriends);
    builder.append(", appFtrFeedVideo=");
    builder.append(appFtrFeedVideo);
    builder.append(", diskUsageBundle=");
    builder.append(diskUsageBundle);
    builder.append(", netUsageStart=");
    // Covers netUsageStart and netUsage, then passes the netLoadApiCount label, which the
    // following append fills.
    MessageUtils.appendFourVoid(builder, netUsageStart, ", netUsage=", netUsage, ", netLoadApiCount=");
    builder.append(netLoadApiCount);
    builder.append(", netBackgroundTraffic=");
    builder.append(netBackgroundTraffic);
    builder.append(", netErrorCount=");
    builder.append(netErrorCount);
    builder.append(", hasAppAnr=");
    builder.append(hasAppAnr);
    builder.append(", appFirstLongpollConnection=");
    builder.append(appFirstLongpollConnection);
    builder.append(", preferredSystemContentSize=");
    builder.append(preferredSystemContentSize);
    builder.append(", installationStore=");
    // Covers installationStore and networkProxyIp, then passes the isVpn label, which the
    // following append fills.
    MessageUtils.appendFourVoid(builder, installationStore, ", networkProxyIp=", networkProxyIp, ", isVpn=");
    builder.append(isVpn);
    builder.append(", isTablet=");
    builder.append(isTablet);
    // The closing parenthesis ends the single line; no field adds a line break.
    builder.append(")");
    return builder.toString();
  }

  /**
   * Gson writes the annotation strings, so SMALL goes out as "small". The Java names and the order
   * of constants can change without changing JSON, but the strings cannot.
   */
  public static enum PreferredSystemContentSize {
    @SerializedName("small")
    SMALL,
    @SerializedName("medium")
    MEDIUM,
    @SerializedName("large")
    LARGE,
    @SerializedName("huge")
    HUGE;

    PreferredSystemContentSize() {
    }
  }

  /**
   * The JSON values are the lowercase annotation strings; a read that matches none of them yields
   * null.
   */
  public static enum StartMethod {
    /**
     * A read of "Push" or "PUSH" gives null, since only the exact lowercase strings match.
     */
    @SerializedName("springboard")
    SPRINGBOARD,
    @SerializedName("push")
    PUSH,
    @SerializedName("companion")
    COMPANION;

    StartMethod() {
    }
  }

  /**
   * Two constants only. Any other theme string arriving in JSON reads back as null rather than
   * failing.
   */
  public static enum SystemTheme {
    @SerializedName("dark")
    DARK,
    @SerializedName("light")
    LIGHT;

    SystemTheme() {
    }
  }

  /**
   * The JSON values are "cold" and "daily"; any other string reads back as null.
   */
  public static enum StartType {
    /**
     * Renaming these Java constants leaves the JSON unchanged, because only the annotation strings
     * are written and read.
     */
    @SerializedName("cold")
    COLD,
    @SerializedName("daily")
    DAILY;

    StartType() {
    }
  }
}
}
