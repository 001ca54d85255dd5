/*
 * Turns a dimension string such as "16dp" into a pixel float for the given context's display
 * metrics. toPixels splits the string with DIMENSION_PATTERN into a number and a unit suffix. It
 * maps the suffix through DIMENSION_UNITS to a TypedValue unit and lets TypedValue.applyDimension
 * do the scaling. Input that does not match, or has an unknown suffix, raises
 * NumberFormatException.
 */
package app.drawable.anim.xml;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class DimensionParser {

	public static final DimensionParser INSTANCE;

	public static final Map<String, Integer> DIMENSION_UNITS;

	public static final Pattern DIMENSION_PATTERN;

	public final float toPixels(final String dimension, final Context context) {
		Intrinsics.checkNotNullParameter(dimension, "dimension");
		Intrinsics.checkNotNullParameter(context, "context");
		final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		Intrinsics.checkNotNullExpressionValue(displayMetrics, "context.resources.displayMetrics");
		Intrinsics.checkNotNullParameter(dimension, "dimension");
		Intrinsics.checkNotNullParameter(displayMetrics, "metrics");
		final Matcher matcher = DIMENSION_PATTERN.matcher(dimension);
		Intrinsics.checkNotNullExpressionValue(matcher, "DIMENSION_PATTERN.matcher(dimension)");
		// The pattern allows surrounding spaces, no sign and only letters as the unit, so "-4dp"
		// or a bare "4" fail here.
		if (!matcher.matches()) {
			throw new NumberFormatException();
		}
		final float floatValue = Float.valueOf(matcher.group(1));
		final String group = matcher.group(3);
		Intrinsics.checkNotNullExpressionValue(group, "matcher.group(3)");
		// Lowercasing with Locale.ROOT lets "DP" or "Dp" hit the lowercase map keys whatever the
		// device locale is.
		final String lowerCase = group.toLowerCase(Locale.ROOT);
		Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.Strin\u2026.toLowerCase(Locale.ROOT)");
		final Integer n = DIMENSION_UNITS.get(lowerCase);
		final Dimension dimension2;
		if (n != null) {
			final int intValue = n;
			dimension2 = new Dimension(floatValue, intValue);
		} else {
			dimension2 = null;
		}
		// A suffix missing from the map, such as "em", leaves dimension2 null and ends here.
		if (dimension2 == null) {
			throw new NumberFormatException();
		}
		// Example: "16dp" gives value 16 and unit 1, which applyDimension multiplies by the
		// metrics density, giving 32 at density 2; "16px" comes back as 16 unchanged.
		return TypedValue.applyDimension(dimension2.unit, dimension2.value, displayMetrics);
	}

	static {
		INSTANCE = new DimensionParser();
		// Unit suffixes mapped to TypedValue complex unit constants.
		final HashMap<String, Integer> units = new HashMap<>();
		units.put("px", 0);
		final Integer dip = 1;
		units.put("dip", dip);
		units.put("dp", dip);
		units.put("sp", 2);
		units.put("pt", 3);
		units.put("in", 4);
		units.put("mm", 5);
		DIMENSION_UNITS = units;
		final Pattern compile = Pattern.compile("^\\s*(\\d+(\\.\\d+)*)\\s*([a-zA-Z]+)\\s*$");
		Intrinsics.checkNotNullExpressionValue(compile, "compile(\"^\\\\s*(\\\\d+(\\\\.\\\u2026)*)\\\\s*([a-zA-Z]+)\\\\s*$\")");
		DIMENSION_PATTERN = compile;
	}

	public static final class Dimension {
		public final int unit;
		public final float value;

		public Dimension(final float value, final int unit) {
			this.value = value;
			this.unit = unit;
		}

		public boolean equals(final Object o) {
			// Boxing to Float makes equality follow Float.equals, so NaN equals NaN while 0.0 and
			// -0.0 differ; hashCode uses the same bit pattern to stay consistent with it.
			return this == o || (o instanceof Dimension && Intrinsics.areEqual(Float.valueOf(this.value), Float.valueOf(((Dimension) o).value)) && this.unit == ((Dimension) o).unit);
		}

		public int hashCode() {
			return Float.floatToIntBits(this.value) * 31 + this.unit;
		}

		public String toString() {
			final StringBuilder sb = new StringBuilder();
			sb.append("InternalDimension(value=");
			sb.append(this.value);
			sb.append(", unit=");
			sb.append(this.unit);
			sb.append(')');
			return sb.toString();
		}
	}
}
