/*
 * Binds the layout's views to fields in onViewCreated, wires the scroll shadow and the three
 * buttons, and only then attaches itself to the presenter, whose load starts at once, so every
 * field must be set before that call. The presenter then drives the screen through the view
 * methods. showLoading hides the content under the progress, while showProgress keeps the content
 * and disables the buttons. showInfo and showInfoItems fill the content, and showError or
 * showStatus put text in the status line. showStatus removes all three buttons, leaving the status
 * as the only thing to tap.
 */
package app.loginconfirmation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.my.mygamesapp.R;
import com.vk.auth.base.BaseAuthFragment;
import com.vk.auth.loginconfirmation.VkLoginConfirmationStatusType;
import com.vk.core.extensions.ViewExtKt;
import com.vk.core.ui.image.VKImageController;
import com.vk.stat.scheme.SchemeStat;

import java.util.List;

import app.superapp.bridge.ServiceLocator;

/**
 * Login confirmation screen: shows who and what asks to sign in (account, device, place, time) with
 * the allow and deny buttons, then the outcome as a status. The code of the waiting sign-in comes in
 * the arguments under KEY_CODE.
 */
public final class LoginConfirmationFragment extends BaseAuthFragment<LoginConfirmationPresenter> implements LoginConfirmationView {

    /**
     * Argument key shared by newInstance, which writes the code, and createPresenter, which reads
     * it back.
     */
    public static final String KEY_CODE = "code";

    /** Shown under the top edge while the content is scrolled (ShadowScrollListener). */
    public View shadow;
    /**
     * Created in onViewCreated from the image bridge's factory; its view goes into the avatar
     * frame and showInfo loads the photo through it.
     */
    public VKImageController<? extends View> avatarController;
    public TextView nameView;
    public TextView cityView;
    /**
     * Holds the title and value lines built by showInfoItems; showLoading hides it and hideLoading
     * shows it again.
     */
    public LinearLayout infoContainer;
    /**
     * Shows either the error text or an outcome; after showStatus a tap on it reports that status
     * to the presenter.
     */
    public TextView statusView;
    /**
     * Used by two modes: with showLoading it stands in for the content, with showProgress it shows
     * over content whose buttons are disabled.
     */
    public View progress;
    /**
     * Doubles as the retry button: showError and showResendTimer make it visible, showInfo and
     * showStatus hide it.
     */
    public View primaryButton;
    public View secondaryButton;
    public View tertiaryButton;

