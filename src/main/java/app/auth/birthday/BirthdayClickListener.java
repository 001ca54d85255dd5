/*
 * Handles a tap on the birthday field. It logs a focus event for the BDAY element, then asks the
 * fragment's presenter to load the allowed age range. The result goes to a BirthdayRangeConsumer,
 * which opens the date picker.
 */
package app.auth.birthday;

import android.view.View;


import com.vk.auth.base.BaseAuthFragment;
import com.vk.auth.enterbirthday.EnterBirthdayFragment;
import com.vk.registration.funnels.RegistrationElementsTracker;
import com.vk.registration.funnels.TrackingElement;

import kotlin.jvm.internal.Intrinsics;

public final class BirthdayClickListener implements View.OnClickListener {
    public final EnterBirthdayFragment fragment;

    public BirthdayClickListener(EnterBirthdayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseAuthFragment baseFragment = fragment;
        int defaultValue = EnterBirthdayFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(baseFragment, "this$0");
        RegistrationElementsTracker.INSTANCE.logFocusEvent(TrackingElement.Registration.BDAY, null);
        // The cast assumes the fragment's presenter is an EnterBirthdayPresenter. That same
        // instance goes into the consumer, so the picker reads and updates this presenter.
        EnterBirthdayPresenter presenter = (EnterBirthdayPresenter) baseFragment.getPresenter();
        presenter.loadBirthdayRange(new BirthdayRangeConsumer(presenter));
    }
}
