package app.superapp.bridge;

import android.content.Context;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.bridges.dto.VkAlertData;

import java.util.List;

import app.fragment.BrowserDialog;
import app.superapp.bridge.permission.PermissionCallbacks;
import app.superapp.bridge.permission.PermissionDenialCallbacks;

/**
 * The host's UI router, registered as SuperappKit's uiRouter: shows messages, alerts and the
 * host's own screens on behalf of the mini-app browser and the auth screens.
 */
public interface AlertDialogHelper {

    /** Told which button of an alert was tapped, or that it was dismissed without one. */
    interface AlertCallback {
        void onAction(VkAlertData.Button action);

        void onDismiss();
    }

    /** Outcome of a request the router could not serve, or served. */
    interface Callback {
        void onSuccess();

        void onInvalidParams();

        void onInactiveScreen();
    }

    /** Permissions the router asks the user for on a mini app's behalf. */
    enum Permission {
        Notifications,
        Geo
    }

    /** Data the router's dialogs are built from. */
    final class DialogData {
        private DialogData() {
        }

        public static final class AddToHomeScreenParams {
            public final String imageUrl;
            public final String title;
            public final String text;

            public AddToHomeScreenParams(String imageUrl, String title, String text) {
                this.imageUrl = imageUrl;
                this.title = title;
                this.text = text;
            }
        }
    }

    void showMessage(String message);

    void showToast(Context context, String message);

    void showAlert(Context context, VkAlertData.Dialog dialog, AlertCallback callback);

    void showCommunityPicker(List<?> communities, int requestCode);

    void openUserProfile(Context context, UserId userId);

    /** Returns false when no screen can show the search. */
    boolean openUsersSearch(String token);

    void openQrScanner(int requestCode);

    /** Builds (without showing) the dialog the browser shows while a request is loading. */
    BrowserDialog createDialog(boolean cancelable);

    /** Builds (without showing) a progress dialog over the given screen, for an auth screen's wait. */
    @SuppressWarnings("deprecation")
    default BrowserDialog createLoadingDialog(Context context, boolean cancelable) {
        android.app.ProgressDialog progress = new android.app.ProgressDialog(context);
        progress.setCancelable(cancelable);
        return new BrowserDialog() {
            @Override
            public void show() {
                progress.show();
            }

            @Override
            public void dismiss() {
                progress.dismiss();
            }
        };
    }

    /** Asks the user whether the mini app may get the phone number; one callback per button. */
    void showPhoneNumberRequest(PermissionDenialCallbacks onAllow, PermissionDenialCallbacks onDeny);

    /**
     * Shows the rationale dialog before the e-mail address goes to a mini app; the answer goes to
     * callbacks. A router that shows no such dialog answers dismissed.
     */
    default void show(app.superapp.bridge.dialogs.EmailRationaleDialog dialog, PermissionCallbacks callbacks) {
        callbacks.onDismissed();
    }

    /**
     * Asks the user for a permission on the mini app's behalf; the answer goes to callbacks. A
     * router that shows no such dialog answers cancelled.
     */
    default void showPermissionDialog(Permission permission, app.bridges.notifications.NotificationsDialog.PermissionCallbacks callbacks) {
        callbacks.onCancelled();
    }

    /**
     * The request box (SHOW_REQUEST_BOX): may the app send the user its request? The box's buttons
     * answer the page (RequestBoxDialog).
     */
    default void showRequestBox(String message, com.vk.superapp.api.dto.user.WebUserShortInfo info,
            com.vk.superapp.api.dto.app.WebApiApplication application, Callback callback) {
        app.alert.RequestBoxDialog.show(message, info, application, callback);
    }

    /** Offers to put a shortcut of the mini app on the home screen; the answer goes to callbacks. */
    void showAddToHomeScreen(DialogData.AddToHomeScreenParams params, PermissionCallbacks callbacks);

    /**
     * Asks the user to join the page's community (JOIN_GROUP); the answer goes to callbacks. A
     * router that shows no such dialog answers dismissed.
     */
    default void showJoinGroup(app.sdk.superapp.bridge.ui.dialogs.JoinGroupRequest request, PermissionCallbacks callbacks) {
        callbacks.onDismissed();
    }

