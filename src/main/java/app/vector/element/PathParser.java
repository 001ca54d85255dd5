/*
 * Turns a path tag into a PathElement holding fill and stroke settings, path data, trim values and
 * a name. Plain floats and strings go through BaseParser.readFloat and readString, and colours go
 * through readColor and CheckoutUtils.parseColor. Both alpha values are passed through
 * CheckoutUtils.alphaToInt before they are stored. Fill type, line cap and line join are written
 * as digit strings and mapped inline in parse to the Android Path and Paint enums. Every attribute
 * is optional; an absent one takes the default carried by its PathAttribute singleton.
 */
package app.vector.element;

import android.content.res.XmlResourceParser;
import android.graphics.Paint;
import android.graphics.Path;

import com.vk.utils.vectordrawable.internal.element.PathElement;

import welleza.checkout.CheckoutUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class PathParser extends BaseParser<PathElement> {

    /**
     * One singleton per path attribute, each pairing the XML name with its default. The defaults
     * are 1.0f for both alphas and trimPathEnd, 4.0f for strokeMiterLimit, and 0 or 0.0f for
     * colours, width and the other trim values. The enums default to WINDING, BUTT and MITER, and
     * name and pathData default to null. The marker argument is ignored and the default is cast
     * unchecked to T.
     */
    public static abstract class PathAttribute<T> implements Attribute<T> {
        public final T defaultValue;
        public final String tag;

        public static final class FillAlphaAttribute extends PathAttribute<Float> {
            public static final FillAlphaAttribute INSTANCE = new FillAlphaAttribute();

            public FillAlphaAttribute() {
                super("fillAlpha", Float.valueOf(1.0f), null);
            }
        }

        /**
         * The int literal 0 is boxed to an Integer default, which readColor later unboxes through
         * Number.intValue.
         */
        public static final class FillColorAttribute extends PathAttribute<Integer> {
            public static final FillColorAttribute INSTANCE = new FillColorAttribute();

            public FillColorAttribute() {
                super("fillColor", 0, null);
            }
        }

        /**
         * This default is used only when fillType is absent; parse maps present values itself
         * rather than going through a generic reader.
         */
        public static final class FillTypeAttribute extends PathAttribute<Path.FillType> {
            public static final FillTypeAttribute INSTANCE = new FillTypeAttribute();

            public FillTypeAttribute() {
                super("fillType", Path.FillType.WINDING, null);
            }
        }

        public static final class PathDataAttribute extends PathAttribute<String> {
            public static final PathDataAttribute INSTANCE = new PathDataAttribute();

            public PathDataAttribute() {
                super("pathData", null, null);
            }
        }

        public static final class PathNameAttribute extends PathAttribute<String> {
            public static final PathNameAttribute INSTANCE = new PathNameAttribute();

            public PathNameAttribute() {
                super("name", null, null);
            }
        }

        public static final class StrokeAlphaAttribute extends PathAttribute<Float> {
            public static final StrokeAlphaAttribute INSTANCE = new StrokeAlphaAttribute();

            public StrokeAlphaAttribute() {
                super("strokeAlpha", Float.valueOf(1.0f), null);
            }
        }

        public static final class StrokeColorAttribute extends PathAttribute<Integer> {
            public static final StrokeColorAttribute INSTANCE = new StrokeColorAttribute();

            public StrokeColorAttribute() {
                super("strokeColor", 0, null);
            }
        }

        public static final class StrokeLineCapAttribute extends PathAttribute<Paint.Cap> {
            public static final StrokeLineCapAttribute INSTANCE = new StrokeLineCapAttribute();

            public StrokeLineCapAttribute() {
                super("strokeLineCap", Paint.Cap.BUTT, null);
            }
        }

        public static final class StrokeLineJoinAttribute extends PathAttribute<Paint.Join> {
            public static final StrokeLineJoinAttribute INSTANCE = new StrokeLineJoinAttribute();

            public StrokeLineJoinAttribute() {
                super("strokeLineJoin", Paint.Join.MITER, null);
            }
        }

        public static final class StrokeMiterLimitAttribute extends PathAttribute<Float> {
            public static final StrokeMiterLimitAttribute INSTANCE = new StrokeMiterLimitAttribute();

            public StrokeMiterLimitAttribute() {
                super("strokeMiterLimit", Float.valueOf(4.0f), null);
            }
        }

        public static final class StrokeWidthAttribute extends PathAttribute<Float> {
            public static final StrokeWidthAttribute INSTANCE = new StrokeWidthAttribute();

            public StrokeWidthAttribute() {
                super("strokeWidth", Float.valueOf(0.0f), null);
            }
        }

        public static final class TrimPathEndAttribute extends PathAttribute<Float> {
            public static final TrimPathEndAttribute INSTANCE = new TrimPathEndAttribute();

            public TrimPathEndAttribute() {
                super("trimPathEnd", Float.valueOf(1.0f), null);
            }
        }

        public static final class TrimPathOffsetAttribute extends PathAttribute<Float> {
            public static final TrimPathOffsetAttribute INSTANCE = new TrimPathOffsetAttribute();

            public TrimPathOffsetAttribute() {
                super("trimPathOffset", Float.valueOf(0.0f), null);
            }
        }

        public static final class TrimPathStartAttribute extends PathAttribute<Float> {
            public static final TrimPathStartAttribute INSTANCE = new TrimPathStartAttribute();

            public TrimPathStartAttribute() {
                super("trimPathStart", Float.valueOf(0.0f), null);
            }
        }

        public PathAttribute(String tag, Object defaultValue, DefaultConstructorMarker marker) {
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
     * Only a PathAttribute works here, since the cast throws ClassCastException for any other
     * kind. A present value is handed as raw text to CheckoutUtils.parseColor, while an absent one
     * yields the attribute's default, which is 0 for both colour attributes.
     */
    public final int readColor(XmlResourceParser xmlResourceParser, Attribute<Integer> attribute) {
        PathAttribute<?> pathAttribute = (PathAttribute<?>) attribute;
        int index = indexOfAttribute(this, xmlResourceParser, pathAttribute.tag);
        if (index != -1) {
            String attributeValue = xmlResourceParser.getAttributeValue(index);
            Intrinsics.checkNotNullExpressionValue(attributeValue, "parser.getAttributeValue(pos)");
            return CheckoutUtils.parseColor(attributeValue);
        }
        return ((Number) pathAttribute.defaultValue).intValue();
    }

    /**
     * Attributes are read in a fixed sequence, each by its own name lookup. Each of the three enum
     * locals is assigned on every branch before the constructor call.
     */
    public PathElement parse(XmlResourceParser xmlResourceParser) {
        Path.FillType fillType;
        Paint.Cap cap;
        Paint.Join join;
        Intrinsics.checkNotNullParameter(xmlResourceParser, "parser");
        String readString = readString(xmlResourceParser, PathAttribute.PathNameAttribute.INSTANCE);
        // Alpha is read as a float, 1.0f when absent, and only the int returned by
        // CheckoutUtils.alphaToInt is kept.
        int alphaToInt = CheckoutUtils.alphaToInt(readFloat(xmlResourceParser, PathAttribute.FillAlphaAttribute.INSTANCE));
        int intValue = readColor(xmlResourceParser, PathAttribute.FillColorAttribute.INSTANCE);
        // Fill type is looked up directly because the XML carries a digit code: "1" gives
        // EVEN_ODD, "2" gives INVERSE_WINDING and "3" gives INVERSE_EVEN_ODD.
        int indexOfAttribute = indexOfAttribute(this, xmlResourceParser, PathAttribute.FillTypeAttribute.INSTANCE.getTag());
        if (indexOfAttribute != -1) {
            String attributeValue = xmlResourceParser.getAttributeValue(indexOfAttribute);
            Intrinsics.checkNotNullExpressionValue(attributeValue, "parser.getAttributeValue(pos)");
            if (Intrinsics.areEqual(attributeValue, "1")) {
                fillType = Path.FillType.EVEN_ODD;
            } else if (Intrinsics.areEqual(attributeValue, "2")) {
                fillType = Path.FillType.INVERSE_WINDING;
            } else if (Intrinsics.areEqual(attributeValue, "3")) {
                fillType = Path.FillType.INVERSE_EVEN_ODD;
            } else {
                // Matching is exact, so "0", words such as "evenOdd", or "1.0" all land here as
                // WINDING, the same value an absent attribute produces.
                fillType = Path.FillType.WINDING;
            }
        } else {
            fillType = PathAttribute.FillTypeAttribute.INSTANCE.defaultValue;
        }
        // Path data is kept as the raw string, or null when absent; no path commands are
        // interpreted here.
        String readString2 = readString(xmlResourceParser, PathAttribute.PathDataAttribute.INSTANCE);
        int alphaToInt2 = CheckoutUtils.alphaToInt(readFloat(xmlResourceParser, PathAttribute.StrokeAlphaAttribute.INSTANCE));
        int intValue2 = readColor(xmlResourceParser, PathAttribute.StrokeColorAttribute.INSTANCE);
        // Line cap uses the same digit coding: "1" is ROUND, "2" is SQUARE, and any other present
        // value, or an absent attribute, is BUTT.
        int indexOfAttribute2 = indexOfAttribute(this, xmlResourceParser, PathAttribute.StrokeLineCapAttribute.INSTANCE.getTag());
        if (indexOfAttribute2 != -1) {
            String attributeValue2 = xmlResourceParser.getAttributeValue(indexOfAttribute2);
            Intrinsics.checkNotNullExpressionValue(attributeValue2, "parser.getAttributeValue(pos)");
            if (Intrinsics.areEqual(attributeValue2, "1")) {
                cap = Paint.Cap.ROUND;
            } else if (Intrinsics.areEqual(attributeValue2, "2")) {
                cap = Paint.Cap.SQUARE;
            } else {
                cap = Paint.Cap.BUTT;
            }
        } else {
            cap = PathAttribute.StrokeLineCapAttribute.INSTANCE.defaultValue;
        }
        // Line join follows the same pattern: "1" is ROUND, "2" is BEVEL, and any other value or
        // the absent default is MITER.
        int indexOfAttribute3 = indexOfAttribute(this, xmlResourceParser, PathAttribute.StrokeLineJoinAttribute.INSTANCE.getTag());
        if (indexOfAttribute3 != -1) {
            String attributeValue3 = xmlResourceParser.getAttributeValue(indexOfAttribute3);
            Intrinsics.checkNotNullExpressionValue(attributeValue3, "parser.getAttributeValue(pos)");
            if (Intrinsics.areEqual(attributeValue3, "1")) {
                join = Paint.Join.ROUND;
            } else if (Intrinsics.areEqual(attributeValue3, "2")) {
                join = Paint.Join.BEVEL;
            } else {
                join = Paint.Join.MITER;
            }
        } else {
            join = PathAttribute.StrokeLineJoinAttribute.INSTANCE.defaultValue;
        }
        // The five trailing floats are read in miter limit, width, trim end, trim offset, trim
        // start order, each independent of XML order, and a non-numeric value throws
        // NumberFormatException out of parse. For example, strokeWidth="2" with no trim attributes
        // gives a 2.0f width, a 1.0f end, and 0.0f for offset and start.
        return new PathElement(readString, alphaToInt, intValue, fillType, readString2, alphaToInt2, intValue2, cap, join, readFloat(xmlResourceParser, PathAttribute.StrokeMiterLimitAttribute.INSTANCE), readFloat(xmlResourceParser, PathAttribute.StrokeWidthAttribute.INSTANCE), readFloat(xmlResourceParser, PathAttribute.TrimPathEndAttribute.INSTANCE), readFloat(xmlResourceParser, PathAttribute.TrimPathOffsetAttribute.INSTANCE), readFloat(xmlResourceParser, PathAttribute.TrimPathStartAttribute.INSTANCE));
    }
}
