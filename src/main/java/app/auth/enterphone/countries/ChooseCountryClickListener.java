/*
 * Click listener bound to a country chooser fragment; any click on the view it is set on dismisses
 * that fragment.
 */
package app.auth.enterphone.countries;

import android.view.View;

import com.vk.auth.enterphone.choosecountry.ChooseCountryFragment;

public final class ChooseCountryClickListener implements View.OnClickListener {
    public final /* synthetic */ ChooseCountryFragment fragment;

    public /* synthetic */ ChooseCountryClickListener(ChooseCountryFragment chooseCountryFragment) {
        this.fragment = chooseCountryFragment;
    }

    @Override
    public final void onClick(View view) {
        ChooseCountryFragment chooseCountryFragment = this.fragment;
        ChooseCountryFragment.Companion companion = ChooseCountryFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chooseCountryFragment, "this$0");
        // Dismissing is the only effect here; no country is selected or published.
        chooseCountryFragment.dismiss();
    }
}
