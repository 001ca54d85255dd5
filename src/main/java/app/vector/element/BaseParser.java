/*
 * Reads typed values from the attributes of the tag an XmlResourceParser is currently on, falling
 * back to a per-attribute default when the attribute is absent. Every reader finds its attribute
 * by name with indexOfAttribute. That means the order of attributes in the XML does not matter,
 * and each read rescans the tag's attribute list. Subclasses pair these readers with their own
 * Attribute singletons to build one element per tag.
 */
package app.vector.element;

import android.content.res.XmlResourceParser;

import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;
import kotlin.text.StringsKt;

public abstract class BaseParser<T> {

    /**
     * Pairs an XML attribute name, returned by getTag, with the value getDefault supplies when
     * that name is missing from the tag.
     */
    public interface Attribute<T> {
        T getDefault();

        String getTag();
    }

    /**
     * Reads a float that carries a unit suffix: "24.0dip" loses three characters and "24.0dp"
     * loses two, both giving 24.0f. The attribute must be a ShapeAttribute, since the cast below
     * throws ClassCastException for any other kind.
     */
    public final float readDimension(XmlResourceParser xmlResourceParser, Attribute<Float> attribute) {
        Intrinsics.checkNotNullParameter(xmlResourceParser, "parser");
        Intrinsics.checkNotNullParameter(attribute, "attr");
        ShapeParser.ShapeAttribute<?> shapeAttribute = (ShapeParser.ShapeAttribute<?>) attribute;
        int index = indexOfAttribute(this, xmlResourceParser, shapeAttribute.tag);
        if (index != -1) {
            String attributeValue = xmlResourceParser.getAttributeValue(index);
            Intrinsics.checkNotNullExpressionValue(attributeValue, "parser.getAttributeValue(pos)");
            // Drop the unit suffix: "dip" is three characters, any other unit is taken as two
            int unitLength = StringsKt.endsWith(attributeValue, "dip", false) ? 3 : 2;
            String number = attributeValue.substring(0, attributeValue.length() - unitLength);
            Intrinsics.checkNotNullExpressionValue(number, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            return Float.parseFloat(number);
        }
        return ((Number) shapeAttribute.defaultValue).floatValue();
    }

    /**
     * Parses the raw attribute text with Float.parseFloat, so "0.5" gives 0.5f and non-numeric
     * text throws NumberFormatException; the default is used only when the name is absent.
     */
    public final float readFloat(XmlResourceParser xmlResourceParser, Attribute<Float> attribute) {
        Intrinsics.checkNotNullParameter(xmlResourceParser, "parser");
        Intrinsics.checkNotNullParameter(attribute, "attr");
        int index = indexOfAttribute(this, xmlResourceParser, attribute.getTag());
        if (index != -1) {
            String attributeValue = xmlResourceParser.getAttributeValue(index);
            Intrinsics.checkNotNullExpressionValue(attributeValue, "parser.getAttributeValue(pos)");
            return Float.parseFloat(attributeValue);
        }
        return attribute.getDefault().floatValue();
    }

    /**
     * Returns the attribute text unchanged; when it is absent the default is returned, which is
     * null for every name and pathData attribute in the subclasses.
     */
    public final String readString(XmlResourceParser xmlResourceParser, Attribute<String> attribute) {
        Intrinsics.checkNotNullParameter(xmlResourceParser, "parser");
        Intrinsics.checkNotNullParameter(attribute, "attr");
        int index = indexOfAttribute(this, xmlResourceParser, attribute.getTag());
        if (index != -1) {
            String attributeValue = xmlResourceParser.getAttributeValue(index);
            Intrinsics.checkNotNullExpressionValue(attributeValue, "parser.getAttributeValue(pos)");
            return attributeValue;
        }
        return attribute.getDefault();
    }

    // Position of the named attribute on the current tag, or -1 when it is absent
    public static final int indexOfAttribute(BaseParser baseParser, XmlPullParser xmlPullParser, String attrName) {
        Intrinsics.checkNotNullParameter(xmlPullParser, "xpp");
        Intrinsics.checkNotNullParameter(attrName, "attrName");
        // A tag with no attributes returns -1 without entering the loop; otherwise names are
        // compared with case-sensitive equals, and the first match wins if a name repeats.
        int attributeCount = xmlPullParser.getAttributeCount();
        if (attributeCount > 0) {
            int i = 0;
            while (true) {
                int next = i + 1;
                if (xmlPullParser.getAttributeName(i).equals(attrName)) {
                    return i;
                }
                if (next >= attributeCount) {
                    break;
                }
                i = next;
            }
        }
        return -1;
    }
}
