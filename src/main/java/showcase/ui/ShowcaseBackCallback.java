package showcase.ui;

/**
 * Back finishes the showcase, then passes the press on to the activity.
 */
public class ShowcaseBackCallback extends h.a.b
{
	public final ShowcaseFragment fragment;
	
	//-----------------------------------------------------------------------------------------------------------------
	public ShowcaseBackCallback(ShowcaseFragment fragment, boolean enabled)
	{
		super(enabled);
		this.fragment=fragment;
	}
	
	@Override
	public void a()
	{
		a=false;
		if (fragment.presenter!=null)
			((ShowcasePresenter)fragment.presenter).finishShowcase();
		
		// Forwarded after finishShowcase, which ignores repeat calls.
		fragment.J2().onBackPressed();
	}
}
