/*
 * Takes a gender found for the entered name and applies it to the presenter. This only happens
 * when the user has not picked a gender.
 */
package app.auth.entername;

import com.vk.auth.entername.EnterNamePresenter;
import com.vk.superapp.api.VkGender;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class GenderSelectedConsumer implements Consumer {
    public final EnterNamePresenter presenter;

    public GenderSelectedConsumer(EnterNamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        EnterNamePresenter presenter = this.presenter;
        VkGender it = (VkGender) value;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // A gender the user picked always wins, and a detected value that comes later is dropped.
        if (!presenter.isGenderSelected) {
            // This flag makes SaveNameConsumer log SEX_DETECTED once the name is saved.
            presenter.isSexDetected = true;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            Intrinsics.checkNotNullParameter(it, "value");
            presenter.gender = it;
            presenter.updateNextEnabled();
            // Loading is hidden only on this path; when the detected value is dropped, loading is
            // left unchanged here.
            presenter.setLoading(false);
        }
    }
}
