/*
 * Shows and wires up the sign-up name screen for EnterNamePresenter. The required name type is
 * kept in the arguments bundle and read back when the presenter is created, while the sign-up
 * navigator and auth delegate are handed over through plain fields. onViewCreated binds the views,
 * decides from the name type which fields are visible, hooks up the gender and next buttons,
 * attaches the presenter and then subscribes to text changes of both fields. The presenter then
 * drives the screen through the EnterNameView methods below, which only change visibility, checked
 * state, text and focus.
 */
package com.vk.auth.entername;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.my.mygamesapp.R;
import com.vk.auth.base.BaseAuthFragment;
import com.vk.core.extensions.ViewExtKt;
import com.vk.stat.scheme.SchemeStat;
import com.vk.superapp.api.VkGender;

import app.auth.entername.EnterNameView;
import app.auth.entername.FemaleClickListener;
import app.auth.entername.MaleClickListener;
import app.auth.entername.NameCheckConsumer;
import app.auth.entername.NameInputConsumer;
import app.auth.entername.NameInputFilter;
import app.auth.entername.NextClickListener;
import app.auth.silent.AuthDelegate;
import app.auth.silent.SignUpNavigator;
import app.rx.view.TextViewTextObservable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Sign-up name screen: the first and last name (or one full name), the gender and the next button.
 * Each edit of a name field hands both names to EnterNamePresenter; the next button checks and
 * saves them (NextClickListener). The required name type comes in the arguments; the sign-up
 * navigator and the auth delegate are set by whoever opens the screen, before it is added.
 */
public final class EnterNameFragment extends BaseAuthFragment<EnterNamePresenter> implements EnterNameView {

    /**
     * Arguments key for the RequiredNameType: newInstance writes it as a Serializable and
     * createPresenter casts it back.
     */
    public static final String KEY_REQUIRED_NAME_TYPE = "requiredNameType";

    /**
     * createPresenter reads this field and authDelegate directly, so both must be set before the
     * presenter is created, as newInstance does.
     */
    public SignUpNavigator signUpNavigator;

    public AuthDelegate authDelegate;

    private TextView titleView;
    private ImageView avatarView;
    private EditText firstNameEditText;
    private EditText lastNameEditText;
    private TextView errorView;
    private View fieldsView;
    private View progressView;
    private View nextButton;
    private RadioButton maleButton;
    private RadioButton femaleButton;

    /** Subscriptions to the name fields, dropped with the view. */
    private final CompositeDisposable viewDisposables = new CompositeDisposable();

