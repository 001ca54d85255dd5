/*
 * Abstract base screen for an existing-profile login step; subclasses supply the layout and any
 * extra views. onCreate reads the VkExistingProfileScreenData argument, and createPresenter builds
 * an ExistingProfilePresenter from it. onViewCreated wires the shared name, avatar, continue and
 * not-my-account views, lets the subclass find and bind its own views, and attaches the presenter.
 * The presenter then drives this view through setNextLocked and showNameAndPhone. onDestroyView
 * reverses the setup: subclass unbind, presenter detach, base teardown, then presenter destroy.
 */
package auth.existingprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.my.mygamesapp.R;
import com.vk.auth.screendata.VkExistingProfileScreenData;
import com.vk.auth.ui.VkLoadingButton;
import com.vk.core.ui.image.VKBaseImageController;
import com.vk.core.ui.image.VKImageController;
import com.vk.core.ui.themes.VKPlaceholderView;

import app.auth.ui.AuthPresenter;
import app.auth.ui.BaseAuthLogoFragment;
import app.superapp.bridge.ServiceLocator;

import kotlin.jvm.internal.Intrinsics;

public abstract class ExistingProfileBaseFragment extends BaseAuthLogoFragment implements ExistingProfileView {

    public TextView nameView;
    public View notMyAccountButton;
    public VkLoadingButton loginButton;
    /**
     * Set in onCreate and read through getScreenData, which throws while it is still null.
     */
    public VkExistingProfileScreenData data;
    /**
     * Created in each onViewCreated; getAvatarController throws if it is read before then.
     */
    public VKImageController<? extends View> avatarController;

    public abstract void bindViews();

    public abstract void findViews(View view, Bundle bundle);

    public abstract int getLayoutId();

    public abstract void unbindViews();

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        VKPlaceholderView vKPlaceholderView = (VKPlaceholderView) view.findViewById(R.id.existing_profile_avatar_placeholder);
        this.nameView = (TextView) view.findViewById(R.id.name);
        this.notMyAccountButton = view.findViewById(R.id.not_my_account);
        this.loginButton = (VkLoadingButton) view.findViewById(R.id.continue_btn);
        this.avatarController = ServiceLocator.getImageBridge().getFactory().create(requireContext());
        // The controller's own view takes the placeholder's place in the layout, so the avatar
        // appears where the placeholder was declared.
        vKPlaceholderView.replaceWith(getAvatarController().getView());
        // Both listeners hold this fragment and fetch the presenter on each click, so they act on
        // whatever presenter the fragment has when the button is tapped.
        this.loginButton.setOnClickListener(new PasswordLoginClickListener(this));
        this.notMyAccountButton.setOnClickListener(new NotMyAccountClickListener(this));
        // Order matters. Base views and listeners are set up first, then the subclass views are
        // found and bound. The presenter is attached last because attaching calls setNextLocked
        // and showNameAndPhone, which use these views.
        findViews(view, bundle);
        bindViews();
        ((ExistingProfilePresenter) getPresenter()).attachExistingView(this);
    }

    @Override
    public AuthPresenter createPresenter(Bundle bundle) {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle bundle) {
        VkExistingProfileScreenData vkExistingProfileScreenData;
        // A missing arguments bundle or a missing screen_data entry leaves the value null, and the
        // checks below then throw a NullPointerException, so this screen cannot be created without
        // that argument.
        Bundle bundle2 = getArguments();
        if (bundle2 == null) {
            vkExistingProfileScreenData = null;
        } else {
            vkExistingProfileScreenData = (VkExistingProfileScreenData) bundle2.getParcelable("screen_data");
        }
        Intrinsics.checkNotNull(vkExistingProfileScreenData);
        Intrinsics.checkNotNullExpressionValue(vkExistingProfileScreenData, "arguments?.getParcelable(KEY_SCREEN_DATA)!!");
        // Assigned before super.onCreate, so a presenter created from there through
        // createPresenter already finds the screen data; getScreenData throws otherwise.
        this.data = vkExistingProfileScreenData;
        super.onCreate(bundle);
    }

    @Override
    public void onFocusRequested() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return inflateLayout(layoutInflater, viewGroup, getLayoutId());
    }

    @Override
    public void setLoadingVisible(boolean visible) {
    }

    @Override
    public void setNextLocked(boolean locked) {
        // Inverted mapping: a locked step disables the continue button, and an unlocked step
        // enables it.
        this.loginButton.setEnabled(!locked);
    }

    @Override
    public void showNameAndPhone(String login, String password) {
        // Only checks that login is not null; this base class draws nothing from the two values,
        // and the subclass shown sets its text in bindViews instead.
        Intrinsics.checkNotNullParameter(login, "login");
    }

    @Override
    public void onDestroyView() {
        // Subclass views are released first, and the presenter is detached before the base
        // teardown and its own onDestroy, so it stops reaching this view first.
        unbindViews();
        ((ExistingProfilePresenter) getPresenter()).detachView();
        super.onDestroyView();
        getPresenter().onDestroy();
    }

    public ExistingProfilePresenter createPresenter() {
        return new ExistingProfilePresenter(getScreenData());
    }

    /**
     * The wildcard-typed field is cast unchecked to VKImageController<View>; this throws the
     * uninitialized-property exception if onViewCreated has not run yet.
     */
    public final VKImageController<View> getAvatarController() {
        VKImageController<? extends View> avatarController = this.avatarController;
        if (avatarController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("avatarController");
            throw null;
        }
        return (VKImageController<View>) avatarController;
    }

    public final VkExistingProfileScreenData getScreenData() {
        VkExistingProfileScreenData vkExistingProfileScreenData = this.data;
        if (vkExistingProfileScreenData != null) {
            return vkExistingProfileScreenData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("data");
        throw null;
    }

    /**
     * Throws the uninitialized-property exception until onViewCreated has assigned the button.
     */
    public final VkLoadingButton getLoginButton() {
        VkLoadingButton vkLoadingButton = this.loginButton;
        if (vkLoadingButton != null) {
            return vkLoadingButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loginButton");
        throw null;
    }
}
