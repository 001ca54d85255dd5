/*
 * A Runnable that applies WindowUtils' window flags to the showcase activity's window; wrapping
 * the call lets it be posted and run later against the activity's current window.
 */
package showcase.ui;

import android.view.Window;

import lib.client.sdk.showcase.WindowUtils;
import ru.pelraro.mrgservice.showcase.internal.ui.showcase.ShowcaseActivity;

public class WindowFlagTask implements Runnable
{
	public final ShowcaseActivity activity;
	
	//-----------------------------------------------------------------------------------------------------------------
	public WindowFlagTask(ShowcaseActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void run()
	{
		Window window=activity.getWindow();
		WindowUtils.applyWindowFlags(window);
	}
}
