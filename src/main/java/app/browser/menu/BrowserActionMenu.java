/*
 * Builds a bottom-sheet action menu for a mini app and routes each tapped item to the browser view
 * behind the DialogMarker callback. show() creates an adapter filled by buildItems(), attaches
 * shown and dismiss listeners and keeps the sheet so dismiss() can close it. The flags inProfile,
 * notificationsEnabled and debugEnabled choose item labels. setCancelable and setDraggable write
 * notificationsEnabled and inProfile, and onShown rebuilds the list once the sheet is visible. A
 * tap may set closeCause, which the sheet callback reports when tracking ends and then clears.
 * Each branch that uses the callback casts it to VkBrowserView, so it must be that type.
 */
package app.browser.menu;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.my.mygamesapp.R;
import com.vk.core.extensions.ContextExtKt;
import com.vk.core.ui.bottomsheet.ModalBottomSheet;
import com.vk.core.ui.bottomsheet.MenuItemClickAction;
import com.vk.core.ui.bottomsheet.MenuOnboardingAction;
import com.vk.superapp.api.core.SuperappApiCore;
import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.bridges.SuperappAnalyticsBridge;
import com.vk.superapp.bridges.dto.VkAlertData;
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutController;
import com.vk.superapp.browser.ui.VkBrowserView;

import app.browser.dialog.DialogActions;
import app.browser.dialog.DialogMarker;
import app.browser.view2.MiniAppView;
import app.superapp.bridge.AlertDialogHelper;
import app.superapp.bridge.ServiceLocator;
import app.superapp.util.AppUtilsKt;
import app.ui.utils.LanguageUtils;
import app.ui.utils.LauncherUtils;
import core.ui.adapter.ItemAdapter;
import ui.modalsheet.BaseMenuSheet;
import ui.modalsheet.DismissListener;
import ui.modalsheet.ItemClickListener;
import app.common.core.ui.modalsheet.LoginConfirmationPresenter;
import ui.modalsheet.MenuItemBinder;
import ui.modalsheet.ShowListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Pair;

public class BrowserActionMenu extends BaseMenuSheet implements DialogActions {

    public final Context appContext;
    /**
     * Source of the app state the menu reads: enabled, open and visible flags, the app record, its
     * id and its URL.
     */
    public final MiniAppView.AppState delegate;
    /**
     * When non-null, buildItems keeps only items whose id is in this set; null keeps every built
     * item.
     */
    public final Set<Integer> allowedIds;
    public final DialogMarker callback;
    public final ModalBottomSheet.Callback sheetCallback;
    /**
     * Picks the show or hide label for the debug item and is flipped after each debug tap.
     */
    public boolean debugEnabled;
    /**
     * Seeded from the app's addedToProfile flag and later overwritten through setDraggable; it
     * picks the add or remove profile label and action.
     */
    public boolean inProfile;
    /**
     * Only written through setCancelable and starts false, so the first list offers to allow
     * notifications.
     */
    public boolean notificationsEnabled;
    /**
     * Stays false until onShown, so the profile item's highlight argument is false in the list
     * built inside show().
     */
    public boolean shown;
    /**
     * Set by onItemClick and read by trackEnd, which resets it to null, so a showing whose taps
     * set no cause reports null.
     */
    public SuperappAnalyticsBridge.ActionMenuCloseCause closeCause;

    public BrowserActionMenu(Context context, MiniAppView.AppState delegate, DialogMarker callback,
                             Set<Integer> set, boolean debugEnabled) {
        super(null, 1);

        this.appContext = context;
        this.delegate = delegate;
        this.callback = callback;
        this.allowedIds = set;

        inProfile = delegate.getApp().addedToProfile;
        this.debugEnabled = debugEnabled;

        // trackStart logs the menu being shown; trackEnd logs the close with the last cause and
        // clears it so the next showing starts with no cause.
        sheetCallback = new ModalBottomSheet.Callback() {
            @Override
            public void trackStart() {
                ServiceLocator.getAnalytics().trackActionMenuShow();
            }

            @Override
            public void trackEnd() {
                ServiceLocator.getAnalytics().trackActionMenuClose(BrowserActionMenu.this.closeCause);
                BrowserActionMenu.this.closeCause = null;
            }
        };
    }

