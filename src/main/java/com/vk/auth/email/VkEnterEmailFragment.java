/*
 * Builds the e-mail screen from its arguments and lets its presenter drive it. createArgs packs
 * the data into a Bundle and dataOf reads it back. BaseAuthFragment.onCreate calls
 * createPresenter, which rebuilds the data from the arguments before any view exists.
 * onViewCreated binds the widgets, the suggestions adapter and the continue click, and attaches
 * the presenter only at the end. From then on the presenter reads input through the two
 * observables and pushes state back through the EnterEmailView setters.
 */
package com.vk.auth.email;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mygamesapp.R;
import com.vk.auth.base.BaseAuthFragment;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.auth.screendata.VkEmailRequiredData;
import com.vk.auth.utils.AuthUtils;

import java.util.ArrayList;

import app.auth.email.EmailFocusListener;
import app.auth.email.EnterEmailView;
import app.auth.email.InputStatus;
import app.auth.email.SuggestsAdapter;
import app.rx.view.CompoundButtonCheckedObservable;
import app.rx.view.TextViewTextObservable;
import app.rx.view.ViewEvent;
import io.reactivex.rxjava3.core.Observable;

/**
 * The sign-up screen that creates a mailbox when the server requires an e-mail
 * (SignUpView.showEmailRequired): the name field with the domain, the server's answer for the
 * name, the free names it suggests (a tap puts one into the field), the news consent unless the
 * data hides it, and continue, enabled for a name the server accepted. The data travels in the
 * arguments (createArgs).
 */
public class VkEnterEmailFragment extends BaseAuthFragment<VkEnterEmailPresenter> implements EnterEmailView {

    /**
     * createArgs and dataOf share these keys, so renaming one on only one side breaks the round
     * trip.
     */
    private static final String KEY_ACCESS_TOKEN = "accessToken";
    private static final String KEY_DOMAINS = "domains";
    private static final String KEY_DOMAIN = "domain";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_ADS = "adsAcceptance";
    private static final String KEY_META_INFO = "authMetaInfo";

    private EditText emailInput;
    private TextView errorView;
    private RecyclerView suggestsView;
    private CheckBox adsCheckBox;
    private View progressView;
    private View continueButton;
    private SuggestsAdapter suggestsAdapter;

    /** The screen's arguments for the data. */
    public static Bundle createArgs(VkEmailRequiredData data) {
        Bundle args = new Bundle();
        args.putString(KEY_ACCESS_TOKEN, data.accessToken);
        // Bundle stores string lists only as ArrayList, so the domains are copied into one.
        args.putStringArrayList(KEY_DOMAINS, new ArrayList<>(data.domains));
        args.putString(KEY_DOMAIN, data.domain);
        args.putString(KEY_USERNAME, data.username);
        // The enum is stored by name, and dataOf turns it back with valueOf. Arguments without
        // this key make valueOf fail on null, so they must come from createArgs.
        args.putString(KEY_ADS, data.adsAcceptance.name());
        args.putParcelable(KEY_META_INFO, data.authMetaInfo);
        return args;
    }

    /** The data that createArgs put into the arguments. */
    public VkEmailRequiredData getData() {
        return dataOf(requireArguments());
    }

    /** The data that createArgs put into args. */
    public static VkEmailRequiredData dataOf(Bundle args) {
        VkAuthMetaInfo metaInfo = args.getParcelable(KEY_META_INFO);
        // A missing string becomes "" and missing meta info becomes DEFAULT. A missing domains
        // list stays null.
        return new VkEmailRequiredData(args.getString(KEY_ACCESS_TOKEN, ""), args.getStringArrayList(KEY_DOMAINS),
                args.getString(KEY_DOMAIN, ""), args.getString(KEY_USERNAME, ""),
                VkEmailRequiredData.AdsAcceptance.valueOf(args.getString(KEY_ADS)),
                metaInfo != null ? metaInfo : VkAuthMetaInfo.DEFAULT);
    }

    @Override
    public VkEnterEmailPresenter createPresenter(Bundle savedInstanceState) {
        // This runs from BaseAuthFragment.onCreate, before the views exist, so the presenter gets
        // its data only from the arguments.
        return new VkEnterEmailPresenter(getData());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(inflater, container, R.layout.vk_auth_enter_email_fragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailInput = view.findViewById(R.id.vk_enter_email_input);
        errorView = view.findViewById(R.id.vk_enter_email_error);
        suggestsView = view.findViewById(R.id.vk_enter_email_suggests);
        adsCheckBox = view.findViewById(R.id.vk_enter_email_ads);
        progressView = view.findViewById(R.id.vk_enter_email_progress);
        continueButton = view.findViewById(R.id.vk_enter_email_continue);
        ((TextView) view.findViewById(R.id.vk_enter_email_domain)).setText("@" + getPresenter().data.domain);
        emailInput.setOnFocusChangeListener(new EmailFocusListener(this));
        suggestsAdapter = new SuggestsAdapter(getPresenter());
        suggestsView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        suggestsView.setAdapter(suggestsAdapter);
        continueButton.setOnClickListener(v -> getPresenter().onContinueClick());
        // Attaching comes last, so any view call the presenter makes once attached finds every
        // field and the adapter already set.
        getPresenter().attachView(this);
    }

    @Override
    public Observable<Boolean> getAdsChanges() {
        // Each call wraps the checkbox in a new observable, and the presenter subscribes to that
        // one.
        return new CompoundButtonCheckedObservable(adsCheckBox);
    }

    @Override
    public Observable<ViewEvent> getEmailChanges() {
        return new TextViewTextObservable(emailInput);
    }

    @Override
    public void hideLoading() {
        // Hiding the loading is the same as setLoading(false), which also re-enables the field.
        setLoading(false);
    }

    @Override
    public void setAdsAcceptance(boolean acceptAds) {
        // The consent checkbox is shown only when the presenter sets a value here; otherwise it
        // keeps the layout's visibility.
        adsCheckBox.setVisibility(View.VISIBLE);
        adsCheckBox.setChecked(acceptAds);
    }

    @Override
    public void setContinueButtonEnabled(boolean enabled) {
        continueButton.setEnabled(enabled);
    }

    @Override
    public void setEmail(String email) {
        emailInput.setText(email);
        // Puts the caret after the new text, so typing continues at the end.
        emailInput.setSelection(emailInput.length());
    }

    /** A picked suggestion: it goes into the field and the list is cleared. */
    @Override
    public void setEmailSuggestion(String suggest) {
        // The presenter clears its list first, so the redraw below shows no suggestions once the
        // picked name is in the field.
        getPresenter().hideSuggests();
        setEmail(suggest);
        suggestsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLoading(boolean visible) {
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The field is locked while loading. showInputStatus also sets it from locked, so
        // whichever call runs last decides.
        emailInput.setEnabled(!visible);
    }

    /** The server's answer for the name under the field; the suggestions list is redrawn with it. */
    @Override
    public void showInputStatus(InputStatus inputStatus) {
        errorView.setText(inputStatus.error);
        // A null error hides the line, so the previous message doesn't linger.
        errorView.setVisibility(inputStatus.error == null ? View.GONE : View.VISIBLE);
        emailInput.setEnabled(!inputStatus.locked);
        suggestsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showKeyboard() {
        AuthUtils.e(emailInput);
    }
}
