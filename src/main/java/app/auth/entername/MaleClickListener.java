/*
 * Handles a tap on the male option. It logs a focus event for the SEX element and sets the gender
 * on the fragment's name presenter.
 */
package app.auth.entername;

import android.view.View;


import com.vk.auth.base.BaseAuthFragment;
import com.vk.auth.entername.EnterNameFragment;
import com.vk.auth.entername.EnterNamePresenter;
import com.vk.registration.funnels.RegistrationElementsTracker;
import com.vk.registration.funnels.TrackingElement;
import com.vk.superapp.api.VkGender;

import kotlin.jvm.internal.Intrinsics;

public final class MaleClickListener implements View.OnClickListener {
    public final EnterNameFragment fragment;

    public MaleClickListener(EnterNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The presenter is reached through the base fragment and cast to EnterNamePresenter.
        // selectGender is then called with MALE.
        BaseAuthFragment baseFragment = fragment;
        Intrinsics.checkNotNullParameter(baseFragment, "this$0");
        RegistrationElementsTracker.INSTANCE.logFocusEvent(TrackingElement.Registration.SEX, null);
        ((EnterNamePresenter) baseFragment.getPresenter()).selectGender(VkGender.MALE);
    }
}