    @Override
    public void show(Context context, String tag, Integer title) {
        // A null title becomes 0, and 0 later means the builder gets no title.
        int titleId = title == null ? 0 : title;
        // Three theme colours are resolved from the given context and handed to the item binder
        // with the onboarding action.
        int destructiveColor = ContextExtKt.resolveColor(context, R.attr.vk_action_sheet_action_foreground);
        int actionsColor = ContextExtKt.resolveColor(context, R.attr.vk_text_primary);

        MenuItemClickAction onAction = new MenuItemClickAction(this, context);
        MenuOnboardingAction getBinder = new MenuOnboardingAction(this);

        int destructiveTint = ContextExtKt.resolveColor(context, R.attr.vk_destructive);
        LayoutInflater inflater = LayoutInflater.from(context);
        Integer num = R.layout.actions_popup_item;
        MenuItemBinder binder = new MenuItemBinder(actionsColor, context, destructiveTint, destructiveColor, getBinder);
        ItemClickListener itemClickListener = new ItemClickListener(onAction);
        if (!((num != null ? 1 : 0) != 0)) {
            throw new IllegalArgumentException("You should provide layout or inflater and layoutId to inflate!");
        }
        // The adapter is stored in a field so onShown can replace its items after the sheet
        // appears.
        ItemAdapter<LoginConfirmationPresenter> bindingAdapter = new ItemAdapter<>(inflater, num, null, false, binder, itemClickListener, null);
        this.adapter = bindingAdapter;

        // This first list is built while shown is still false.
        bindingAdapter.setItems(buildItems());
        ModalBottomSheet.Callback callback = this.sheetCallback;

        ModalBottomSheet.Builder builder = new ModalBottomSheet.Builder(context, callback);
        ShowListener listener = new ShowListener(this);
        builder.setOnSheetShownListener(listener);
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        builder.setAdapter(bindingAdapter, true);

        DismissListener localListener = new DismissListener(this);
        builder.setOnDismissListener(localListener);
        // The returned sheet is kept so dismiss() has something to close.
        this.bottomSheet = builder.show(tag);
    }

    @Override
    public void setLoading(boolean bl) {
    }

    @Override
    public void setCancelable(boolean bl) {
        // Stored as the notification state; the new value only shows up in the label on the next
        // buildItems call.
        notificationsEnabled = bl;
    }

    @Override
    public void setDraggable(boolean bl) {
        // Stored as the profile state, which decides both the profile label and which action a
        // profile tap runs.
        inProfile = bl;
    }

    @Override
    public void dismiss() {
        // Null-safe, and clearing the field afterwards makes a second call do nothing.
        ModalBottomSheet modalBottomSheet = this.bottomSheet;
        if (modalBottomSheet != null) {
            modalBottomSheet.dismiss();
        }
        this.bottomSheet = null;
    }

