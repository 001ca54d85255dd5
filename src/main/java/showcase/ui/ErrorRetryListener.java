/*
 * Handles the retry button of the load-error dialog: it registers the presenter for content
 * callbacks again and starts a new load. The dialog is dismissed even when no presenter is
 * attached.
 */
package showcase.ui;

import android.content.DialogInterface;

public class ErrorRetryListener implements DialogInterface.OnClickListener
{
	public final ShowcaseFragment fragment;
	
	//-----------------------------------------------------------------------------------------------------------------
	public ErrorRetryListener(ShowcaseFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (fragment.presenter!=null)
		{
			ShowcasePresenter presenter=(ShowcasePresenter)fragment.presenter;
			// Re-adding the presenter as a listener matches onViewCreated, so the presenter's
			// content callbacks receive the reload result.
			presenter.tracker.listeners.add(presenter);
			presenter.tracker.load(true);
		}
		
		dialog.dismiss();
	}
}
