/*
 * On each view event, passes the current text of the first and last name fields to the presenter's
 * onNameInput.
 */
package app.auth.entername;

import app.rx.view.ViewEvent;

import com.vk.auth.entername.EnterNameFragment;
import com.vk.auth.entername.EnterNamePresenter;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class NameInputConsumer implements Consumer {
    public final EnterNameFragment fragment;

    public NameInputConsumer(EnterNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        EnterNameFragment fragment = this.fragment;
        ViewEvent it = (ViewEvent) value;
        // The event's content is never read; both fields are read at the moment the event arrives.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((EnterNamePresenter) fragment.getPresenter()).onNameInput(fragment.getFirstNameEditText().getText().toString(), fragment.getLastNameEditText().getText().toString());
    }
}
