/*
 * Reacts to each text change in the phone field by copying the event's text into the presenter's
 * phone field and then calling onPhoneChanged.
 */
package app.auth.enterphone;

import com.vk.auth.enterphone.EnterPhonePresenter;

import app.rx.view.TextChangeEvent;
import app.rx.view.ViewEvent;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneChangedHandler implements Consumer {
    public final EnterPhonePresenter presenter;

    public PhoneChangedHandler(EnterPhonePresenter enterPhonePresenter) {
        this.presenter = enterPhonePresenter;
    }

    @Override
    public final void accept(Object obj) {
        EnterPhonePresenter enterPhonePresenter = this.presenter;
        ViewEvent viewEvent = (ViewEvent) obj;
        Intrinsics.checkNotNullParameter(enterPhonePresenter, "this$0");

        // The cast means only TextChangeEvent may reach this consumer; other ViewEvent kinds throw
        // ClassCastException. Phone is assigned before onPhoneChanged runs, so the field already
        // holds the new text then.
        enterPhonePresenter.phone = ((TextChangeEvent) viewEvent).text.toString();
        enterPhonePresenter.onPhoneChanged();
    }
}
