/*
 * Handles the cancel button of the load-error dialog by closing the showcase through the
 * fragment's presenter; with no presenter attached, the click does nothing.
 */
package showcase.ui;

import android.content.DialogInterface;

public class ErrorCancelListener implements DialogInterface.OnClickListener
{
	public final ShowcaseFragment fragment;
	
	//-----------------------------------------------------------------------------------------------------------------
	public ErrorCancelListener(ShowcaseFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (fragment.presenter!=null)
			((ShowcasePresenter)fragment.presenter).finishShowcase();
	}
}
