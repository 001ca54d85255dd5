/*
 * Builds a ClipPathElement from the current tag's name and pathData attributes, both read as
 * strings through BaseParser.readString; each is null when missing from the tag.
 */
package app.vector.element;

import android.content.res.XmlResourceParser;

import com.vk.utils.vectordrawable.internal.element.ClipPathElement;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ClipPathParser extends BaseParser<ClipPathElement> {

    /**
     * Base for the clip-path attribute singletons, holding the XML name and the default. The third
     * constructor argument is ignored and the default is cast unchecked to T, so each subclass
     * must pass a default of its declared type.
     */
    public static abstract class ClipPathAttribute<T> implements Attribute<T> {
        public final T defaultValue;
        public final String tag;

        public static final class ClipPathDataAttribute extends ClipPathAttribute<String> {
            public static final ClipPathDataAttribute INSTANCE = new ClipPathDataAttribute();

            public ClipPathDataAttribute() {
                super("pathData", null, null);
            }
        }

        public static final class ClipPathNameAttribute extends ClipPathAttribute<String> {
            public static final ClipPathNameAttribute INSTANCE = new ClipPathNameAttribute();

            public ClipPathNameAttribute() {
                super("name", null, null);
            }
        }

        public ClipPathAttribute(String tag, Object defaultValue, DefaultConstructorMarker marker) {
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
     * Reads the name first and the path data second, in the order the ClipPathElement constructor
     * receives them; no attribute is required.
     */
    public ClipPathElement parse(XmlResourceParser xmlResourceParser) {
        Intrinsics.checkNotNullParameter(xmlResourceParser, "parser");
        return new ClipPathElement(readString(xmlResourceParser, ClipPathAttribute.ClipPathNameAttribute.INSTANCE), readString(xmlResourceParser, ClipPathAttribute.ClipPathDataAttribute.INSTANCE));
    }
}
