/*
 * Holds two Gson instances for the stat scheme classes, each built once on first access through
 * Kotlin's lazy delegate, whose default mode synchronizes that first build across threads. Both
 * start from a plain GsonBuilder and register adapters by exact class. The general gson gets ten
 * Serializer adapters. persistanceGson reuses nine of those, leaves out FilteredString, and adds
 * twelve PersistenceSerializer adapters for event and item classes. The two instances share no
 * adapter objects, because each builder chain creates its own.
 */
package com.vk.stat.scheme

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * A Kotlin object, so both Gson fields live on one process-wide instance that is created on first
 * reference.
 */
public object GsonProvider {

    /**
     * The general-purpose instance. Any scheme class without an adapter registered below is left
     * to Gson's default resolution.
     */
    public val gson: Gson by lazy {
        // registerTypeAdapter matches only the exact class given, so a subclass of a listed type
        // is not covered by its adapter. No class appears twice in this chain, so the order of the
        // calls changes nothing.
        GsonBuilder()
            .registerTypeAdapter(
                SchemeStat.StoryStickerItem.Style::class.java,
                SchemeStat.StoryStickerItem.Style.Serializer()
            )
            .registerTypeAdapter(
                SchemeStat.PrivacyItem.PrivacyType::class.java,
                SchemeStat.PrivacyItem.PrivacyType.Serializer()
            )
            .registerTypeAdapter(
                SchemeStat.TypeNetworkImagesItem.Protocol::class.java,
                SchemeStat.TypeNetworkImagesItem.Protocol.Serializer()
            )
            .registerTypeAdapter(
                SchemeStat.NetworkSignalInfo.SignalStrength::class.java,
                SchemeStat.NetworkSignalInfo.SignalStrength.Serializer()
            )
            .registerTypeAdapter(
                SchemeStat.TypeNetworkProtocol::class.java,
                SchemeStat.TypeNetworkProtocol.Serializer()
            )
            .registerTypeAdapter(
                SchemeStat.NetworkInfo.NetworkEffectiveType::class.java,
                SchemeStat.NetworkInfo.NetworkEffectiveType.Serializer()
            )
            .registerTypeAdapter(
                SchemeStat.TypeVkConnectNavigationItem.EventType::class.java,
                SchemeStat.TypeVkConnectNavigationItem.EventType.Serializer()
            )
            .registerTypeAdapter(
                SchemeStat.BaseOkResponse::class.java,
                SchemeStat.BaseOkResponse.Serializer()
            )
            .registerTypeAdapter(
                SchemeStat.StoryGraffitiItem.Brush::class.java,
                SchemeStat.StoryGraffitiItem.Brush.Serializer()
            )
            .registerTypeAdapter(
                SchemeStat.FilteredString::class.java,
                SchemeStat.FilteredString.Serializer()
            )
            .create()
    }

    /**
     * The instance for persisting events. EventItem and the other item classes are handled by
     * their PersistenceSerializer adapters. Unlike in gson, FilteredString has no adapter
     * registered here.
     */
    public val persistanceGson: Gson by lazy {
        // This chain creates new adapter objects rather than sharing those built for gson. A newly
        // persisted item class must have its PersistenceSerializer added to this chain, or this
        // instance will not use that adapter.
        GsonBuilder()
            .registerTypeAdapter(
                SchemeStat.StoryStickerItem.Style::class.java,
                SchemeStat.StoryStickerItem.Style.Serializer()
            )
            .registerTypeAdapter(
                SchemeStat.PrivacyItem.PrivacyType::class.java,
                SchemeStat.PrivacyItem.PrivacyType.Serializer()
            )
            .registerTypeAdapter(
                SchemeStat.TypeNetworkImagesItem.Protocol::class.java,
                SchemeStat.TypeNetworkImagesItem.Protocol.Serializer()
            )
            .registerTypeAdapter(
                SchemeStat.EventItem::class.java,
                SchemeStat.EventItem.PersistenceSerializer()
            )
            .registerTypeAdapter(
                SchemeStat.TypeVoipCallItem::class.java,
                SchemeStat.TypeVoipCallItem.PersistenceSerializer()
            )
            .registerTypeAdapter(
                SchemeStat.TypeMarketMarketplaceItem::class.java,
                SchemeStat.TypeMarketMarketplaceItem.PersistenceSerializer()
            )
            .registerTypeAdapter(
                SchemeStat.SuperappGreeting::class.java,
                SchemeStat.SuperappGreeting.PersistenceSerializer()
            )
            .registerTypeAdapter(
                SchemeStat.NetworkSignalInfo.SignalStrength::class.java,
                SchemeStat.NetworkSignalInfo.SignalStrength.Serializer()
            )
            .registerTypeAdapter(
                SchemeStat.TypeWishlistItem::class.java,
                SchemeStat.TypeWishlistItem.PersistenceSerializer()
            )
            .registerTypeAdapter(
                SchemeStat.TypeNetworkProtocol::class.java,
                SchemeStat.TypeNetworkProtocol.Serializer()
            )
            .registerTypeAdapter(
                SchemeStat.TypeInstallReferrer::class.java,
                SchemeStat.TypeInstallReferrer.PersistenceSerializer()
            )
            .registerTypeAdapter(
                SchemeStat.TypeUniversalWidget::class.java,
                SchemeStat.TypeUniversalWidget.PersistenceSerializer()
            )
            .registerTypeAdapter(
                SchemeStat.TypeMiniAppCustomEventItem::class.java,
                SchemeStat.TypeMiniAppCustomEventItem.PersistenceSerializer()
            )
            .registerTypeAdapter(
                SchemeStat.TypeMarketItem::class.java,
                SchemeStat.TypeMarketItem.PersistenceSerializer()
            )
            .registerTypeAdapter(
                SchemeStat.SuperappItem::class.java,
                SchemeStat.SuperappItem.PersistenceSerializer()
            )
            .registerTypeAdapter(
                SchemeStat.NetworkInfo.NetworkEffectiveType::class.java,
                SchemeStat.NetworkInfo.NetworkEffectiveType.Serializer()
            )
            .registerTypeAdapter(
                SchemeStat.TypeVkConnectNavigationItem.EventType::class.java,
                SchemeStat.TypeVkConnectNavigationItem.EventType.Serializer()
            )
            .registerTypeAdapter(
                SchemeStat.BaseOkResponse::class.java,
                SchemeStat.BaseOkResponse.Serializer()
            )
            .registerTypeAdapter(
                SchemeStat.StoryGraffitiItem.Brush::class.java,
                SchemeStat.StoryGraffitiItem.Brush.Serializer()
            )
            .registerTypeAdapter(
                SchemeStat.TypeFeedItem::class.java,
                SchemeStat.TypeFeedItem.PersistenceSerializer()
            )
            .registerTypeAdapter(
                SchemeStat.TypeDevNullItem::class.java,
                SchemeStat.TypeDevNullItem.PersistenceSerializer()
            )
            .create()
    }
}