    @Override
    public void onItemClick(Context context, LoginConfirmationPresenter item) {
        // Dispatches on the item's resource id; an id matching no branch does nothing.
        int i = item.id;
        if (i == R.id.vk_mini_app_about) {
            closeCause = SuperappAnalyticsBridge.ActionMenuCloseCause.ABOUT_SCREEN;
            // The URL uses https, the host returned by SuperappApiCore.a_4.k() and the path
            // about_service; for app id 123 the query carries app_id=123 plus the supported
            // language code.
            Uri.Builder uriBuilder = new Uri.Builder()
                    .scheme("https")
                    .authority(SuperappApiCore.a_4.k())
                    .appendPath("about_service");
            // app_id and lang are appended after the empty path.
            Uri uri = AppUtilsKt.appendEmptyPath(uriBuilder)
                    .appendQueryParameter("app_id", String.valueOf(delegate.getAppId()))
                    .appendQueryParameter("lang", LanguageUtils.getSupportedLanguage())
                    .build();
            VkBrowserView browserView = (VkBrowserView) callback;
            browserView.b_3.n(uri.toString());
        } else if (i == R.id.vk_mini_app_fave) {
            // A visible app is shown with the remove-from-favorites label in buildItems, so this
            // branch asks for confirmation before removing.
            if (delegate.isVisible()) {
                closeCause = SuperappAnalyticsBridge.ActionMenuCloseCause.REMOVE_FROM_FAVORITES;
                AlertDialogHelper alertDialogHelper = ServiceLocator.getDialogHelper();

                String title = context.getString(R.string.vk_apps_game_remove_from_menu);

                String string = context.getString(R.string.vk_apps_remove_from_menu_message, delegate.getApp().title);

                String string2 = context.getString(R.string.vk_apps_remove_action);
                // The remove button carries id -1 and cancel carries id -2; the callback compares
                // against -1.
                VkAlertData.Button aVar = new VkAlertData.Button(string2, -1);

                String string3 = context.getString(android.R.string.cancel);

                VkAlertData.Dialog bVar = new VkAlertData.Dialog(title, string, VkAlertData.DialogType.CONFIRMATION, aVar, new VkAlertData.Button(string3, -2));

                AlertDialogHelper.AlertCallback alertCallback = new AlertDialogHelper.AlertCallback() {
                    @Override
                    public void onAction(VkAlertData.Button buttonData) {
                        // Only the remove button acts; cancel and plain dismissal leave favorites
                        // untouched.
                        if (Objects.equals(buttonData.id, -1)) {
                            ((VkBrowserView) BrowserActionMenu.this.callback).n(true);
                        }
                    }

                    @Override
                    public void onDismiss() {
                        // Nothing to do when the dialog is dismissed.
                    }
                };
                alertDialogHelper.showAlert(context, bVar, alertCallback);
            } else {
                // Adding to favorites needs no confirmation and only logs the click, so closeCause
                // is left unset.
                logAction(SuperappAnalyticsBridge.ActionMenuClick.ADD_TO_FAVORITES);
                ((VkBrowserView) callback).t();
            }
        } else if (i == R.id.vk_mini_app_share) {
            closeCause = SuperappAnalyticsBridge.ActionMenuCloseCause.SHARE;
            String url = delegate.getUrl();
            ((VkBrowserView) callback).i(url, true);
        } else if (i == R.id.vk_mini_app_qr) {
            VkBrowserView browserView = (VkBrowserView) callback;

            // The QR dialog title depends on whether the app is a game.
            int titleRes = browserView.dataProvider.getApp().isGame ? R.string.vk_apps_qr_game : R.string.vk_apps_qr_mini_app;
            ServiceLocator.getDialogHelper()
                    .showQr(browserView.d_3.k(), browserView.context.getString(titleRes), null);
        } else if (i == R.id.vk_mini_app_notification) {
            // The branch follows the current flag but does not change it; the flag only changes
            // when setCancelable is called.
            if (notificationsEnabled) {
                logAction(SuperappAnalyticsBridge.ActionMenuClick.DISABLE_NOTIFICATIONS);
                ((VkBrowserView) callback).K();
            } else {
                logAction(SuperappAnalyticsBridge.ActionMenuClick.ENABLE_NOTIFICATIONS);
                ((VkBrowserView) callback).q();
            }
        } else if (i == R.id.vk_mini_app_report) {
            closeCause = SuperappAnalyticsBridge.ActionMenuCloseCause.REPORT;
            VkBrowserView browserView = (VkBrowserView) callback;

            ServiceLocator.getDialogHelper().report(browserView.dataProvider.getAppId());
        } else if (i == R.id.vk_mini_app_cache) {
            closeCause = SuperappAnalyticsBridge.ActionMenuCloseCause.CLEAR_CACHE;
            ((VkBrowserView) callback).x();
        } else if (i == R.id.vk_mini_app_delete) {
            closeCause = SuperappAnalyticsBridge.ActionMenuCloseCause.DELETE;
            ((VkBrowserView) callback).y();
        } else if (i == R.id.vk_mini_app_add_to_home) {
            closeCause = SuperappAnalyticsBridge.ActionMenuCloseCause.ADD_TO_HOME_SCREEN;
            VkBrowserView browserView = (VkBrowserView) callback;

            ShortcutController shortcutController = browserView.x;
            // With no shortcut controller the tap does nothing beyond setting the close cause.
            if (shortcutController != null) shortcutController.e();
        } else if (i == R.id.vk_mini_app_debug) {
            // When the console is on, the tap clears the dev-console flag in the app cache and
            // runs a script that destroys eruda only if the eruda_id element exists; otherwise it
            // calls z() on the view.
            if (debugEnabled) {
                VkBrowserView browserView = (VkBrowserView) callback;

                browserView.presenter.getState().appCache.isDevConsoleShowed = false;
                browserView.presenter.q("if (document.getElementById('eruda_id')) {\n    eruda.destroy();\n}");

            } else {
                ((VkBrowserView) callback).z();
            }
            // Flipping the flag makes the next list show the opposite label; it changes even
            // though the visible list is not rebuilt here.
            debugEnabled ^= true;
        } else if (i == R.id.vk_mini_app_add_to_profile) {
            // The profile flag is not changed here; it changes only through setDraggable.
            if (inProfile) {
                ((VkBrowserView) callback).A();
            } else {
                ((VkBrowserView) callback).p();
            }
        }
    }

