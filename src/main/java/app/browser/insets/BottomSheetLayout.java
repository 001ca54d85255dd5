/*
 * Tints the status bar behind a bottom sheet: applyOffset turns an offset into a translucent black
 * whose alpha grows with the offset's square root and passes it, with a style name, to the
 * BrowserStyler. The tint is sent only while topInsetApplied is true. setFitsSystemWindows resets
 * that flag and installs StatusBarInsetsListener, which updates the flag from the window insets
 * and reapplies the stored offset.
 */
package app.browser.insets;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.vk.core.util.Screen;
import com.vk.superapp.browser.ui.slide.bottomsheet.SlideBottomSheetBehavior;

import app.anim.TipUtils;
import app.browser.menu.MenuView;
import app.browser.statusbar.BrowserStyler;
import app.browser.title.StatusNavBarConfig;
import app.superapp.bridge.ServiceLocator;


import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import androidx.core.graphics.ColorUtils;

public final class BottomSheetLayout extends LinearLayout {

	public static final int DEFAULT_FLAG;
	/**
	 * Gate for the tint: while false, applyOffset sends color 0 whatever the offset.
	 */
	public boolean topInsetApplied;
	public BrowserStyler statusBarController;

	/**
	 * Last offset, reapplied when a controller is set or the inset flag changes; it starts at 0.
	 */
	public float offset;

	static {
		DEFAULT_FLAG = 0;
		Color.parseColor("#AA000000");
		Screen.dp(16);
	}

	/**
	 * Пересчитывает цвет строки состояния по смещению и передаёт его контроллеру
	 */
	public final void applyOffset(float offset) {
		BrowserStyler statusBarController = this.statusBarController;
		if (statusBarController == null) {
			return;
		}

		int color = 0;
		if (this.topInsetApplied) {
			// Example: offset 0.25 gives square root 0.5 and alpha 127; offset 1 gives 255,
			// clamped to 254, so the black is never fully opaque.
			int progressColor = (int) (RangesKt.coerceIn((float) Math.pow(offset, 0.5F), 0.0F, 1.0F) * 255);
			progressColor = RangesKt.coerceIn(progressColor, 0, 254);
			color = ColorUtils.setAlphaComponent(0, progressColor);
		}

		String style = "light";
		// Any nonzero color here is black with some alpha, whose luminance is 0, below 0.75, so
		// the style stays light.
		if (color != 0
			? (color == Color.TRANSPARENT
				? !ServiceLocator.getThemeKey().isDarkTheme()
				: !(ColorUtils.calculateLuminance(color) < 0.75F))
			: false) {
			style = "dark";
		}

		statusBarController.applyConfig(new StatusNavBarConfig(color, style, null), true);
	}

	public final void setBottomSheet(View view) {
		Intrinsics.checkNotNullParameter(view, "view");
		throw null;
	}

	/**
	 * Устанавливает, можно ли перетаскивать BottomSheet
	 */
	public final void setDraggable(boolean draggable) {
		SlideBottomSheetBehavior<View> bottomSheetBehavior = this.getBottomSheetBehavior();
		if (bottomSheetBehavior != null) {
			bottomSheetBehavior.m = draggable;
		}
	}

	/**
	 * Настраивает поведение строки состояния при включении/выключении fitsSystemWindows
	 */
	@Override
	public void setFitsSystemWindows(boolean fitsSystemWindows) {
		super.setFitsSystemWindows(fitsSystemWindows);

		if (getFitsSystemWindows()) {
			this.topInsetApplied = false;
			// The listener recomputes topInsetApplied on the next insets pass, so the tint can
			// come back once the view leaves the top inset unconsumed.
			ViewCompat.setOnApplyWindowInsetsListener(this, new StatusBarInsetsListener(this));
			// LAYOUT_STABLE | LAYOUT_FULLSCREEN
			setSystemUiVisibility(1280);
		} else {
			this.topInsetApplied = true;
			ViewCompat.setOnApplyWindowInsetsListener(this, null);
		}
	}

	public final void setMenuView(MenuView view) {
		Intrinsics.checkNotNullParameter(view, "view");
		throw null;
	}

	/**
	 * Устанавливает объект для окраски строки состояния
	 */
	public final void setStatusBarController(BrowserStyler controller) {
		Intrinsics.checkNotNullParameter(controller, "controller");
		this.statusBarController = controller;
		// The stored offset is applied at once so the new controller gets a color before the
		// offset next changes.
		applyOffset(this.offset);
	}

	public final SlideBottomSheetBehavior<View> getBottomSheetBehavior() {
		return null;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(final MotionEvent motionEvent) {
		return true;
	}

	protected BottomSheetLayout() {
		super(null);
	}
}
