/*
 * Lists the JS bridge events as enum constants, each carrying a fixed enabled flag that isEnabled
 * reports. The flag is set once per constant at declaration and never changes, so switching an
 * event on or off means editing its constructor argument here.
 */
package com.vk.superapp.js.bridge.events;

/**
 * Перечисление доступных событий
 */
public enum EventNames {
    /**
     * Declaration order fixes each constant's ordinal and the order returned by values(), so
     * inserting or moving a constant shifts the ordinals of those after it.
     */
    DonutSubscriptionPaid(false),
    TapticNotificationOccurred(true),
    AddToFavorites(true),
    SendPayload(true),
    AudioPaused(true),
    CallAPIMethod(true),
    DenyNotifications(true),
    CreateHash(true),
    ResizeWindow(true),
    AudioUnpaused(true),
    DeviceMotionStart(true),
    ShowNativeAds(true),
    GetUserInfo(true),
    SecureTokenGetInfo(true),
    GetAuthToken(true),
    InitAds(true),
    ShowRequestBox(true),
    Close(true),
    GetEmail(true),
    GetMyTrackerId(false),
    GetPhoneNumber(true),
    RetargetingPixel(true),
    ViewRestore(true),
    UsersSearch(false),
    ShowOrderBox(true),
    OpenLiveCoverCamera(false),
    Logout(false),
    SetLocation(true),
    StorageSet(true),
    AppTrackEvent(true),
    GetClientLogs(false),
    OpenCodeReader(true),
    GetCustomConfig(false),
    SetPaymentToken(false),
    AddToHomeScreen(true),
    FlashSetLevel(true),
    AllowMessagesFromGroup(true),
    TapticSelectionChanged(true),
    OpenWallPost(true),
    ShowInviteBox(true),
    ShowWallPostBox(true),
    SubscribeStoryApp(true),
    OpenPayForm(true),
    AuthByExchangeToken(false),
    Share(true),
    EnableSwipeBack(true),
    GetGeodata(true),
    LoadAds(true),
    TapticImpactOccurred(true),
    AddToMenu(true),
    GetCommunityToken(true),
    AddToCommunity(true),
    OpenContacts(true),
    StorageGetKeys(true),
    LeaveGroup(true),
    StorageGet(true),
    UpdateConfig(true),
    ShowLeaderBoardBox(true),
    FriendsSearch(false),
    DownloadFile(true),
    LocationChanged(true),
    GetFriends(true),
    SendToClient(true),
    Scroll(true),
    AudioTrackChanged(true),
    UpdateCommunityPage(false),
    ShowStoryBox(true),
    OpenApp(true),
    ViewHide(true),
    ShowCommunityWidgetPreviewBox(true),
    SecureTokenRequestAccess(true),
    SecureTokenGet(true),
    GetClientLogsAvailability(false),
    ProfileEditSuccess(false),
    DisableSwipeBack(true),
    GroupCreated(false),
    AllowNotifications(true),
    CopyText(true),
    GetClientVersion(true),
    AccelerometerStop(true),
    GetPersonalCard(true),
    GyroscopeStart(true),
    AudioStopped(true),
    InstallBundle(false),
    AccelerometerStart(true),
    AddToHomeScreenInfo(true),
    DeviceMotionStop(true),
    FlashGetInfo(true),
    OpenP2P(false),
    CheckAllowedScopes(true),
    ShowArticleBox(false),
    SetViewSettings(true),
    SetSwipeSettings(true),
    SecureTokenRemove(true),
    ShowImages(true),
    ForceLogout(false),
    SecureTokenSet(true),
    GetGroupInfo(true),
    Alert(false),
    GyroscopeStop(true),
    JoinGroup(true);

    /**
     * Set only from each constant's constructor argument: true for most events, false for a
     * minority such as DonutSubscriptionPaid, Logout, ForceLogout and Alert.
     */
    private final boolean enabled;

    /**
     * Enum constructors run once per constant during class initialization, so the flag cannot be
     * changed later.
     */
    EventNames(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the flag stored at construction; for example GetEmail reports true and
     * GetMyTrackerId reports false.
     */
    public final boolean isEnabled() {
        return this.enabled;
    }
}
