package com.vk.stat.scheme;

import com.google.gson.annotations.SerializedName;

import app.util.text.MessageUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SchemeStat$TypeAppStarts implements SchemeStat$EventBenchmarkMain.EventItem {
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
  private final SchemeStat$TypeAppStarts.StartType startType = null;

  /**
   * Same enum handling as startType; the JSON values are "springboard", "push" and "companion".
   */
  @SerializedName("start_method")
  private final SchemeStat$TypeAppStarts.StartMethod startMethod = null;

  @SerializedName("push_type")
  private final String pushType = null;

  @SerializedName("companion_id")
  private final String companionId = null;

  @SerializedName("previous_start_time")
  private final String previousStartTime = null;

  @SerializedName("restart_time")
  private final String restartTime = null;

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

  @SerializedName("theme")
  private final String theme = null;

  /**
   * Enum field with the JSON values "dark" and "light"; unknown strings read back as null.
   */
  @SerializedName("system_theme")
  private final SchemeStat$TypeAppStarts.SystemTheme systemTheme = null;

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

  @SerializedName("camera_photo_permission")
  private final String cameraPhotoPermission = null;

  @SerializedName("camera_video_permission")
  private final String cameraVideoPermission = null;

  @SerializedName("microphone_permission")
  private final String microphonePermission = null;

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
  private final SchemeStat$TypeAppStarts.PreferredSystemContentSize preferredSystemContentSize = null;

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
    } else if(!(o instanceof SchemeStat$TypeAppStarts)) {
      return false;
    } else {
      SchemeStat$TypeAppStarts other = (SchemeStat$TypeAppStarts)o;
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
    String startTimeValue = this.startTime;
    // Declared up front at 0 and overwritten only when isTablet is non-null. This keeps the same
    // null-as-0 rule every other field follows.
    int isTabletHash = 0;
    int startTimeHash;
    if(startTimeValue == null) {
      startTimeHash = 0;
    } else {
      startTimeHash = startTimeValue.hashCode();
    }

    // Enum.hashCode is final and identity-based, so any instance with a non-null enum field hashes
    // differently from one process to the next. Use the result only within one run and never store
    // it.
    SchemeStat$TypeAppStarts.StartType startTypeValue = this.startType;
    int startTypeHash;
    if(startTypeValue == null) {
      startTypeHash = 0;
    } else {
      startTypeHash = startTypeValue.hashCode();
    }

    SchemeStat$TypeAppStarts.StartMethod startMethodValue = this.startMethod;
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

    SchemeStat$TypeAppStarts.SystemTheme systemThemeValue = this.systemTheme;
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

    SchemeStat$TypeAppStarts.PreferredSystemContentSize contentSizeValue = this.preferredSystemContentSize;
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
    SchemeStat$TypeAppStarts.StartType startType = this.startType;
    SchemeStat$TypeAppStarts.StartMethod startMethod = this.startMethod;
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
    SchemeStat$TypeAppStarts.SystemTheme systemTheme = this.systemTheme;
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
    SchemeStat$TypeAppStarts.PreferredSystemContentSize preferredSystemContentSize = this.preferredSystemContentSize;
    String installationStore = this.installationStore;
    String networkProxyIp = this.networkProxyIp;
    Boolean isVpn = this.isVpn;
    Boolean isTablet = this.isTablet;
    StringBuilder builder = new StringBuilder();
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
    builder.append(")");
    return builder.toString();
  }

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
    @SerializedName("cold")
    COLD,
    @SerializedName("daily")
    DAILY;

    StartType() {
    }
  }
}
