/*
 * Handles a tap on the next button of the name screen. It reads the names, gender and avatar from
 * the presenter and picks a check that depends on the required name type. The check runs wrapped
 * in stat, loading and error steps. Success goes to SaveNameConsumer, which stores the data and
 * moves on, and failure goes to NameErrorConsumer. The subscription is handed to the presenter.
 */
package app.auth.entername;

import android.net.Uri;
import android.view.View;

import app.lists.paging.RegistrationTrackingUtils;
import app.jalsavel.task.SuperappApi;
import app.superapp.api.requests.utils.CheckUserNameRequest;
import app.screen.resolve.ApiRequest;

import com.vk.auth.base.BaseAuthFragment;
import com.vk.auth.entername.EnterNameFragment;
import com.vk.auth.entername.EnterNamePresenter;
import com.vk.auth.entername.RequiredNameType;
import com.vk.superapp.api.VkGender;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public final class NextClickListener implements View.OnClickListener {
    public final EnterNameFragment fragment;

    public NextClickListener(EnterNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Observable checkNameObservable;
        BaseAuthFragment baseFragment = fragment;
        Intrinsics.checkNotNullParameter(baseFragment, "this$0");
        EnterNamePresenter presenter = (EnterNamePresenter) baseFragment.getPresenter();
        // These four values are read once, at the click. SaveNameConsumer stores them even if the
        // fields change while the check is running.
        String firstName = presenter.firstName;
        String lastName = presenter.lastName;
        VkGender gender = presenter.gender;
        Uri avatarUri = presenter.avatarUri;
        // The short-name rule applies only to FULL_NAME. For example, "Jo" has length 2 and stops
        // here, while "Joe" passes. FIRST_AND_LAST_NAME has no length limit at this point.
        if (presenter.requiredNameType == RequiredNameType.FULL_NAME && firstName.length() < 3) {
            // Whether or not a view is attached, the click ends here without a request and without
            // touching the loading counters.
            EnterNameView nameView = presenter.view;
            if (nameView != null) {
                nameView.showNameTooShortError();
                return;
            }
            return;
        }
        RequiredNameType requiredNameType = presenter.requiredNameType;
        // WITHOUT_NAME makes no server check. FIRST_AND_LAST_NAME checks first and last name.
        // FULL_NAME sends firstName as the full name. Any other value throws NoWhenBranchMatchedException.
        switch (requiredNameType) {
            case WITHOUT_NAME:
                // With no name needed, a single true stands in for the server answer, so the same
                // chain and save path run.
                checkNameObservable = Observable.just(true);
                Intrinsics.checkNotNullExpressionValue(checkNameObservable, "just(true)");
                break;
            case FIRST_AND_LAST_NAME: {
                String firstName2 = presenter.firstName;
                String lastName2 = presenter.lastName;
                Intrinsics.checkNotNullParameter(firstName2, "firstName");
                Intrinsics.checkNotNullParameter(lastName2, "lastName");
                Intrinsics.checkNotNullParameter(firstName2, "firstName");
                Intrinsics.checkNotNullParameter(lastName2, "lastName");
                // Only first and last names are sent; the full-name slot is null.
                checkNameObservable = ApiRequest.toObservable(new CheckUserNameRequest(firstName2, lastName2, null));
                break;
            }
            case FULL_NAME: {
                String fullName = presenter.firstName;
                Intrinsics.checkNotNullParameter(fullName, "fullName");
                // For FULL_NAME the first name field holds the whole name, and the first and last
                // slots are null.
                checkNameObservable = ApiRequest.toObservable(new CheckUserNameRequest(null, null, fullName));
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Both doOnEach stat steps run before SaveNameConsumer or NameErrorConsumer.
        // LoadingShowConsumer and LoadingHideAction move pendingRequests and loadingCount as a pair.
        Disposable disposable = RegistrationTrackingUtils.doOnErrorLogged(checkNameObservable).doOnNext(new NameSuccessConsumer(presenter)).doOnError(new NameErrorStatConsumer(presenter)).doOnSubscribe(new LoadingShowConsumer(presenter)).doOnTerminate(new LoadingHideAction(presenter)).subscribe(new SaveNameConsumer(presenter, firstName, lastName, gender, avatarUri), new NameErrorConsumer(presenter), Functions.EMPTY_ACTION);
        // A null disposable fails here with an exception before it could be added to the
        // presenter.
        Intrinsics.checkNotNullExpressionValue(disposable, "getCheckNameObservable()…          }\n            )");
        // SaveNameConsumer clears the presenter's disposables once the check succeeds.
        presenter.addDisposable(disposable);
    }
}