    @Override
    public void onShown() {
        // Setting shown before rebuilding lets the profile item be highlighted when the app is not
        // yet in the profile.
        shown = true;

        // Adapter is null if onShown runs before show() has built one, in which case nothing is
        // refreshed.
        ItemAdapter<LoginConfirmationPresenter> itemAdapter = adapter;
        if (itemAdapter != null) {
            itemAdapter.setItems(buildItems());
        }
    }

    @Override
    public void onShowing(View view) {
        Context context = view.getContext();

        Activity activity = ContextExtKt.findActivity(context);
        if (activity != null) {
            // The delayed task runs 500 ms later and only when the view's context leads to an
            // Activity.
            view.postDelayed(new ShowSheetTask(activity, view, this), 500L);
        }
    }

    public final void logAction(SuperappAnalyticsBridge.ActionMenuClick MenuClick) {
        // Each click event carries the delegate's enabled flag and app id along with the chosen
        // action.
        ServiceLocator.getAnalytics().trackActionMenuClick(delegate.isEnabled(), delegate.getAppId(), MenuClick);
    }

    /**
     * Builds a fresh list on every call from the current flags and delegate state, then applies
     * the allowed-id filter and sorts.
     */
    public List<LoginConfirmationPresenter> buildItems() {
        List<LoginConfirmationPresenter> items = new ArrayList<>();

        // The about item is offered only when the delegate is not enabled.
        if (!this.delegate.isEnabled()) {
            items.add(new LoginConfirmationPresenter(R.id.vk_mini_app_about,
                    R.drawable.vk_icon_info_circle_outline_28,
                    R.string.vk_apps_menu_about_mini_app,
                    0, false, 0, false, 112
            ));
        }

        if (delegate.isOpen()) {
            // Favorites need an open app and either a delegate that is not enabled or the app's
            // o_3 flag.
            if (!delegate.isEnabled() || delegate.getApp().o_3) {

                int iconRes;
                int titleRes;
                // A visible app gets the unfavorite icon and label, matching the removal branch in
                // onItemClick.
                if (!delegate.isVisible()) {
                    iconRes = R.drawable.vk_icon_favorite_outline_28;
                    titleRes = R.string.vk_apps_add_to_favorite;
                } else {
                    iconRes = R.drawable.vk_icon_unfavorite_outline_28;
                    titleRes = R.string.vk_apps_remove_from_favorites;
                }

                items.add(new LoginConfirmationPresenter(R.id.vk_mini_app_fave,
                        iconRes,
                        titleRes,
                        1, false, 0, false, 112
                ));
            }
        }

        items.add(new LoginConfirmationPresenter(R.id.vk_mini_app_share,
                R.drawable.vk_icon_share_outline_28,
                R.string.vk_apps_share,
                2, false, 0, false, 112
        ));

        items.add(new LoginConfirmationPresenter(R.id.vk_mini_app_qr,
                R.drawable.vk_icon_qr_code_outline_28,
                R.string.vk_apps_qr_action_open,
                3, false, 0, false, 112
        ));

        // The profile item exists only when the app has a profile button; its highlight argument
        // is true only when the app is not in the profile and the sheet has been shown.
        if (delegate.getApp().hasProfileButton) {

            Pair<Integer, Integer> profilePair;
            if (inProfile) {
                profilePair = new Pair<>(R.drawable.vk_icon_remove_circle_outline_28, R.string.vk_remove_from_profile);
            } else {
                profilePair = new Pair<>(R.drawable.vk_icon_add_circle_outline_28, R.string.vk_add_to_profile);
            }

            items.add(new LoginConfirmationPresenter(R.id.vk_mini_app_add_to_profile,
                    profilePair.component1(), profilePair.component2(),
                    8, false, 0, !inProfile && shown, 48
            ));
        }

        int titleRes;
        if (!notificationsEnabled) {
            titleRes = R.string.vk_apps_allow_notifications;
        } else {
            titleRes = R.string.vk_apps_disable_notifications;
        }
        items.add(new LoginConfirmationPresenter(R.id.vk_mini_app_notification,
                R.drawable.vk_icon_notifications_28,
                titleRes,
                4, false, 0, false, 112
        ));

        // Add-to-home is offered only when the launcher supports it for the stored application
        // context.
        if (LauncherUtils.isHomeLauncherSupported(appContext)) {
            items.add(new LoginConfirmationPresenter(R.id.vk_mini_app_add_to_home,
                    R.drawable.vk_icon_add_circle_outline_28,
                    R.string.vk_apps_add_to_home,
                    5, false, 0, false, 112
            ));
        }

        items.add(new LoginConfirmationPresenter(R.id.vk_mini_app_report,
                R.drawable.vk_icon_report_outline_28,
                R.string.vk_apps_report_content,
                6, false, 0, false, 112
        ));

        items.add(new LoginConfirmationPresenter(R.id.vk_mini_app_cache,
                R.drawable.vk_icon_clear_data_outline_28,
                R.string.vk_apps_clear_cache,
                7, false, 0, false, 112
        ));

        WebApiApplication app = delegate.getApp();
        // The debug item appears only when the app's P flag is set.
        if (app.P) {

            int debugTitle;
            if (debugEnabled) {
                debugTitle = R.string.vk_hide_debug_console;
            } else {
                debugTitle = R.string.vk_show_debug_console;
            }

            items.add(new LoginConfirmationPresenter(R.id.vk_mini_app_debug,
                    R.drawable.vk_icon_brackets_square_outline_28,
                    debugTitle,
                    8, false, 0, false, 112
            ));
        }

        // Delete appears only with the app's o_3 flag, labelled as deleting a game when the
        // delegate is enabled and as uninstalling otherwise.
        if (app.o_3) {

            items.add(new LoginConfirmationPresenter(R.id.vk_mini_app_delete,
                    R.drawable.vk_icon_delete_outline_28,
                    delegate.isEnabled() ? R.string.vk_apps_games_delete_game : R.string.vk_apps_app_uninstall,
                    9, false, 0, false, 112
            ));
        }

        Set<Integer> allowedIds = this.allowedIds;
        if (allowedIds != null) {
            // Filtering keeps the built order, so the later sort still decides the final order.
            List<LoginConfirmationPresenter> filtered = new ArrayList<>();
            for (LoginConfirmationPresenter element : items) {
                if (allowedIds.contains(element.id)) {
                    filtered.add(element);
                }
            }

            items = filtered;
        }

        // Collections.sort is stable, so items with equal order values keep the order in which
        // they were added above.
        if (items.size() >= 2) {
            Collections.sort(items, new ItemComparator());
        }
        return items;
    }


    /**
     * Compares items only by their order field in ascending order, casting both arguments to
     * LoginConfirmationPresenter.
     */
    public static final class ItemComparator<T> implements Comparator {
        public final int compare(Object obj, Object obj2) {
            return Integer.compare(((LoginConfirmationPresenter) obj).order, ((LoginConfirmationPresenter) obj2).order);
        }
    }
}
