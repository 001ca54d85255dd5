/*
 * Builds the root Shape from a vector tag. It reads the name, the viewport width and height as
 * plain floats, the overall alpha through CheckoutUtils.alphaToInt, and the width and height
 * through BaseParser.readDimension, which strips a unit suffix. Absent values default to null for
 * the name, 1.0f for alpha and 0.0f for the four sizes.
 */
package app.vector.element;

import android.content.res.XmlResourceParser;

import com.vk.utils.vectordrawable.internal.element.Shape;

import welleza.checkout.CheckoutUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShapeParser extends BaseParser<Shape> {

    /**
     * Holds the XML name and default for one shape attribute. Besides serving readString and
     * readFloat, this is the type readDimension casts to, so only these attributes can be read as
     * dimensions.
     */
    public static abstract class ShapeAttribute<T> implements Attribute<T> {
        public final T defaultValue;
        public final String tag;

        public static final class AlphaAttribute extends ShapeAttribute<Float> {
            public static final AlphaAttribute INSTANCE = new AlphaAttribute();

            public AlphaAttribute() {
                super("alpha", Float.valueOf(1.0f), null);
            }
        }

        /**
         * Height and width default to 0.0f, which readDimension returns as is, with no suffix
         * handling, when the attribute is absent.
         */
        public static final class HeightAttribute extends ShapeAttribute<Float> {
            public static final HeightAttribute INSTANCE = new HeightAttribute();

            public HeightAttribute() {
                super("height", Float.valueOf(0.0f), null);
            }
        }

        public static final class ShapeNameAttribute extends ShapeAttribute<String> {
            public static final ShapeNameAttribute INSTANCE = new ShapeNameAttribute();

            public ShapeNameAttribute() {
                super("name", null, null);
            }
        }

        public static final class ViewportHeightAttribute extends ShapeAttribute<Float> {
            public static final ViewportHeightAttribute INSTANCE = new ViewportHeightAttribute();

            public ViewportHeightAttribute() {
                super("viewportHeight", Float.valueOf(0.0f), null);
            }
        }

        public static final class ViewportWidthAttribute extends ShapeAttribute<Float> {
            public static final ViewportWidthAttribute INSTANCE = new ViewportWidthAttribute();

            public ViewportWidthAttribute() {
                super("viewportWidth", Float.valueOf(0.0f), null);
            }
        }

        public static final class WidthAttribute extends ShapeAttribute<Float> {
            public static final WidthAttribute INSTANCE = new WidthAttribute();

            public WidthAttribute() {
                super("width", Float.valueOf(0.0f), null);
            }
        }

        public ShapeAttribute(String tag, Object defaultValue, DefaultConstructorMarker marker) {
            this.tag = tag;
            this.defaultValue = (T) defaultValue;
        }

        @Override
        public String getTag() {
            return this.tag;
        }

        @Override
        public T getDefault() {
            return this.defaultValue;
        }
    }

    /**
     * Viewport sizes are plain numbers read with readFloat, while width and height carry units:
     * width="24dp" gives 24.0f and height="48.0dip" gives 48.0f. A tag with no alpha stores the
     * alphaToInt result for 1.0f.
     */
    public Shape parse(XmlResourceParser xmlResourceParser) {
        Intrinsics.checkNotNullParameter(xmlResourceParser, "parser");
        return new Shape(readString(xmlResourceParser, ShapeAttribute.ShapeNameAttribute.INSTANCE), readFloat(xmlResourceParser, ShapeAttribute.ViewportWidthAttribute.INSTANCE), readFloat(xmlResourceParser, ShapeAttribute.ViewportHeightAttribute.INSTANCE), CheckoutUtils.alphaToInt(readFloat(xmlResourceParser, ShapeAttribute.AlphaAttribute.INSTANCE)), readDimension(xmlResourceParser, ShapeAttribute.WidthAttribute.INSTANCE), readDimension(xmlResourceParser, ShapeAttribute.HeightAttribute.INSTANCE), null, 64, null);
    }
}
