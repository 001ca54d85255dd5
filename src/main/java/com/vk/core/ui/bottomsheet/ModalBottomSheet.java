package com.vk.core.ui.bottomsheet;

import ui.modalsheet.ModalSheetShowListener;
import ui.sheet.BottomSheetStyle;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.common.core.ui.modalsheet.LoginConfirmationPresenter;
import app.common.core.ui.modalsheet.MenuPresenter;
import com.vk.core.extensions.ContextExtKt;
import com.vk.core.ui.modal.offsets.ModalSheetOffsets;
import com.vk.core.util.Screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Modal sheet on material's BottomSheetDialog: an optional icon, title and subtitle, a custom view,
 * and up to two buttons. Built and shown with {@link Builder}; a button click reports
 * {@link DialogInterface#BUTTON_POSITIVE} or {@link DialogInterface#BUTTON_NEGATIVE} to its listener
 * and closes the sheet.
 */
public class ModalBottomSheet extends BottomSheetDialogFragment {

    /** Told which button of the sheet was clicked. */
    public interface ActionDialogListener {
        void onButtonClick(int which);
    }

    /** Told of the user's answer to a sheet with a grant and a deny button (the permissions sheet). */
    public interface ActionListener {
        void onPositiveClick();

        void onNegativeClick();

        /** The sheet was closed without a button (back, outside or a swipe down). */
        void onCancel();
    }

    /** Told when the sheet appears and when it goes away, e.g. to track the screen. */
    public interface Callback {
        void trackStart();

        void trackEnd();
    }

    /** Told once the sheet is on screen. */
    public interface SheetShownListener {
        void onSheetShown(ModalBottomSheet sheet);
    }

    /** What the sheet shows; filled by the builder or set directly. */
    public static final class Params {
        public Drawable icon;
        public CharSequence title;
        public CharSequence subtitle;
        public View view;
        public Integer backgroundColor;
        public RecyclerView.ItemDecoration decorator;
        public CharSequence positiveText;
        public ActionDialogListener positiveListener;
        public CharSequence negativeText;
        public ActionDialogListener negativeListener;
        public boolean fullscreen;
        public int theme;
        public DialogInterface.OnDismissListener dismissListener;
        /** Text at the end of the title row, e.g. a "clear" action; clicks go to endTitleClickListener. */
        public CharSequence endTitle;
        public Function1<View, Unit> endTitleClickListener;
        public SheetShownListener shownListener;
        /** Run with the sheet's content view each time the sheet is shown. */
        public Function1<View, Unit> showingListener;
        public ModalSheetOffsets offsets;
        public Drawable endIcon;
        public Function1<View, Unit> endIconClickListener;
        /** A menu shown as a list of items, with an onboarding button when it has a hint. */
        public MenuPresenter menu;
        /** The sheet settings given to the builder (b); null for the defaults. */
        public app.shared.ui.views.sheet.settings.SheetSettings settings;
        /** A setting that the people-search sheet clears (T); nothing here reads it. */
        public Object T;
        /** A setting that the community picker's confirmation sheet sets (w); nothing here reads it. */
        public boolean w;
        /** Run when the user closes the sheet (back, outside or a swipe down); a dismiss by the code does not run it. */
        public kotlin.jvm.functions.Function0<Unit> cancelAction;
    }

    /** The header shadow shows once the menu list is scrolled further than this. */
    public static final int SHADOW_THRESHOLD = 0;
    /** The end icon view of the shown sheet, or null without one. */
    public ImageView ivEndIcon;
    /** The line under the header, shown while the menu list is scrolled. */
    public View headerShadow;
    /** The sheet's content and the row of its buttons; they slide into place when shown. */
    public ViewGroup sheetContainer;
    public ViewGroup buttonsContainer;

    public Function1<View, Unit> getEndIconClickListener() {
        return params == null ? null : params.endIconClickListener;
    }

    private BottomSheetBehavior<?> behavior() {
        Dialog dialog = getDialog();
        return dialog instanceof BottomSheetDialog ? ((BottomSheetDialog) dialog).getBehavior() : null;
    }

    public boolean isSheetHidden() {
        BottomSheetBehavior<?> behavior = behavior();
        return behavior == null || behavior.getState() == BottomSheetBehavior.STATE_HIDDEN;
    }

    public boolean isSheetShown() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void collapseSheet() {
        BottomSheetBehavior<?> behavior = behavior();
        if (behavior != null && !params.fullscreen) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /** Moves the container down by its height, then slides it back into place. */
    public void prepareContainer(ViewGroup container) {
        if (container == null) {
            return;
        }
        if (container == buttonsContainer) {
            new ButtonsContainerOffsetAction(container).invoke();
        } else {
            new SheetContainerOffsetAction(container).invoke();
        }
        container.animate().translationY(0f).setDuration(200L).start();
    }

    private Params params;
    private Callback callback;
    /** Set when the builder has shown the sheet, until the sheet is dismissed. */
    private boolean shownByBuilder;

    /** What a subclass that builds its own params shows (set before the dialog is created). */
    protected void setParams(Params params) {
        this.params = params;
    }
    private View content;
    /** The end title view of the shown sheet, or null without one. */
    public TextView endTitle;

    public Params getParams() {
        return params;
    }

    public Function1<View, Unit> getEndTitleClickListener() {
        return params == null ? null : params.endTitleClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (params == null) {
            // Recreated by the system without its builder: there is nothing to show.
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        BottomSheetDialog dialog = params.theme != 0 ? new BottomSheetDialog(requireContext(), params.theme) : new BottomSheetDialog(requireContext());
        content = createContent(dialog.getContext());
        dialog.setContentView(content);
        if (params.offsets != null) {
            int height = params.offsets.sheetHeight(Screen.height(dialog.getContext()));
            content.setMinimumHeight(height);
            dialog.getBehavior().setPeekHeight(height);
        }
        if (params.fullscreen) {
            dialog.getBehavior().setSkipCollapsed(true);
            dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        dialog.setOnShowListener(d -> {
            new SheetSetupAction(this).invoke();
            if (callback != null) {
                callback.trackStart();
            }
            if (params.showingListener != null) {
                params.showingListener.invoke(content);
            }
            // Expands the sheet (a non-cancelable one stays so), then tells shownListener.
            new ModalSheetShowListener(this).onShow(d);
        });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        shownByBuilder = false;
        if (callback != null) {
            callback.trackEnd();
        }
        if (params != null && params.dismissListener != null) {
            params.dismissListener.onDismiss(dialog);
        }
    }

    private View createContent(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = Screen.dp(16);
        root.setPadding(padding, padding, padding, padding);
        // The rounded sheet background, tinted with the colour asked for.
        root.setBackground(BottomSheetStyle.getBottomSheetBackground(context, params.backgroundColor));
        if (params.icon != null) {
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(params.icon);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            lp.bottomMargin = padding;
            root.addView(icon, lp);
        }
        if (params.title != null) {
            TextView title = new TextView(context);
            title.setText(params.title);
            title.setTextSize(20f);
            title.setGravity(Gravity.CENTER_HORIZONTAL);
            root.addView(title);
        }
        if (params.endTitle != null) {
            endTitle = new TextView(context);
            endTitle.setText(params.endTitle);
            endTitle.setGravity(Gravity.END);
            EndTitleClickAction endTitleClick = new EndTitleClickAction(this);
            endTitle.setOnClickListener(endTitleClick::invoke);
            root.addView(endTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (params.endIcon != null) {
            ivEndIcon = new ImageView(context);
            ivEndIcon.setImageDrawable(params.endIcon);
            EndIconClickAction endIconClick = new EndIconClickAction(this);
            ivEndIcon.setOnClickListener(endIconClick::invoke);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.END;
            root.addView(ivEndIcon, lp);
        }
        if (params.subtitle != null) {
            TextView subtitle = new TextView(context);
            subtitle.setText(params.subtitle);
            subtitle.setGravity(Gravity.CENTER_HORIZONTAL);
            root.addView(subtitle);
        }
        if (params.view != null) {
            if (params.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) params.view.getParent()).removeView(params.view);
            }
            if (params.decorator != null && params.view instanceof RecyclerView) {
                ((RecyclerView) params.view).addItemDecoration(params.decorator);
            }
            root.addView(params.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (params.menu != null) {
            addMenu(context, root, params.menu);
        }
        buttonsContainer = new LinearLayout(context);
        ((LinearLayout) buttonsContainer).setOrientation(LinearLayout.VERTICAL);
        root.addView(buttonsContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (params.positiveText != null) {
            buttonsContainer.addView(createButton(context, params.positiveText, params.positiveListener, DialogInterface.BUTTON_POSITIVE));
        }
        if (params.negativeText != null) {
            buttonsContainer.addView(createButton(context, params.negativeText, params.negativeListener, DialogInterface.BUTTON_NEGATIVE));
        }
        sheetContainer = root;
        return root;
    }

    /**
     * The menu: a shadow line under the header, the onboarding button when the menu has a hint
     * not yet shown, and the list of items; a tapped item goes to MenuItemClickAction.
     */
    private void addMenu(Context context, LinearLayout root, MenuPresenter menu) {
        menu.sheet = this;
        headerShadow = new View(context);
        headerShadow.setBackgroundColor(0x1F000000);
        headerShadow.setVisibility(View.INVISIBLE);
        root.addView(headerShadow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, Screen.dp(1))));
        if (menu.onboardingText != null && !menu.onboardingShown) {
            TextView onboarding = new TextView(context);
            onboarding.setText(menu.onboardingText);
            MenuOnboardingAction onboardingAction = new MenuOnboardingAction(menu);
            onboarding.setOnClickListener(onboardingAction::invoke);
            root.addView(onboarding);
        }
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        MenuItemClickAction itemClick = new MenuItemClickAction(menu, context);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setPadding(0, Screen.dp(12), 0, Screen.dp(12));
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                LoginConfirmationPresenter item = menu.items.get(position);
                ((TextView) holder.itemView).setText(item.title);
                holder.itemView.setOnClickListener(v -> itemClick.invoke(v, item));
            }

            @Override
            public int getItemCount() {
                return menu.items.size();
            }
        });
        list.addOnScrollListener(new SeparatorScrollListener(list, this));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private Button createButton(Context context, CharSequence text, ActionDialogListener listener, int which) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onButtonClick(which);
            }
            dismiss();
        });
        return button;
    }

    /** Collects what the sheet shows, then shows it in the context's activity. */
    public static class Builder {
        public final Context context;
        public final Params params = new Params();
        private final Callback callback;

        public Builder(Context context, Callback callback) {
            this.context = context;
            this.callback = callback;
        }

        /** The params under their short name (c). */
        public final Params c = params;

        /** Takes the sheet settings (b). */
        public Builder b(app.shared.ui.views.sheet.settings.SheetSettings settings) {
            params.settings = settings;
            return this;
        }

        public Builder setTitle(@StringRes int title) {
            params.title = context.getString(title);
            return this;
        }

        /** Shows the drawable tinted with the color of the theme attribute. */
        public Builder setIcon(@DrawableRes int icon, @AttrRes int tintAttr) {
            params.icon = ContextExtKt.getTintedDrawable(context, icon, tintAttr);
            return this;
        }

        public Builder setView(View view) {
            params.view = view;
            return this;
        }

        /** Shows the adapter's items in a vertical list; fullscreen opens the sheet fully expanded. */
        public Builder setAdapter(RecyclerView.Adapter<?> adapter, boolean fullscreen) {
            RecyclerView list = new RecyclerView(context);
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setAdapter(adapter);
            params.view = list;
            params.fullscreen = fullscreen;
            return this;
        }

        public Builder setOnSheetShownListener(SheetShownListener listener) {
            params.shownListener = listener;
            return this;
        }

        public Builder setOffsets(ModalSheetOffsets offsets) {
            params.offsets = offsets;
            return this;
        }

        public Builder setPositiveButton(@StringRes int text, ActionDialogListener listener) {
            return setPositiveButton(context.getString(text), listener);
        }

        public Builder setPositiveButton(CharSequence text, ActionDialogListener listener) {
            params.positiveText = text;
            params.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, ActionDialogListener listener) {
            params.negativeText = text;
            params.negativeListener = listener;
            return this;
        }

        /** Opens the sheet fully expanded, never half-collapsed. */
        public Builder setFullscreen() {
            params.fullscreen = true;
            return this;
        }

        public Builder setSheetTheme(int theme) {
            params.theme = theme;
            return this;
        }

        public Builder setMenu(MenuPresenter menu) {
            params.menu = menu;
            return this;
        }

        public Builder setEndIcon(Drawable icon, Function1<View, Unit> listener) {
            params.endIcon = icon;
            params.endIconClickListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            params.dismissListener = listener;
            return this;
        }

        public ModalBottomSheet show() {
            return show(null);
        }

        /** Shows the sheet under the tag; the context must belong to a FragmentActivity. */
        public ModalBottomSheet show(String tag) {
            Activity activity = ContextExtKt.findActivity(context);
            if (!(activity instanceof FragmentActivity)) {
                throw new IllegalStateException("ModalBottomSheet needs a FragmentActivity context, got " + context);
            }
            ModalBottomSheet sheet = new ModalBottomSheet();
            sheet.params = params;
            sheet.callback = callback;
            sheet.shownByBuilder = true;
            sheet.show(((FragmentActivity) activity).getSupportFragmentManager(), tag);
            return sheet;
        }

        /**
         * The sheets' Kotlin dismiss action (the order box's USER_DENIED): run when the user closes
         * the sheet; its buttons, which answer themselves, close it without running it.
         */
        public Builder setOnDismissListener(kotlin.jvm.functions.Function0<Unit> action) {
            params.cancelAction = action;
            return this;
        }
    }

    /**
     * Shows the sheet in the fragment manager under the tag (m3); a sheet the builder has shown
     * already stays as it is.
     */
    public ModalBottomSheet m3(String tag, androidx.fragment.app.FragmentManager fragmentManager) {
        if (!isAdded() && !shownByBuilder) {
            show(fragmentManager, tag);
        }
        return this;
    }

    /**
     * Whether the sheet's dialog has a toolbar row (hasToolbar, what SheetToolbarVisibility
     * checks): only a ModalBottomSheetDialog with its toolbar set has one.
     */
    public boolean getHasToolbar() {
        return getDialog() instanceof app.core.ui.bottomsheet.ModalBottomSheetDialog
                && ((app.core.ui.bottomsheet.ModalBottomSheetDialog) getDialog()).toolbar != null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (params != null && params.cancelAction != null) {
            params.cancelAction.invoke();
        }
    }
}
