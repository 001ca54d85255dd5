/*
 * Handles the OK button of the dialog shown when a collection has no campaigns, closing the
 * showcase through the fragment's presenter when one is attached.
 */
package showcase.ui;

import android.content.DialogInterface;

public class EmptyDialogOkListener implements DialogInterface.OnClickListener
{
	public final ShowcaseFragment fragment;
	
	//-----------------------------------------------------------------------------------------------------------------
	public EmptyDialogOkListener(ShowcaseFragment fragment)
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