    /**
     * The code travels only in the arguments, so it survives the fragment being recreated and
     * still reaches createPresenter.
     */
    public static LoginConfirmationFragment newInstance(int code) {
        Bundle args = new Bundle();
        args.putInt(KEY_CODE, code);
        LoginConfirmationFragment fragment = new LoginConfirmationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LoginConfirmationPresenter createPresenter(Bundle savedInstanceState) {
        // requireArguments throws if the fragment has no arguments; arguments without KEY_CODE
        // read as code 0.
        return new LoginConfirmationAuthPresenter(requireArguments().getInt(KEY_CODE));
    }

    @Override
    public SchemeStat.EventScreen getEventScreen() {
        return SchemeStat.EventScreen.NOWHERE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(inflater, container, R.layout.vk_login_confirmation_fragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.shadow = view.findViewById(R.id.login_confirmation_shadow);
        this.nameView = view.findViewById(R.id.login_confirmation_name);
        this.cityView = view.findViewById(R.id.login_confirmation_city);
        this.infoContainer = view.findViewById(R.id.login_confirmation_info);
        this.statusView = view.findViewById(R.id.login_confirmation_status);
        this.progress = view.findViewById(R.id.login_confirmation_progress);
        this.primaryButton = view.findViewById(R.id.login_confirmation_primary);
        this.secondaryButton = view.findViewById(R.id.login_confirmation_secondary);
        this.tertiaryButton = view.findViewById(R.id.login_confirmation_tertiary);
        // The avatar view is made in code rather than inflated, so it is added into the avatar
        // frame on the next line.
        this.avatarController = ServiceLocator.getImageBridge().getFactory().create(requireContext());
        ((FrameLayout) view.findViewById(R.id.login_confirmation_avatar)).addView(this.avatarController.getView());
        ((NestedScrollView) view.findViewById(R.id.login_confirmation_scroll)).setOnScrollChangeListener(new ShadowScrollListener(this));
        this.primaryButton.setOnClickListener(new PrimaryClickListener(this));
        this.secondaryButton.setOnClickListener(new SecondaryClickListener(this));
        this.tertiaryButton.setOnClickListener(new TertiaryClickListener(this));
        ((LoginConfirmationPresenter) getPresenter()).attachView(this);
    }

    @Override
    public void setLoadingVisible(boolean isLoading) {
        if (isLoading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void closeScreen() {
        // Leaves as the back key would, so the activity decides where the user lands.
        requireActivity().onBackPressed();
    }

    /** Loading covers the whole screen: the content is hidden under the progress. */
    @Override
    public void showLoading() {
        ViewExtKt.setVisibleOrGone(this.progress, true);
        ViewExtKt.setVisibleOrGone(this.infoContainer, false);
    }

    @Override
    public void hideLoading() {
        ViewExtKt.setVisibleOrGone(this.progress, false);
        ViewExtKt.setVisibleOrGone(this.infoContainer, true);
    }

    /** Progress of a request: the content stays, the buttons are disabled. */
    @Override
    public void showProgress() {
        ViewExtKt.setVisibleOrGone(this.progress, true);
        // The buttons stay in place but disabled, so the layout does not jump and taps during the
        // request do nothing.
        setButtonsEnabled(false);
    }

    @Override
    public void hideProgress() {
        ViewExtKt.setVisibleOrGone(this.progress, false);
        setButtonsEnabled(true);
    }

    /** The request could not be loaded: the error is shown with the retry button. */
    @Override
    public void showError() {
        // hideProgress runs first so the buttons are enabled again and the retry button shown
        // below can be tapped.
        hideProgress();
        this.statusView.setText(R.string.vk_login_confirmation_error);
        ViewExtKt.setVisibleOrGone(this.statusView, true);
        ViewExtKt.setVisibleOrGone(this.primaryButton, true);
    }

    /** The request can be asked for again: the retry button is shown. */
    @Override
    public void showResendTimer() {
        // Only the button changes; any text already in the status line stays as it was.
        ViewExtKt.setVisibleOrGone(this.primaryButton, true);
    }

    /**
     * The presenter passes the account: its photo url, its name and its city.
     */
    @Override
    public void showInfo(String photo, String name, String city) {
        // Clears a former error before the account fills in: the progress goes, the buttons are
        // enabled, and the retry button and status line are hidden.
        hideProgress();
        ViewExtKt.setVisibleOrGone(this.primaryButton, false);
        ViewExtKt.setVisibleOrGone(this.statusView, false);
        this.avatarController.load(photo, new VKImageController.ImageParams(0f, true, 0, 0f, 0, null));
        this.nameView.setText(name);
        this.cityView.setText(city);
        // The city line is shown only for a non-empty city: both null and "" hide it.
        ViewExtKt.setVisibleOrGone(this.cityView, city != null && city.length() > 0);
    }

    /** One line per item, its title above its value. */
    @Override
    public void showInfoItems(List<InfoItem> items) {
        // Cleared first, so a reload replaces the old lines instead of adding to them; each item
        // then adds two views, so three items give six children.
        this.infoContainer.removeAllViews();
        for (InfoItem item : items) {
            TextView title = new TextView(requireContext());
            title.setText(item.title);
            TextView subtitle = new TextView(requireContext());
            subtitle.setText(item.subtitle);
            this.infoContainer.addView(title);
            this.infoContainer.addView(subtitle);
        }
    }

    /**
     * Shows the outcome in place of the buttons; a tap on it hands the status back to the presenter.
     */
    @Override
    public void showStatus(VkLoginConfirmationStatusType statusType) {
        // hideProgress enables the buttons, and the next lines hide all three, so after an outcome
        // only the status line remains.
        hideProgress();
        ViewExtKt.setVisibleOrGone(this.secondaryButton, false);
        ViewExtKt.setVisibleOrGone(this.tertiaryButton, false);
        ViewExtKt.setVisibleOrGone(this.primaryButton, false);
        this.statusView.setText(statusText(statusType));
        // setOnClickListener replaces the former listener, so a tap always reports the latest
        // status.
        this.statusView.setOnClickListener(new StatusClickListener(this, statusType));
        ViewExtKt.setVisibleOrGone(this.statusView, true);
    }

    /**
     * Maps a status to its message; a value with no case of its own gets the already-confirmed
     * text, and a null status throws, as a switch on a null enum does.
     */
    private static int statusText(VkLoginConfirmationStatusType statusType) {
        switch (statusType) {
            case SUCCESS_ALLOW:
                return R.string.vk_login_confirmation_success_allow;
            case SUCCESS_DENY:
                return R.string.vk_login_confirmation_success_deny;
            case ALREADY_ALLOWED:
                return R.string.vk_login_confirmation_already_allowed;
            case ALREADY_DENIED:
                return R.string.vk_login_confirmation_already_denied;
            case ERROR_ALLOW:
                return R.string.vk_login_confirmation_error_allow;
            case ERROR_DENY:
                return R.string.vk_login_confirmation_error_deny;
            case UNKNOWN_CONFIRMATION:
                return R.string.vk_login_confirmation_unknown;
            default:
                return R.string.vk_login_confirmation_already_confirmed;
        }
    }

    /**
     * Sets all three buttons together whatever their visibility, so a hidden button is already
     * enabled when it is shown again.
     */
    private void setButtonsEnabled(boolean enabled) {
        this.primaryButton.setEnabled(enabled);
        this.secondaryButton.setEnabled(enabled);
        this.tertiaryButton.setEnabled(enabled);
    }
}
