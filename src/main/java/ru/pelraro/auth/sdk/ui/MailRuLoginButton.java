/*
 * A login button view that inflates its own layout, limits its own height, and on click launches
 * MailRuSdkServiceActivity for a login result through either a Fragment or an Activity. While
 * attached to a window it binds a remote OAuth info service through its OAuthServiceConnector. It
 * implements the listener callbacks, which either hide the avatar or show the account name with a
 * bitmap whose right corners are rounded. setActivity and setFragment clear each other, so the
 * last one set decides where the login result is delivered.
 */
package ru.pelraro.auth.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.my.mygamesapp.R;

import ru.pelraro.auth.sdk.MailRuSdkServiceActivity;
import ru.pelraro.auth.sdk.RequestCodeOffset;

import app.auth.core.AppInfo;
import app.sdk.auth.core.ConnectionOptions;
import app.sdk.auth.core.connector.OAuthServiceConnector;
import app.sdk.auth.core.connector.ServiceConnector;
import app.sdk.remote.service.oauth.OAuthInfoServiceConnection;

public class MailRuLoginButton extends FrameLayout implements ServiceConnector.Listener
{
	/**
	 * Radius in pixels, used only to round the avatar bitmap's right-hand corners.
	 */
	public float cornerRadius;
	public ImageView avatarView;

	@Nullable
	public Activity activity;

	@Nullable
	public Fragment fragment;

	public TextView loginText;
	/**
	 * Preferred height in pixels from resources; onMeasure never reports a larger height.
	 */
	public int height;
	public ServiceConnector serviceConnector;

	public MailRuLoginButton(@NonNull Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.mail_ru_login_btn_layout, this, true);
		setBackgroundResource(R.drawable.mail_ru_login_btn_selector);
		setElevation(getResources().getDimensionPixelSize(R.dimen.mailru_login_btn_elevation));

		// Reads the theme's selectableItemBackground to use as the touch feedback foreground; the
		// TypedArray is recycled in finally even if reading the drawable throws.
		TypedArray a = getContext().obtainStyledAttributes(new int[] {R.attr.selectableItemBackground});
		Drawable foreground;
		try
		{
			foreground = a.getDrawable(0);
		}
		finally
		{
			a.recycle();
		}
		setForeground(foreground);

		cornerRadius = getResources().getDimensionPixelSize(R.dimen.mailru_btn_primary_corner_radius);
		height = getResources().getDimensionPixelSize(R.dimen.mailru_login_btn_height);

		loginText = findViewById(R.id.loginText);
		avatarView = findViewById(R.id.avatar);

