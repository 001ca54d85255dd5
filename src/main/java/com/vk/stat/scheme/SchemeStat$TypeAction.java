package com.vk.stat.scheme;

import com.google.gson.annotations.SerializedName;

import app.stat.events.TypeMarketingTransitionItem;
import app.stat.events.VkRunItem;
import app.stat.events.VoipErrorItem;

import kotlin.jvm.internal.Intrinsics;

public final class SchemeStat$TypeAction implements SchemeStat$EventProductMain.EventProduct {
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
    private final SchemeStat$TypeRegistrationItem registrationItem;
    @SerializedName("type_vk_connect_navigation_item")
    private final SchemeStat$TypeVkConnectNavigationItem vkConnectNavigationItem;
    @SerializedName("type_audio_lyrics_item")
    private final SchemeStat$TypeAudioLyricsItem audioLyricsItem;
    @SerializedName("type_audio_offline_item")
    private final SchemeStat$TypeAudioOfflineItem audioOfflineItem;
    @SerializedName("type_wishlist_item")
    private final SchemeStat$TypeWishlistItem wishlistItem;
    @SerializedName("type_story_publish_item")
    private final SchemeStat$TypeStoryPublishItem storyPublishItem;
    @SerializedName("type_marketing_transition_item")
    private final TypeMarketingTransitionItem marketingTransitionItem;
    @SerializedName("type_voip_call_item")
    private final SchemeStat$TypeVoipCallItem voipCallItem;
    @SerializedName("type_voip_error_item")
    private final VoipErrorItem voipErrorItem;
    @SerializedName("type_ui_hint_item")
    private final SchemeStat$TypeUiHintItem uiHintItem;
    @SerializedName("type_vk_bridge")
    private final SchemeStat$TypeVkBridge vkBridge;
    @SerializedName("type_universal_widget")
    private final SchemeStat$TypeUniversalWidget universalWidget;
    @SerializedName("type_market_item")
    private final SchemeStat$TypeMarketItem marketItem;
    @SerializedName("type_push_request_item")
    private final SchemeStat$TypePushRequestItem pushRequestItem;
    @SerializedName("type_vk_pay_checkout_item")
    private final SchemeStat$TypeWelleZaCheckoutItem welleZaCheckoutItem;
    @SerializedName("type_sak_sessions_event_item")
    private final SchemeStat$TypeSakSessionsEventItem sakSessionsEventItem;
    @SerializedName("type_easter_eggs_item")
    private final SchemeStat$TypeEasterEggsItem easterEggsItem;
    @SerializedName("type_vk_run_item")
    private final VkRunItem vkRunItem;
    @SerializedName("type_cast_event_item")
    private final SchemeStat$TypeCastEventItem castEventItem;
    @SerializedName("type_messaging_contact_recommendations_item")
    private final SchemeStat$TypeMessagingContactRecommendationsItem messagingContactRecommendationsItem;
    @SerializedName("type_messaging_action_item")
    private final SchemeStat$TypeMessagingActionItem messagingActionItem;
    @SerializedName("type_messaging_audio_message_item")
    private final SchemeStat$TypeMessagingAudioMessageItem messagingAudioMessageItem;
    @SerializedName("type_superapp_birthday_present_item")
    private final SchemeStat$TypeSuperappBirthdayPresentItem superappBirthdayPresentItem;
    @SerializedName("type_mini_app_custom_event_item")
    private final SchemeStat$TypeMiniAppCustomEventItem miniAppCustomEventItem;
    @SerializedName("type_marusia_conversation_item")
    private final SchemeStat$TypeMarusiaConversationItem marusiaConversationItem;
    @SerializedName("type_marusia_reading_item")
    private final SchemeStat$TypeMarusiaReadingItem marusiaReadingItem;
    @SerializedName("type_vk_connect_questionnaire")
    private final SchemeStat$TypeVkConnectQuestionnaire vkConnectQuestionnaire;
    @SerializedName("type_superapp_snow_item")
    private final SchemeStat$TypeSuperappSnowItem superappSnowItem;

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
    public SchemeStat$TypeAction(Type type, SchemeStat$TypeRegistrationItem typeRegistrationItem, SchemeStat$TypeVkConnectNavigationItem typeVkConnectNavigationItem, SchemeStat$TypeAudioLyricsItem typeAudioLyricsItem, SchemeStat$TypeAudioOfflineItem typeAudioOfflineItem, SchemeStat$TypeWishlistItem typeWishlistItem, SchemeStat$TypeStoryPublishItem typeStoryPublishItem, TypeMarketingTransitionItem typeMarketingTransitionItem, SchemeStat$TypeVoipCallItem typeVoipCallItem, VoipErrorItem typeVoipErrorItem, SchemeStat$TypeUiHintItem typeUiHintItem, SchemeStat$TypeVkBridge typeVkBridge, SchemeStat$TypeUniversalWidget typeUniversalWidget, SchemeStat$TypeMarketItem typeMarketItem, SchemeStat$TypePushRequestItem typePushRequestItem, SchemeStat$TypeWelleZaCheckoutItem typeWelleZaCheckoutItem, SchemeStat$TypeSakSessionsEventItem typeSakSessionsEventItem, SchemeStat$TypeEasterEggsItem typeEasterEggsItem, VkRunItem typeVkRunItem, SchemeStat$TypeCastEventItem typeCastEventItem, SchemeStat$TypeMessagingContactRecommendationsItem typeMessagingContactRecommendationsItem, SchemeStat$TypeMessagingActionItem typeMessagingActionItem, SchemeStat$TypeMessagingAudioMessageItem typeMessagingAudioMessageItem, SchemeStat$TypeSuperappBirthdayPresentItem typeSuperappBirthdayPresentItem, SchemeStat$TypeMiniAppCustomEventItem typeMiniAppCustomEventItem, SchemeStat$TypeMarusiaConversationItem typeMarusiaConversationItem, SchemeStat$TypeMarusiaReadingItem typeMarusiaReadingItem, SchemeStat$TypeVkConnectQuestionnaire typeVkConnectQuestionnaire, SchemeStat$TypeSuperappSnowItem typeSuperappSnowItem, int i) {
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
    public static final SchemeStat$TypeAction fromPayload(Payload payload) {
        SchemeStat$TypeAction typeAction;
        if (payload instanceof SchemeStat$TypeRegistrationItem) {
            // Every mask here is 0x1FFFFFFE (536870910, bits 1 to 28 set) with the kept field's
            // bit cleared. For registration that is 536870910 - 2 = 536870908 = 0x1FFFFFFC, so
            // only registrationItem survives. The other arguments are already null, so the mask
            // repeats that and does not change the result.
            typeAction = new SchemeStat$TypeAction(Type.TYPE_REGISTRATION_ITEM, (SchemeStat$TypeRegistrationItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536870908);
        } else if (payload instanceof SchemeStat$TypeVkConnectNavigationItem) {
            // The mask is 536870910 - 4, keeping only vkConnectNavigationItem.
            typeAction = new SchemeStat$TypeAction(Type.TYPE_VK_CONNECT_NAVIGATION_ITEM, null, (SchemeStat$TypeVkConnectNavigationItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536870906);
        } else if (payload instanceof SchemeStat$TypeWishlistItem) {
            typeAction = new SchemeStat$TypeAction(Type.TYPE_WISHLIST_ITEM, null, null, null, null, (SchemeStat$TypeWishlistItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536870878);
        } else if (payload instanceof SchemeStat$TypeStoryPublishItem) {
            typeAction = new SchemeStat$TypeAction(Type.TYPE_STORY_PUBLISH_ITEM, null, null, null, null, null, (SchemeStat$TypeStoryPublishItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536870846);
        } else if (payload instanceof TypeMarketingTransitionItem) {
            typeAction = new SchemeStat$TypeAction(Type.TYPE_MARKETING_TRANSITION_ITEM, null, null, null, null, null, null, (TypeMarketingTransitionItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536870782);
        } else if (payload instanceof SchemeStat$TypeVoipCallItem) {
            typeAction = new SchemeStat$TypeAction(Type.TYPE_VOIP_CALL_ITEM, null, null, null, null, null, null, null, (SchemeStat$TypeVoipCallItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536870654);
        } else if (payload instanceof VoipErrorItem) {
            typeAction = new SchemeStat$TypeAction(Type.TYPE_VOIP_ERROR_ITEM, null, null, null, null, null, null, null, null, (VoipErrorItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536870398);
        } else if (payload instanceof SchemeStat$TypeUiHintItem) {
            typeAction = new SchemeStat$TypeAction(Type.TYPE_UI_HINT_ITEM, null, null, null, null, null, null, null, null, null, (SchemeStat$TypeUiHintItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536869886);
        } else if (payload instanceof SchemeStat$TypeVkBridge) {
            typeAction = new SchemeStat$TypeAction(Type.TYPE_VK_BRIDGE, null, null, null, null, null, null, null, null, null, null, (SchemeStat$TypeVkBridge) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536868862);
        } else if (payload instanceof SchemeStat$TypeUniversalWidget) {
            typeAction = new SchemeStat$TypeAction(Type.TYPE_UNIVERSAL_WIDGET, null, null, null, null, null, null, null, null, null, null, null, (SchemeStat$TypeUniversalWidget) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536866814);
        } else if (payload instanceof SchemeStat$TypeMarketItem) {
            typeAction = new SchemeStat$TypeAction(Type.TYPE_MARKET_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, (SchemeStat$TypeMarketItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536862718);
        } else if (payload instanceof SchemeStat$TypePushRequestItem) {
            typeAction = new SchemeStat$TypeAction(Type.TYPE_PUSH_REQUEST_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, (SchemeStat$TypePushRequestItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536854526);
        } else if (payload instanceof SchemeStat$TypeWelleZaCheckoutItem) {
            typeAction = new SchemeStat$TypeAction(Type.TYPE_VK_PAY_CHECKOUT_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (SchemeStat$TypeWelleZaCheckoutItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, 536838142);
        } else if (payload instanceof SchemeStat$TypeSakSessionsEventItem) {
            typeAction = new SchemeStat$TypeAction(Type.TYPE_SAK_SESSIONS_EVENT_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (SchemeStat$TypeSakSessionsEventItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, 536805374);
        } else if (payload instanceof SchemeStat$TypeEasterEggsItem) {
            typeAction = new SchemeStat$TypeAction(Type.TYPE_EASTER_EGGS_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (SchemeStat$TypeEasterEggsItem) payload, null, null, null, null, null, null, null, null, null, null, null, 536739838);
        } else if (payload instanceof VkRunItem) {
            // The mask is 536870910 - 262144 (2^18) = 536608766, keeping only vkRunItem.
            typeAction = new SchemeStat$TypeAction(Type.TYPE_VK_RUN_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (VkRunItem) payload, null, null, null, null, null, null, null, null, null, null, 536608766);
        } else if (payload instanceof SchemeStat$TypeAudioLyricsItem) {
            // Audio lyrics is tested late but is the third payload parameter, so it uses bit 8:
            // 536870910 - 8 = 536870902. Argument position and mask bit follow the constructor,
            // not the order of these branches.
            typeAction = new SchemeStat$TypeAction(Type.TYPE_AUDIO_LYRICS_ITEM, null, null, (SchemeStat$TypeAudioLyricsItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536870902);
        } else if (payload instanceof SchemeStat$TypeAudioOfflineItem) {
            typeAction = new SchemeStat$TypeAction(Type.TYPE_AUDIO_OFFLINE_ITEM, null, null, null, (SchemeStat$TypeAudioOfflineItem) payload, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 536870894);
        } else if (payload instanceof SchemeStat$TypeCastEventItem) {
            typeAction = new SchemeStat$TypeAction(Type.TYPE_CAST_EVENT_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (SchemeStat$TypeCastEventItem) payload, null, null, null, null, null, null, null, null, null, 536346622);
        } else if (payload instanceof SchemeStat$TypeMessagingContactRecommendationsItem) {
            typeAction = new SchemeStat$TypeAction(Type.TYPE_MESSAGING_CONTACT_RECOMMENDATIONS_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (SchemeStat$TypeMessagingContactRecommendationsItem) payload, null, null, null, null, null, null, null, null, 535822334);
        } else if (payload instanceof SchemeStat$TypeMessagingActionItem) {
            typeAction = new SchemeStat$TypeAction(Type.TYPE_MESSAGING_ACTION_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (SchemeStat$TypeMessagingActionItem) payload, null, null, null, null, null, null, null, 534773758);
        } else if (payload instanceof SchemeStat$TypeMessagingAudioMessageItem) {
            typeAction = new SchemeStat$TypeAction(Type.TYPE_MESSAGING_AUDIO_MESSAGE_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (SchemeStat$TypeMessagingAudioMessageItem) payload, null, null, null, null, null, null, 532676606);
        } else if (payload instanceof SchemeStat$TypeSuperappBirthdayPresentItem) {
            typeAction = new SchemeStat$TypeAction(Type.TYPE_SUPERAPP_BIRTHDAY_PRESENT_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (SchemeStat$TypeSuperappBirthdayPresentItem) payload, null, null, null, null, null, 528482302);
        } else if (payload instanceof SchemeStat$TypeMiniAppCustomEventItem) {
            typeAction = new SchemeStat$TypeAction(Type.TYPE_MINI_APP_CUSTOM_EVENT_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (SchemeStat$TypeMiniAppCustomEventItem) payload, null, null, null, null, 520093694);
        } else if (payload instanceof SchemeStat$TypeMarusiaConversationItem) {
            typeAction = new SchemeStat$TypeAction(Type.TYPE_MARUSIA_CONVERSATION_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (SchemeStat$TypeMarusiaConversationItem) payload, null, null, null, 503316478);
        } else if (payload instanceof SchemeStat$TypeMarusiaReadingItem) {
            typeAction = new SchemeStat$TypeAction(Type.TYPE_MARUSIA_READING_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (SchemeStat$TypeMarusiaReadingItem) payload, null, null, 469762046);
        } else if (payload instanceof SchemeStat$TypeVkConnectQuestionnaire) {
            typeAction = new SchemeStat$TypeAction(Type.TYPE_VK_CONNECT_QUESTIONNAIRE, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (SchemeStat$TypeVkConnectQuestionnaire) payload, null, 402653182);
        } else if (payload instanceof SchemeStat$TypeSuperappSnowItem) {
            // The mask is 536870910 - 268435456 = 268435454, so bit 28 is clear and only
            // superappSnowItem is kept.
            typeAction = new SchemeStat$TypeAction(Type.TYPE_SUPERAPP_SNOW_ITEM, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, (SchemeStat$TypeSuperappSnowItem) payload, 268435454);
        } else {
            // This message lists the accepted classes without the SchemeStat$ prefix. A null
            // payload also ends up here.
            throw new IllegalArgumentException("payload must be one of (TypeRegistrationItem, TypeVkConnectNavigationItem, TypeWishlistItem, TypeStoryPublishItem, TypeMarketingTransitionItem, TypeVoipCallItem, TypeVoipErrorItem, TypeUiHintItem, TypeVkBridge, TypeUniversalWidget, TypeMarketItem, TypePushRequestItem, TypeWelleZaCheckoutItem, TypeSakSessionsEventItem, TypeEasterEggsItem, TypeVkRunItem, TypeAudioLyricsItem, TypeAudioOfflineItem, TypeCastEventItem, TypeMessagingContactRecommendationsItem, TypeMessagingActionItem, TypeMessagingAudioMessageItem, TypeSuperappBirthdayPresentItem, TypeMiniAppCustomEventItem, TypeMarusiaConversationItem, TypeMarusiaReadingItem, TypeVkConnectQuestionnaire, TypeSuperappSnowItem)");
        }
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
        if (!(other instanceof SchemeStat$TypeAction)) {
            return false;
        }
        SchemeStat$TypeAction action = (SchemeStat$TypeAction) other;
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
        int hashCode = this.type.hashCode() * 31;
        SchemeStat$TypeRegistrationItem registrationItem = this.registrationItem;
        // i holds the hash of the last field and stays 0 when superappSnowItem is null, matching
        // how the other nulls are handled.
        int i = 0;
        // A null field adds 0, so instances that differ only in which fields are null can still
        // collide. equals decides in that case.
        hashCode = (hashCode + (registrationItem == null ? 0 : registrationItem.hashCode())) * 31;
        SchemeStat$TypeVkConnectNavigationItem vkConnectNavigationItem = this.vkConnectNavigationItem;
        hashCode = (hashCode + (vkConnectNavigationItem == null ? 0 : vkConnectNavigationItem.hashCode())) * 31;
        SchemeStat$TypeAudioLyricsItem audioLyricsItem = this.audioLyricsItem;
        hashCode = (hashCode + (audioLyricsItem == null ? 0 : audioLyricsItem.hashCode())) * 31;
        SchemeStat$TypeAudioOfflineItem audioOfflineItem = this.audioOfflineItem;
        hashCode = (hashCode + (audioOfflineItem == null ? 0 : audioOfflineItem.hashCode())) * 31;
        SchemeStat$TypeWishlistItem wishlistItem = this.wishlistItem;
        hashCode = (hashCode + (wishlistItem == null ? 0 : wishlistItem.hashCode())) * 31;
        SchemeStat$TypeStoryPublishItem storyPublishItem = this.storyPublishItem;
        hashCode = (hashCode + (storyPublishItem == null ? 0 : storyPublishItem.hashCode())) * 31;
        TypeMarketingTransitionItem marketingTransitionItem = this.marketingTransitionItem;
        hashCode = (hashCode + (marketingTransitionItem == null ? 0 : marketingTransitionItem.hashCode())) * 31;
        SchemeStat$TypeVoipCallItem voipCallItem = this.voipCallItem;
        hashCode = (hashCode + (voipCallItem == null ? 0 : voipCallItem.hashCode())) * 31;
        VoipErrorItem voipErrorItem = this.voipErrorItem;
        hashCode = (hashCode + (voipErrorItem == null ? 0 : voipErrorItem.hashCode())) * 31;
        SchemeStat$TypeUiHintItem uiHintItem = this.uiHintItem;
        hashCode = (hashCode + (uiHintItem == null ? 0 : uiHintItem.hashCode())) * 31;
        SchemeStat$TypeVkBridge vkBridge = this.vkBridge;
        hashCode = (hashCode + (vkBridge == null ? 0 : vkBridge.hashCode())) * 31;
        SchemeStat$TypeUniversalWidget universalWidget = this.universalWidget;
        hashCode = (hashCode + (universalWidget == null ? 0 : universalWidget.hashCode())) * 31;
        SchemeStat$TypeMarketItem marketItem = this.marketItem;
        hashCode = (hashCode + (marketItem == null ? 0 : marketItem.hashCode())) * 31;
        SchemeStat$TypePushRequestItem pushRequestItem = this.pushRequestItem;
        hashCode = (hashCode + (pushRequestItem == null ? 0 : pushRequestItem.hashCode())) * 31;
        SchemeStat$TypeWelleZaCheckoutItem welleZaCheckoutItem = this.welleZaCheckoutItem;
        hashCode = (hashCode + (welleZaCheckoutItem == null ? 0 : welleZaCheckoutItem.hashCode())) * 31;
        SchemeStat$TypeSakSessionsEventItem sakSessionsEventItem = this.sakSessionsEventItem;
        hashCode = (hashCode + (sakSessionsEventItem == null ? 0 : sakSessionsEventItem.hashCode())) * 31;
        SchemeStat$TypeEasterEggsItem easterEggsItem = this.easterEggsItem;
        hashCode = (hashCode + (easterEggsItem == null ? 0 : easterEggsItem.hashCode())) * 31;
        VkRunItem vkRunItem = this.vkRunItem;
        hashCode = (hashCode + (vkRunItem == null ? 0 : vkRunItem.hashCode())) * 31;
        SchemeStat$TypeCastEventItem castEventItem = this.castEventItem;
        hashCode = (hashCode + (castEventItem == null ? 0 : castEventItem.hashCode())) * 31;
        SchemeStat$TypeMessagingContactRecommendationsItem messagingContactRecommendationsItem = this.messagingContactRecommendationsItem;
        hashCode = (hashCode + (messagingContactRecommendationsItem == null ? 0 : messagingContactRecommendationsItem.hashCode())) * 31;
        SchemeStat$TypeMessagingActionItem messagingActionItem = this.messagingActionItem;
        hashCode = (hashCode + (messagingActionItem == null ? 0 : messagingActionItem.hashCode())) * 31;
        SchemeStat$TypeMessagingAudioMessageItem messagingAudioMessageItem = this.messagingAudioMessageItem;
        hashCode = (hashCode + (messagingAudioMessageItem == null ? 0 : messagingAudioMessageItem.hashCode())) * 31;
        SchemeStat$TypeSuperappBirthdayPresentItem superappBirthdayPresentItem = this.superappBirthdayPresentItem;
        hashCode = (hashCode + (superappBirthdayPresentItem == null ? 0 : superappBirthdayPresentItem.hashCode())) * 31;
        SchemeStat$TypeMiniAppCustomEventItem miniAppCustomEventItem = this.miniAppCustomEventItem;
        hashCode = (hashCode + (miniAppCustomEventItem == null ? 0 : miniAppCustomEventItem.hashCode())) * 31;
        SchemeStat$TypeMarusiaConversationItem marusiaConversationItem = this.marusiaConversationItem;
        hashCode = (hashCode + (marusiaConversationItem == null ? 0 : marusiaConversationItem.hashCode())) * 31;
        SchemeStat$TypeMarusiaReadingItem marusiaReadingItem = this.marusiaReadingItem;
        hashCode = (hashCode + (marusiaReadingItem == null ? 0 : marusiaReadingItem.hashCode())) * 31;
        SchemeStat$TypeVkConnectQuestionnaire vkConnectQuestionnaire = this.vkConnectQuestionnaire;
        hashCode = (hashCode + (vkConnectQuestionnaire == null ? 0 : vkConnectQuestionnaire.hashCode())) * 31;
        SchemeStat$TypeSuperappSnowItem superappSnowItem = this.superappSnowItem;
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
        Type type = this.type;
        SchemeStat$TypeRegistrationItem registrationItem = this.registrationItem;
        SchemeStat$TypeVkConnectNavigationItem vkConnectNavigationItem = this.vkConnectNavigationItem;
        SchemeStat$TypeAudioLyricsItem audioLyricsItem = this.audioLyricsItem;
        SchemeStat$TypeAudioOfflineItem audioOfflineItem = this.audioOfflineItem;
        SchemeStat$TypeWishlistItem wishlistItem = this.wishlistItem;
        SchemeStat$TypeStoryPublishItem storyPublishItem = this.storyPublishItem;
        TypeMarketingTransitionItem marketingTransitionItem = this.marketingTransitionItem;
        SchemeStat$TypeVoipCallItem voipCallItem = this.voipCallItem;
        VoipErrorItem voipErrorItem = this.voipErrorItem;
        SchemeStat$TypeUiHintItem uiHintItem = this.uiHintItem;
        SchemeStat$TypeVkBridge vkBridge = this.vkBridge;
        SchemeStat$TypeUniversalWidget universalWidget = this.universalWidget;
        SchemeStat$TypeMarketItem marketItem = this.marketItem;
        SchemeStat$TypePushRequestItem pushRequestItem = this.pushRequestItem;
        SchemeStat$TypeWelleZaCheckoutItem welleZaCheckoutItem = this.welleZaCheckoutItem;
        SchemeStat$TypeSakSessionsEventItem sakSessionsEventItem = this.sakSessionsEventItem;
        SchemeStat$TypeEasterEggsItem easterEggsItem = this.easterEggsItem;
        VkRunItem vkRunItem = this.vkRunItem;
        SchemeStat$TypeCastEventItem castEventItem = this.castEventItem;
        SchemeStat$TypeMessagingContactRecommendationsItem messagingContactRecommendationsItem = this.messagingContactRecommendationsItem;
        SchemeStat$TypeMessagingActionItem messagingActionItem = this.messagingActionItem;
        SchemeStat$TypeMessagingAudioMessageItem messagingAudioMessageItem = this.messagingAudioMessageItem;
        SchemeStat$TypeSuperappBirthdayPresentItem superappBirthdayPresentItem = this.superappBirthdayPresentItem;
        SchemeStat$TypeMiniAppCustomEventItem miniAppCustomEventItem = this.miniAppCustomEventItem;
        SchemeStat$TypeMarusiaConversationItem marusiaConversationItem = this.marusiaConversationItem;
        SchemeStat$TypeMarusiaReadingItem marusiaReadingItem = this.marusiaReadingItem;
        SchemeStat$TypeVkConnectQuestionnaire vkConnectQuestionnaire = this.vkConnectQuestionnaire;
        SchemeStat$TypeSuperappSnowItem superappSnowItem = this.superappSnowItem;
        return "TypeAction(type=" + type + ", typeRegistrationItem=" + registrationItem + ", typeVkConnectNavigationItem=" + vkConnectNavigationItem + ", typeAudioLyricsItem=" + audioLyricsItem + ", typeAudioOfflineItem=" + audioOfflineItem + ", typeWishlistItem=" + wishlistItem + ", typeStoryPublishItem=" + storyPublishItem + ", typeMarketingTransitionItem=" + marketingTransitionItem + ", typeVoipCallItem=" + voipCallItem + ", typeVoipErrorItem=" + voipErrorItem + ", typeUiHintItem=" + uiHintItem + ", typeVkBridge=" + vkBridge + ", typeUniversalWidget=" + universalWidget + ", typeMarketItem=" + marketItem + ", typePushRequestItem=" + pushRequestItem + ", typeWelleZaCheckoutItem=" + welleZaCheckoutItem + ", typeSakSessionsEventItem=" + sakSessionsEventItem + ", typeEasterEggsItem=" + easterEggsItem + ", typeVkRunItem=" + vkRunItem + ", typeCastEventItem=" + castEventItem + ", typeMessagingContactRecommendationsItem=" + messagingContactRecommendationsItem + ", typeMessagingActionItem=" + messagingActionItem + ", typeMessagingAudioMessageItem=" + messagingAudioMessageItem + ", typeSuperappBirthdayPresentItem=" + superappBirthdayPresentItem + ", typeMiniAppCustomEventItem=" + miniAppCustomEventItem + ", typeMarusiaConversationItem=" + marusiaConversationItem + ", typeMarusiaReadingItem=" + marusiaReadingItem + ", typeVkConnectQuestionnaire=" + vkConnectQuestionnaire + ", typeSuperappSnowItem=" + superappSnowItem + ")";
    }
}
