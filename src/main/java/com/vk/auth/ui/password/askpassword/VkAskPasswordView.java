/*
 * Implements the PasswordView side of a password prompt. The constructor inflates the layout,
 * finds the hosting FragmentActivity, creates a PasswordPresenter bound to this view, and wires
 * the restore, help and submit listeners, each of which is given this view. The presenter then
 * drives the display through showUser, showHint, showError, the loading toggles and clearPassword.
 * Attaching to a window registers the presenter's listener with VkClientAuthLib and detaching
 * releases the presenter. setAskPasswordData hands the input to the presenter and picks the
 * description text.
 */
package com.vk.auth.ui.password.askpassword;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.my.mygamesapp.R;
import com.vk.auth.main.VkClientAuthLib;
import com.vk.auth.ui.VkAuthPasswordView;
import com.vk.auth.ui.VkLoadingButton;
import com.vk.auth.utils.AuthUtils;
import com.vk.core.extensions.ContextExtKt;
import com.vk.core.extensions.ViewExtKt;
import com.vk.core.ui.bottomsheet.ModalBottomSheet;
import com.vk.core.ui.image.VKBaseImageController;
import com.vk.core.ui.image.VKImageController;
import com.vk.core.ui.themes.VKPlaceholderView;
import com.vk.stat.scheme.SchemeStat;

import app.auth.ui.ScreenFunnelTracker;
import app.auth.password.AskPasswordCallbacks;
import app.auth.password.DialogButtonListener;
import app.auth.password.HelpClickListener;
import app.auth.password.PasswordPresenter;
import app.auth.password.PasswordView;
import app.auth.password.RestoreAccountClickListener;
import app.auth.password.SubmitPasswordClickListener;
import app.auth.silent.AuthFlowListener;
import app.superapp.bridge.ServiceLocator;
import app.superapp.bridge.image.ImageControllerFactory;
import app.sheet.ThemeWrapper;
import app.superapp.util.AppUtilsKt;
import app.ui.theme.ThemeUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.content.res.AppCompatResources;

public class VkAskPasswordView extends ConstraintLayout implements PasswordView {
  public static final int DEFAULT_VALUE = 0;
  public final TextView descriptionView;
  public final Group userGroup;
  public final TextView nameView;
  public final TextView phoneView;
  public final VKImageController<View> avatarController;
  public final View notMyAccountView;
  public final VkAuthPasswordView passwordView;
  public final PasswordPresenter presenter;
  public final TextView errorView;
  public final VkLoadingButton nextButton;