		setTextParams(loginText);
		setOnClickListener(new ClickListener());
		// Built with this view as the listener and the application context, so the service binding
		// uses the application context rather than an Activity context.
		serviceConnector = new OAuthServiceConnector(this, getContext().getApplicationContext());
	}

	@NonNull
	private Activity getActivity()
	{
		if (activity != null)
		{
			return activity;
		}

		Context context = getContext();
		// Unwraps nested ContextWrapper layers until an Activity is found, because a view's
		// context can be a wrapper around the Activity; if the chain ends without one, the method
		// throws.
		while (!(context instanceof Activity) && context instanceof ContextWrapper)
		{
			context = ((ContextWrapper) context).getBaseContext();
		}

		if (!(context instanceof Activity))
		{
			throw new IllegalStateException("Unable to get Activity from context " + context);
		}

		return (Activity) context;
	}

	private void setTextParams(@NonNull TextView loginText)
	{
		loginText.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
		loginText.setAllCaps(false);
		loginText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
		loginText.setText(R.string.mailru_login_with);
	}

	@Override
	public void onServiceUnavailable()
	{
		avatarView.setVisibility(View.GONE);
	}

	@Override
	public void onAccountInfo(@NonNull String userName, @Nullable Bitmap bitmap)
	{
		// Replaces the default prompt with the account name; when no bitmap arrives, the avatar
		// keeps whatever state it already had.
		loginText.setText(getContext().getString(R.string.mailru_login_as_user, userName));
		loginText.requestLayout();

		if (bitmap != null)
		{
			Resources resources = getResources();
			avatarView.setImageDrawable(new BitmapDrawable(resources, roundBitmap(bitmap, cornerRadius)));
			avatarView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAccountInfoUnavailable()
	{
		avatarView.setVisibility(View.GONE);
	}

	// Rounds only the right-hand corners; the extra rects keep the left corners square.
	@NonNull
	private static Bitmap roundBitmap(@NonNull Bitmap source, float radius) {
		int width = source.getWidth();
		int height = source.getHeight();

		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);

		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, width, height);
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);

		// Clears the new bitmap to fully transparent, so only the mask drawn next is opaque.
		canvas.drawARGB(0, 0, 0, 0);

		paint.setColor(Color.WHITE);
		canvas.drawRoundRect(rectF, radius, radius, paint);
		// These two quarter rects cover the left half of the mask, which squares off its rounded
		// left corners.
		canvas.drawRect(0, 0, width / 2, height / 2, paint);
		canvas.drawRect(0, height / 2, width / 2, height, paint);

		// SRC_IN keeps source pixels only where the mask is opaque, so the source is cut to the
		// mask's shape.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source, 0, 0, paint);
		return result;
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		OAuthServiceConnector connector = (OAuthServiceConnector) serviceConnector;
		// A new connection is made on each attach and stored on the connector, so that
		// onDetachedFromWindow unbinds this same connection.
		connector.connection = new OAuthInfoServiceConnection(connector, ConnectionOptions.Defaults.INSTANCE);
		Context context = connector.context;
		Intent intent = new Intent("ru.pelraro.mailapp.service.oauth.OAuthInfoServiceV2");
		intent.setPackage("ru.pelraro.mailapp");
		// bindService returns false when the service can't be bound; the connector's listener is
		// then told at once that the service is unavailable.
		if (!context.bindService(intent, connector.connection, Context.BIND_AUTO_CREATE))
		{
			ServiceConnector.Listener listener = connector.listenerRef.get();
			if (listener != null)
			{
				listener.onServiceUnavailable();
			}
		}
	}

	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		OAuthServiceConnector connector = (OAuthServiceConnector) serviceConnector;
		OAuthInfoServiceConnection connection = connector.connection;
		if (connection != null)
		{
			// Unbinding with the connection stored at attach time balances the bind made in
			// onAttachedToWindow.
			connector.context.unbindService(connection);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		// Under AT_MOST or EXACTLY, the height is the smaller of the preferred height and the
		// offered size; otherwise it is the preferred height. The result is always passed on as
		// EXACTLY. For example, a preferred 48 with AT_MOST 40 gives 40, and UNSPECIFIED gives 48.
		int backgroundHeight = mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY
				? Math.min(height, parentHeight) : this.height;
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(backgroundHeight, MeasureSpec.EXACTLY));
	}

	public static Activity activityOf(MailRuLoginButton auth) {
		return auth.getActivity();
	}

	/**
	 * Clearing the fragment makes the click handler use this Activity instead.
	 */
	public void setActivity(Activity activity) {
		fragment = null;
		this.activity = activity;
	}

	public void setFragment(Fragment fragment) {
		this.activity = null;
		this.fragment = fragment;
	}

	/**
	 * Starts login under the LOGIN request code. When a fragment is set, the intent is built here
	 * so the result returns to that fragment. Otherwise MailRuSdkServiceActivity.startLogin
	 * receives the explicit Activity or the one found from the context.
	 */
	public class ClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			RequestCodeOffset requestCodeOffset = RequestCodeOffset.LOGIN;
			// userName stays null, so both the shared login holder and the intent extra receive
			// null.
			String userName = null;

			AppInfo appInfo = AppInfo.getInstance();

			if (fragment != null) {
				appInfo.loginHolder.setLogin(userName);
				Intent intent = new Intent(fragment.getContext(), MailRuSdkServiceActivity.class);
				intent.putExtra("ru.pelraro.auth.sdk.EXTRA_LOGIN", userName);
				intent.setAction("ru.pelraro.auth.sdk.login");
				fragment.startActivityForResult(intent, requestCodeOffset.getRequestCode());
			} else {
				Activity activity = activityOf(MailRuLoginButton.this);
				appInfo.loginHolder.setLogin(userName);
				MailRuSdkServiceActivity.startLogin(activity, requestCodeOffset, userName);
			}

		}
	}
}
