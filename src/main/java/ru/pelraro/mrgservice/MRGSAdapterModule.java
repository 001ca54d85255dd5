/*
 * Base for service modules that gives every lifecycle callback an empty body, so a subclass
 * overrides only the callbacks it needs, as the showcase module does with onResume.
 */
package ru.pelraro.mrgservice;

import android.app.Activity;

import app.service.ModuleLifecycle;

public abstract class MRGSAdapterModule implements ModuleLifecycle
{

	@Override
	public void onCreate(Activity activity)
	{

	}

	@Override
	public void onResume(Activity activity)
	{

	}

	@Override
	public void onPause(Activity activity)
	{

	}

	@Override
	public void onStop(Activity activity)
	{

	}

	@Override
	public void onDestroy(Activity activity)
	{

	}

}