    /**
     * Asks the user whether the mini app may use the permission; the answer goes to callbacks. A
     * router that shows no such dialog answers dismissed.
     */
    default void requestPermission(Permission permission, PermissionCallbacks callbacks) {
        callbacks.onDismissed();
    }

    /**
     * Asks the user to confirm leaving the page's community (LEAVE_GROUP): onLeave leaves, onStay
     * declines. A router that shows no such dialog declines.
     */
    default void showLeaveGroup(com.vk.superapp.api.dto.group.WebGroupShortInfo group,
                                app.superapp.bridge.ui.callbacks.PermissionDenialCallbacks onLeave,
                                app.superapp.bridge.ui.callbacks.PermissionDenialCallbacks onStay) {
        onStay.onAction();
    }

    /**
     * Shows a game's leaderboard (SHOW_LEADER_BOARD_BOX): VkLeaderboardFragment over the page's
     * activity; onDismiss runs when it closes, onInviteFriends on its invite row. The app's router
     * has no screen of its own for it: the sheet is shown on the page the actions belong to.
     */
    default void showLeaderboard(com.vk.superapp.api.dto.app.WebLeaderboardData data, kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss,
                                 kotlin.jvm.functions.Function0<kotlin.Unit> onInviteFriends) {
        android.app.Activity activity = onDismiss instanceof com.vk.superapp.browser.ui.VkBrowserView.LeaderboardAction
                ? app.superapp.util.AppUtilsKt.findActivity(((com.vk.superapp.browser.ui.VkBrowserView.LeaderboardAction) onDismiss).view().context) : null;
        if (!(activity instanceof androidx.fragment.app.FragmentActivity)) {
            onDismiss.invoke();
            return;
        }
        com.vk.superapp.browser.ui.leaderboard.VkLeaderboardFragment fragment = new com.vk.superapp.browser.ui.leaderboard.VkLeaderboardFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putParcelable("leaderboardData", data);
        fragment.setArguments(args);
        fragment.setDismissListener(onDismiss);
        fragment.setInviteFriendsListener(onInviteFriends);
        fragment.show(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), "leaderboard");
    }

    /**
     * Shows the mini app's images from the index-th (SHOW_IMAGES); false when the router can't show
     * them. A router with no image viewer answers false.
     */
    default boolean showImages(int index, List<com.vk.superapp.api.dto.app.WebImage> images) {
        return false;
    }

    /**
     * Asks whether the mini app goes into the user's profile (ADD_TO_PROFILE): onAdd(visibility, ttl)
     * adds it, onCancel declines. A router that shows no such dialog declines.
     */
    default void showAddToProfileDialog(Context context, app.sdk.platform.bridge.dialog.ProfileAddRequest request,
                                        kotlin.jvm.functions.Function2<String, Integer, kotlin.Unit> onAdd,
                                        kotlin.jvm.functions.Function0<kotlin.Unit> onCancel) {
        onCancel.invoke();
    }

    /** Shows an action dialog; a router that shows none answers with its cancel button. */
    default void showDialog(app.sdk.platform.bridge.dialog.ActionDialog dialog) {
        if (dialog.negative != null) {
            dialog.negative.action.onAction();
        }
    }

    /**
     * Shows the community widget preview box (SHOW_COMMUNITY_WIDGET_PREVIEW_BOX) under requestCode.
     * A router with no such box shows nothing (the first commit answers the page only on errors).
     */
    default void showWidgetPreview(app.superapp.bridge.ui.WidgetPreviewParams params, int requestCode) {
    }

    /**
     * Asks whether the community may send the user the intents (each with its checked state):
     * onAllow gets the names of the intents allowed, onDeny declines. A router that shows no such
     * dialog declines.
     */
    default void showAllowMessagesDialog(com.vk.superapp.api.dto.group.WebGroup group, java.util.Map<?, Boolean> intents,
                                         kotlin.jvm.functions.Function1<? super List<String>, kotlin.Unit> onAllow,
                                         kotlin.jvm.functions.Function0<kotlin.Unit> onDeny) {
        onDeny.invoke();
    }

    /** The app's QR code (the action menu's QR row): a router with no QR screen shows nothing. */
    default void showQr(String link, String title, String logoUrl) {
    }

    /** The report screen for an app (the action menu's report row): a router with no report screen shows nothing. */
    default void report(long appId) {
    }
}
