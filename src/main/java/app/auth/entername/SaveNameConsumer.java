/*
 * Runs when the name check emits a value, whether true or false. It clears the presenter's
 * disposables and logs SEX_DETECTED if the gender was detected. It then writes the names, gender
 * and avatar into the navigator's sign-up data, marks four extra sign-up fields, and opens the
 * screen after NAME. The values it writes were captured when next was clicked.
 */
package app.auth.entername;

import android.net.Uri;

import com.vk.auth.entername.EnterNamePresenter;
import com.vk.auth.entername.RequiredNameType;
import com.vk.auth.main.AuthStatSender;
import com.vk.auth.main.SignUpDataHolder;
import com.vk.auth.main.SignUpRouter;
import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.scheme.SchemeStat;
import com.vk.superapp.api.VkGender;
import com.vk.superapp.core.api.models.SignUpField;

import app.auth.silent.AuthDelegate;
import app.auth.silent.SignUpNavigator;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Triple;

public final class SaveNameConsumer implements Consumer {
    public final EnterNamePresenter presenter;

    /**
     * For FULL_NAME this field holds the whole name; otherwise it is the first name.
     */
    public final String firstName;

    public final String lastName;

    public final VkGender gender;

    /**
     * The avatar may be null; it is never checked and is stored as is.
     */
    public final Uri avatarUri;

    public SaveNameConsumer(EnterNamePresenter presenter, String firstName, String lastName, VkGender gender, Uri avatarUri) {
        this.presenter = presenter;
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.avatarUri = avatarUri;
    }

    @Override
    public final void accept(Object value) {
        EnterNamePresenter presenter = this.presenter;
        String firstName = this.firstName;
        String lastName = this.lastName;
        VkGender gender = this.gender;
        Uri avatarUri = this.avatarUri;
        Boolean it = (Boolean) value;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(firstName, "$firstName");
        Intrinsics.checkNotNullParameter(lastName, "$lastName");
        Intrinsics.checkNotNullParameter(gender, "$gender");
        // Clearing happens before any sign-up data is written.
        presenter.disposables.clear();
        // The flag is set only by GenderSelectedConsumer. Apart from the funnel event, this branch
        // only runs null checks on the sender and screen.
        if (presenter.isSexDetected) {
            RegistrationFunnelsTracker.INSTANCE.trackEvent(SchemeStat.TypeRegistrationItem.EventType.SEX_DETECTED, null);
            AuthStatSender authStatSender = presenter.authStatSender;
            AuthStatSender.Screen screen = AuthStatSender.Screen.NAME;
            AuthStatSender sender = authStatSender;
            Objects.requireNonNull(sender);
            Intrinsics.checkNotNullParameter(sender, "this");
            Intrinsics.checkNotNullParameter(screen, "screen");
        }
        Intrinsics.checkNotNullParameter(firstName, "firstEnteredName");
        Intrinsics.checkNotNullParameter(lastName, "lastEnteredName");
        Intrinsics.checkNotNullParameter(gender, "gender");
        RequiredNameType requiredNameType = presenter.requiredNameType;
        Triple knownNameValues;
        // Each case fills the slots read below as fullName, firstName and lastName. WITHOUT_NAME
        // stores no name, FIRST_AND_LAST_NAME first and last, FULL_NAME a single full name.
        switch (requiredNameType) {
            case WITHOUT_NAME:
                knownNameValues = new Triple<>(null, null, null);
                break;
            case FIRST_AND_LAST_NAME:
                knownNameValues = new Triple<>(null, firstName, lastName);
                break;
            case FULL_NAME:
                knownNameValues = new Triple<>(firstName, null, null);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The Triple is read as fullName, firstName, lastName. For example, FULL_NAME with "Jo
        // Ray" gives ("Jo Ray", null, null), so only fullName is written.
        String fullNameValue = (String) knownNameValues.component1();
        String firstNameValue = (String) knownNameValues.component2();
        String lastNameValue = (String) knownNameValues.component3();
        SignUpNavigator navigator = presenter.getSignUpNavigator();
        AuthDelegate authDelegate = presenter.authDelegate;
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(authDelegate, "authDelegate");
        // The navigator's dataHolder must not be null; if it is, requireNonNull throws before
        // anything is written.
        SignUpDataHolder dataHolder = navigator.dataHolder;
        Objects.requireNonNull(dataHolder);
        Intrinsics.checkNotNullParameter(gender, "gender");
        // A null slot leaves the stored value as it was, so WITHOUT_NAME keeps any name already
        // held.
        if (fullNameValue != null) {
            dataHolder.fullName = fullNameValue;
        }
        if (firstNameValue != null) {
            dataHolder.firstName = firstNameValue;
        }
        if (lastNameValue != null) {
            dataHolder.lastName = lastNameValue;
        }
        // Gender and avatar are always overwritten, a null avatar included, whatever the name
        // type.
        dataHolder.gender = gender;
        dataHolder.avatarUri = avatarUri;
        // All four fields are added for every name type, WITHOUT_NAME included.
        dataHolder.getExtraFields().add(SignUpField.NAME);
        dataHolder.getExtraFields().add(SignUpField.FIRST_LAST_NAME);
        dataHolder.getExtraFields().add(SignUpField.GENDER);
        dataHolder.getExtraFields().add(SignUpField.AVATAR);
        // Navigation runs last, after the sign-up data is fully written.
        navigator.openNextScreen(SignUpRouter.DataScreen.NAME, authDelegate);
    }
}
