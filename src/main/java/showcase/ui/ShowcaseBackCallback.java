/*
 * Handles Back while the showcase is open: it disables itself, closes the showcase through the
 * presenter, then hands Back on to the activity.
 */
package showcase.ui;

import androidx.activity.OnBackPressedCallback;

public class ShowcaseBackCallback extends OnBackPressedCallback
{
	public final ShowcaseFragment fragment;
	
	//-----------------------------------------------------------------------------------------------------------------
	public ShowcaseBackCallback(ShowcaseFragment fragment, boolean enabled)
	{
		super(enabled);
		this.fragment=fragment;
	}
	
	@Override
	public void handleOnBackPressed()
	{
		// Disabling first stops the activity's onBackPressed below from routing straight back into
		// this callback.
		setEnabled(false);
		if (fragment.presenter!=null)
			((ShowcasePresenter)fragment.presenter).finishShowcase();
		
		fragment.requireActivity().onBackPressed();
	}
}
