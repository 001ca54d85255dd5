/*
 * Fragment that shows a message built around a phone number, plus a support button and a
 * try-another-number button. onCreate must run first: it pulls profileInfo, phone and subject from
 * the bundle in f_3, and createPresenter builds an UnavailableAccountPresenter from that phone.
 * onViewCreated then looks up the three views and attaches SupportClickListener and
 * TryAnotherPhoneClickListener, both of which reach this fragment's presenter. It also fills the
 * message text with the phone highlighted in the theme's primary text color.
 */
package app.auth.unavailable2;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.my.mygamesapp.R;
import com.vk.auth.utils.AuthUtils;
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo;

import app.auth.ui.AuthPresenter;
import app.auth.ui.BaseAuthLogoFragment;

import app.ui.theme.ThemeUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UnavailableAccountFragment extends BaseAuthLogoFragment {
    public static final int DEFAULT_STATE = 0;
    public TextView messageTextView;
    /**
     * Set only in onCreate, from the phone argument; createPresenter and the message text both
     * depend on it.
     */
    public String phone;
    public View supportButton;
    /**
     * Whether this is empty decides which message string is shown.
     */
    public String subject;
    public View tryAnotherPhoneButton;

    /**
     * Throws UninitializedPropertyAccessException if phone has not been set, so this only works
     * after onCreate has read the arguments.
     */
    @Override
    public AuthPresenter createPresenter(Bundle bundle) {
        String string = this.phone;
        if (string != null) {
            return new UnavailableAccountPresenter(string);
        }
        Intrinsics.throwUninitializedPropertyAccessException("phone");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        VkAuthProfileInfo vkAuthProfileInfo;
        String string;
        // Every argument is required: a missing bundle or key makes checkNotNull throw before
        // super.onCreate runs. profileInfo is checked but not stored.
        Bundle arguments = this.f_3;
        String str = null;
        if (arguments == null) {
            vkAuthProfileInfo = null;
        } else {
            vkAuthProfileInfo = (VkAuthProfileInfo) arguments.getParcelable("profileInfo");
        }
        Intrinsics.checkNotNull(vkAuthProfileInfo);
        Intrinsics.checkNotNullExpressionValue(vkAuthProfileInfo, "arguments?.getParcelable(KEY_PROFILE_INFO)!!");
        Bundle arguments2 = this.f_3;
        if (arguments2 == null) {
            string = null;
        } else {
            string = arguments2.getString("phone");
        }
        Intrinsics.checkNotNull(string);
        Intrinsics.checkNotNullExpressionValue(string, "arguments?.getString(KEY_PHONE)!!");
        this.phone = string;
        Bundle arguments3 = this.f_3;
        if (arguments3 != null) {
            str = arguments3.getString("subject");
        }
        Intrinsics.checkNotNull(str);
        Intrinsics.checkNotNullExpressionValue(str, "arguments?.getString(KEY_RESTRICTED_SUBJECT)!!");
        this.subject = str;
        // phone and subject are assigned before the base onCreate, so they are already in place if
        // createPresenter is called during it.
        super.onCreate(bundle);
        AuthUtils authUtils = AuthUtils.a_4;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        AuthUtils.b(requireContext);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.vk_auth_unavailable_account_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        int i;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View findViewById = view.findViewById(R.id.message_text_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.message_text_view)");
        this.messageTextView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.support_button);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.support_button)");
        this.supportButton = findViewById2;
        View findViewById3 = view.findViewById(R.id.try_another_number_text_view);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.t…another_number_text_view)");
        this.tryAnotherPhoneButton = findViewById3;
        // Each nested null check throws UninitializedPropertyAccessException naming the field.
        // After the non-null lookups above and a completed onCreate, none of them fires.
        View view2 = this.supportButton;
        if (view2 != null) {
            view2.setOnClickListener(new SupportClickListener(this));
            View view3 = this.tryAnotherPhoneButton;
            if (view3 != null) {
                view3.setOnClickListener(new TryAnotherPhoneClickListener(this));
                String str2 = this.subject;
                if (str2 != null) {
                    // An empty subject selects the no_support string, and any non-empty subject
                    // selects the plain message string; both are formatted with phone.
                    if (!(str2.length() > 0)) {
                        i = R.string.vk_auth_sign_up_account_unavailable_no_support;
                    } else {
                        i = R.string.vk_auth_sign_up_account_unavailable_message;
                    }
                    String str3 = this.phone;
                    if (str3 != null) {
                        String string = getString(i, str3);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(textRes, phone)");
                        String str4 = this.phone;
                        if (str4 != null) {
                            // The highlight covers the first occurrence of phone in the formatted
                            // text. Example: the text "Number +123 is blocked" with phone "+123"
                            // gives indexOf 7 and end 11, so characters 7 to 10 are colored.
                            int indexOf = StringsKt.indexOf(string, str4, 0, false);
                            String str5 = this.phone;
                            if (str5 != null) {
                                int length = str5.length() + indexOf;
                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
                                Context requireContext = requireContext();
                                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either
                                // edge of the phone does not take the color.
                                spannableStringBuilder.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(requireContext, R.attr.vk_text_primary)), indexOf, length, 33);
                                TextView textView = this.messageTextView;
                                if (textView != null) {
                                    textView.setText(spannableStringBuilder);
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("messageTextView");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("phone");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("phone");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("phone");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("subject");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tryAnotherPhoneButton");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("supportButton");
            throw null;
        }
    }

    /**
     * Empty override, so the value passed in has no effect on this screen.
     */
    @Override
    public void V0(boolean value) {
    }
}