    public static EnterNameFragment newInstance(RequiredNameType requiredNameType, SignUpNavigator signUpNavigator,
                                                AuthDelegate authDelegate) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_REQUIRED_NAME_TYPE, requiredNameType);
        EnterNameFragment fragment = new EnterNameFragment();
        fragment.setArguments(args);
        fragment.signUpNavigator = signUpNavigator;
        fragment.authDelegate = authDelegate;
        return fragment;
    }

    @Override
    public EnterNamePresenter createPresenter(Bundle savedInstanceState) {
        // requireArguments throws when the fragment has no arguments bundle, so the fragment has
        // to be built with arguments such as those newInstance sets.
        RequiredNameType requiredNameType = (RequiredNameType) requireArguments().getSerializable(KEY_REQUIRED_NAME_TYPE);
        return new EnterNamePresenter(requiredNameType, this.signUpNavigator, this.authDelegate);
    }

    @Override
    public SchemeStat.EventScreen getEventScreen() {
        return SchemeStat.EventScreen.REGISTRATION_NAME;
    }

    public final EditText getFirstNameEditText() {
        return this.firstNameEditText;
    }

    public final EditText getLastNameEditText() {
        return this.lastNameEditText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(inflater, container, R.layout.vk_auth_enter_name_fragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.titleView = view.findViewById(R.id.vk_enter_name_title);
        this.avatarView = view.findViewById(R.id.vk_enter_name_avatar);
        this.firstNameEditText = view.findViewById(R.id.vk_enter_name_first_name);
        this.lastNameEditText = view.findViewById(R.id.vk_enter_name_last_name);
        this.errorView = view.findViewById(R.id.vk_enter_name_error);
        this.fieldsView = view.findViewById(R.id.vk_enter_name_fields);
        this.progressView = view.findViewById(R.id.vk_enter_name_progress);
        this.nextButton = view.findViewById(R.id.vk_enter_name_next);

        // One filter array is shared by both fields, so both accept the same characters.
        InputFilter[] filters = {NameInputFilter.INSTANCE};
        this.firstNameEditText.setFilters(filters);
        this.lastNameEditText.setFilters(filters);
        EnterNamePresenter presenter = getPresenter();
        if (presenter.requiredNameType == RequiredNameType.FULL_NAME) {
            // One field holds the whole name.
            this.firstNameEditText.setHint(R.string.vk_auth_enter_name_full_name);
        }
        // WITHOUT_NAME hides both fields, FULL_NAME shows only the first one (with the full-name
        // hint set above), and FIRST_AND_LAST_NAME shows both.
        ViewExtKt.setVisibleOrGone(this.firstNameEditText, presenter.requiredNameType != RequiredNameType.WITHOUT_NAME);
        ViewExtKt.setVisibleOrGone(this.lastNameEditText, presenter.requiredNameType == RequiredNameType.FIRST_AND_LAST_NAME);

        // The gender buttons and the next button must be bound before attachView below, because
        // attachView calls back into showGender and setNextEnabled through the presenter.
        this.maleButton = view.findViewById(R.id.vk_enter_name_male);
        this.femaleButton = view.findViewById(R.id.vk_enter_name_female);
        this.maleButton.setOnClickListener(new MaleClickListener(this));
        this.femaleButton.setOnClickListener(new FemaleClickListener(this));
        this.nextButton.setOnClickListener(new NextClickListener(this));

        // attachView fills both fields through showNames, so it has to run before the text
        // subscriptions below start.
        presenter.attachView(this);
        // The observables emit the current text first; it is skipped, the presenter has just set it.
        this.viewDisposables.add(new TextViewTextObservable(this.firstNameEditText).skip(1).subscribe(new NameInputConsumer(this)));
        this.viewDisposables.add(new TextViewTextObservable(this.lastNameEditText).skip(1).subscribe(new NameCheckConsumer(this)));
    }

    @Override
    public void onDestroyView() {
        // clear, unlike dispose, leaves the composite usable, so the subscriptions added when the
        // view is created again are kept.
        this.viewDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void setLoadingVisible(boolean isLoading) {
        // Only the progress is toggled here, and the fields keep their visibility, whereas
        // showLoading and showNameFields swap the two.
        ViewExtKt.setVisibleOrGone(this.progressView, isLoading);
    }

    @Override
    public void setNextEnabled(boolean isEnabled) {
        this.nextButton.setEnabled(isEnabled);
    }

    @Override
    public void showGender(VkGender gender) {
        // UNDEFINED leaves both buttons unchecked.
        this.maleButton.setChecked(gender == VkGender.MALE);
        this.femaleButton.setChecked(gender == VkGender.FEMALE);
    }

    @Override
    public void setTitle(String text) {
        this.titleView.setText(text);
    }

    @Override
    public void showAvatar(Uri uri) {
        this.avatarView.setImageURI(uri);
        // A null uri hides the avatar view instead of showing an empty image.
        ViewExtKt.setVisibleOrGone(this.avatarView, uri != null);
    }

    @Override
    public void showKeyboard() {
        // Focus goes to the first-name field, which in FULL_NAME mode holds the whole name;
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        this.firstNameEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this.firstNameEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** The fields give way to the progress while the screen waits for its data. */
    @Override
    public void showLoading() {
        ViewExtKt.setVisibleOrGone(this.fieldsView, false);
        ViewExtKt.setVisibleOrGone(this.progressView, true);
    }

    @Override
    public void showNameFields() {
        ViewExtKt.setVisibleOrGone(this.progressView, false);
        ViewExtKt.setVisibleOrGone(this.fieldsView, true);
    }

    @Override
    public void showNameError(String message) {
        this.errorView.setText(message);
        // Nothing in this class hides the error line again once it is shown.
        ViewExtKt.setVisibleOrGone(this.errorView, true);
    }

    @Override
    public void showNameTooShortError() {
        // Uses the same error line as showNameError, with a fixed message from resources.
        showNameError(getString(R.string.vk_auth_enter_name_too_short));
    }

    /** Fills the fields without moving the cursor away from the end. */
    @Override
    public void showNames(String firstName, String lastName) {
        this.firstNameEditText.setText(firstName);
        this.firstNameEditText.setSelection(this.firstNameEditText.length());
        this.lastNameEditText.setText(lastName);
        this.lastNameEditText.setSelection(this.lastNameEditText.length());
    }
}