  public VkAskPasswordView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(ThemeWrapper.wrapWithTheme(context), attributeSet, defStyleAttr);
    Intrinsics.checkNotNullParameter(context, "ctx");
    // Inflation attaches the layout to this view and must come before every findViewById below.
    LayoutInflater.from(getContext()).inflate(R.layout.vk_ask_password_layout, this, true);
    Context context1 = getContext();
    Intrinsics.checkNotNullExpressionValue(context1, "context");
    boolean isHostActivity;
    // Unwrap context wrappers until the hosting activity is reached
    while (true) {
      // The loop stops at the first context that is an FragmentActivity, or at the first one that is not a
      // ContextWrapper. In the second case activity stays null.
      isHostActivity = context1 instanceof FragmentActivity;
      if (isHostActivity || !(context1 instanceof ContextWrapper)) {
        break;
      }
      context1 = ((ContextWrapper) context1).getBaseContext();
      Intrinsics.checkNotNullExpressionValue(context1, "context.baseContext");
    }
    Activity activity = null;
    if (isHostActivity) {
      activity = (Activity) context1;
    }
    // Throws when no FragmentActivity was found in the wrapper chain, so the view can only be
    // built inside one.
    Intrinsics.checkNotNull(activity);
    FragmentActivity activityHost = (FragmentActivity) activity;
    Context context3 = getContext();
    Intrinsics.checkNotNullExpressionValue(context3, "context");
    // The host activity is cast to AskPasswordCallbacks, so it must implement that interface or
    // construction throws ClassCastException.
    this.presenter = new PasswordPresenter(context3, this, (AskPasswordCallbacks) activityHost);
    View findViewById = findViewById(R.id.name);
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.name)");
    this.nameView = (TextView) findViewById;
    View findViewById2 = findViewById(R.id.phone);
    Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.phone)");
    this.phoneView = (TextView) findViewById2;
    View findViewById3 = findViewById(R.id.description);
    Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.description)");
    this.descriptionView = (TextView) findViewById3;
    View findViewById4 = findViewById(R.id.error_view);
    Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.error_view)");
    this.errorView = (TextView) findViewById4;
    View findViewById5 = findViewById(R.id.password_container);
    Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.password_container)");
    this.passwordView = (VkAuthPasswordView) findViewById5;
    this.passwordView.setPasswordActionListener(new RestoreAccountClickListener(this), true);
    ImageControllerFactory<View> imageProvider = ServiceLocator.getImageBridge().getFactory();
    Context context5 = getContext();
    Intrinsics.checkNotNullExpressionValue(context5, "context");
    // The controller's view takes the place of profile_avatar_placeholder, and showUser later
    // loads the avatar into it.
    this.avatarController = imageProvider.create(context5);
    ((VKPlaceholderView) findViewById(R.id.profile_avatar_placeholder)).replaceWith(this.avatarController.getView());
    View findViewById6 = findViewById(R.id.not_my_account);
    Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.not_my_account)");
    this.notMyAccountView = findViewById6;
    // Taps on not_my_account go to HelpClickListener; showFallback and showUser decide whether
    // this view is visible.
    findViewById6.setOnClickListener(new HelpClickListener(this));
    View findViewById7 = findViewById(R.id.next);
    Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.next)");
    this.nextButton = (VkLoadingButton) findViewById7;
    nextButton.setOnClickListener(new SubmitPasswordClickListener(this));
    View findViewById8 = findViewById(R.id.user_group);
    Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(R.id.user_group)");
    this.userGroup = (Group) findViewById8;
  }

  public VkAskPasswordView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
    Intrinsics.checkNotNullParameter(context, "ctx");
  }

  @Override
  public void showError(String str) {
    Intrinsics.checkNotNullParameter(str, "text");
    // Errors from the presenter appear as a short toast (duration 0 is Toast.LENGTH_SHORT) rather
    // than in errorView; showHint is the inline path.
    Toast.makeText(getContext(), str, 0).show();
  }

  @Override
  public void clearErrors() {
    // Undoes showHint: it hides the inline message and resets the field background by passing
    // null.
    ViewExtKt.setGone(this.errorView);
    passwordView.setPasswordBackgroundId(null);
  }

  @Override
  public void showFallback() {
    // Reverses the visibility that showUser sets for both views.
    ViewExtKt.setGone(this.userGroup);
    ViewExtKt.setGone(this.notMyAccountView);
  }

  @Override
  public void showHint(String str) {
    Intrinsics.checkNotNullParameter(str, "text");
    errorView.setText(str);
    ViewExtKt.setVisible(this.errorView);
    // The error background stays until clearErrors resets it.
    passwordView.setPasswordBackgroundId(R.drawable.vk_auth_bg_edittext_error);
  }

  @Override
  public void showLoading() {
    nextButton.setLoading(true);
  }

  @Override
  public void hideLoading() {
    nextButton.setLoading(false);
  }

  @Override
  public void showUser(String str, String str2, String str3, boolean z) {
    // Arguments in order are the display name, the phone, the avatar URL, and whether the
    // not-my-account link is shown.
    this.nameView.setText(str);
    // A null phone clears the phone line. Otherwise the phone goes through StringsKt.replace with '*' and a
    // middle dot as arguments.
    this.phoneView.setText(str2 == null ? null : StringsKt.replace(str2, '*', '\u00b7', false));
    Context context = getContext();
    Intrinsics.checkNotNullExpressionValue(context, "context");
    Intrinsics.checkNotNullParameter(context, "context");
    AuthUtils authUtils = AuthUtils.INSTANCE;
    // The avatar is loaded with a border 0.5 dp wide, converted to pixels and coloured from the
    // vk_image_border theme attribute, with vk_user_placeholder_icon_64 passed as the placeholder
    // resource.
    float borderWidth = AuthUtils.INSTANCE.dpToPx(0.5F);
    int borderColor = ThemeUtils.getThemeColor(context, R.attr.vk_image_border);
    VKImageController.ImageParams imageParams = new VKImageController.ImageParams(0.0F, true, R.drawable.vk_user_placeholder_icon_64, borderWidth, borderColor, null);
    this.avatarController.load(str3, imageParams);
    // The group becomes visible on every call while the link follows the flag, so a false flag
    // hides a link that an earlier call showed.
    ViewExtKt.setVisible(this.userGroup);
    ViewExtKt.setVisibleOrGone(this.notMyAccountView, z);
  }

  @Override
  public void clearPassword() {
    // Shows a confirmation bottom sheet whose logo is tinted from
    // vk_landing_primary_button_background; the drawable is mutated first so the tint does not
    // reach other users of the same resource.
    Drawable drawable = AppCompatResources.getDrawable(getContext(), R.drawable.vk_icon_new_logo_vk_56);
    if (drawable == null) {
      drawable = null;
    } else {
      drawable.mutate();
      Context context = getContext();
      Intrinsics.checkNotNullExpressionValue(context, "context");
      drawable.setTint(ContextExtKt.resolveColor(context, R.attr.vk_landing_primary_button_background));
    }
    final ScreenFunnelTracker loginConfirmationView = new ScreenFunnelTracker(SchemeStat.EventScreen.PARTIAL_EXPAND_HAVE_ACCOUNT, true);
    // The positive and negative buttons share this single DialogButtonListener, built from the
    // same tracker that is passed to the sheet builder.
    final DialogButtonListener dialogButtonListener = new DialogButtonListener(loginConfirmationView, this);
    Context context2 = getContext();
    Intrinsics.checkNotNullExpressionValue(context2, "context");
    ModalBottomSheet.Builder builder = new ModalBottomSheet.Builder(context2, loginConfirmationView);
    AppUtilsKt.applySuperappTheme(builder);
    builder.params.icon = drawable;
    builder.setTitle(R.string.vk_connect_profile_exists_question_vkid);
    builder.setPositiveButton(R.string.vk_connect_profile_exists_yes, dialogButtonListener);
    // The negative label is resolved to a String first because setNegativeButton is called with
    // text here, unlike the resource id passed for the positive button.
    String string = builder.context.getString(R.string.vk_connect_profile_exists_no);
    Intrinsics.checkNotNullExpressionValue(string, "context.getString(textId)");
    builder.setNegativeButton(string, dialogButtonListener);
    builder.show("NotMyAccount");
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    PasswordPresenter passwordPresenter = this.presenter;
    AuthFlowListener askPasswordCallbacks = passwordPresenter.listener;
    VkClientAuthLib vkClientAuthLib = VkClientAuthLib.INSTANCE;
    // Each attach adds the presenter's listener to VkClientAuthLib; the teardown on detach is
    // presenter.release().
    vkClientAuthLib.addCallback(askPasswordCallbacks);
  }

  @Override
  public void onDetachedFromWindow() {
    this.presenter.release();
    super.onDetachedFromWindow();
  }

  public void setAskPasswordData(VkAskPasswordData vkAskPasswordData) {
    Intrinsics.checkNotNullParameter(vkAskPasswordData, "askPasswordData");
    // The presenter always receives the data first; the branch below only chooses the description
    // text.
    this.presenter.setAskPasswordData(vkAskPasswordData);
    if (vkAskPasswordData instanceof VkAskPasswordForLoginData) {
      VkAskPasswordForLoginData vkAskPasswordForLoginData = (VkAskPasswordForLoginData) vkAskPasswordData;
      // A login without User details gets the by-email description with the login highlighted;
      // every other case, including partial-token data, gets the generic vkid text.
      if (vkAskPasswordForLoginData.user == null) {
        String str = vkAskPasswordForLoginData.login;
        String string = getContext().getString(R.string.vk_connect_ask_password_by_email, str);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…password_by_email, login)");
        int loginStart = StringsKt.indexOf(string, str, 0, false);
        SpannableString spannableString = new SpannableString(string);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        spannableString.setSpan(new ForegroundColorSpan(ContextExtKt.resolveColor(context, R.attr.vk_text_primary)), loginStart, str.length() + loginStart, 0);
        this.descriptionView.setText(spannableString);
        return;
      }
    }
    this.descriptionView.setText(R.string.vk_connect_ask_password_vkid);
  }
}
