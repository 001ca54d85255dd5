/*
 * Turns a group tag into a GroupElement by reading its name as a string and seven transform
 * floats: pivot, scale and translation on each axis, plus rotation. Each value comes from
 * BaseParser.readFloat or readString, looked up by attribute name. A tag lacking all of them
 * yields zeros for pivot, rotation and translation, 1.0f for both scales and a null name. The
 * attribute singletons below only carry names and defaults; parse holds all the reading logic.
 */
package app.vector.element;

import android.content.res.XmlResourceParser;

import com.vk.utils.vectordrawable.internal.element.GroupElement;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GroupParser extends BaseParser<GroupElement> {

    /**
     * Holds the XML attribute name and the fallback value for one group attribute. The marker
     * argument is unused and the default is cast unchecked to T, so a Float attribute must be
     * given a Float default or readFloat's unboxing fails.
     */
    public static abstract class GroupAttribute<T> implements Attribute<T> {
        public final T defaultValue;
        public final String tag;

        public static final class GroupNameAttribute extends GroupAttribute<String> {
            public static final GroupNameAttribute INSTANCE = new GroupNameAttribute();

            public GroupNameAttribute() {
                super("name", null, null);
            }
        }

        public static final class PivotXAttribute extends GroupAttribute<Float> {
            public static final PivotXAttribute INSTANCE = new PivotXAttribute();

            public PivotXAttribute() {
                super("pivotX", Float.valueOf(0.0f), null);
            }
        }

        public static final class PivotYAttribute extends GroupAttribute<Float> {
            public static final PivotYAttribute INSTANCE = new PivotYAttribute();

            public PivotYAttribute() {
                super("pivotY", Float.valueOf(0.0f), null);
            }
        }

        public static final class RotationAttribute extends GroupAttribute<Float> {
            public static final RotationAttribute INSTANCE = new RotationAttribute();

            public RotationAttribute() {
                super("rotation", Float.valueOf(0.0f), null);
            }
        }

        /**
         * Scale is the only group value whose default is 1.0f rather than 0.0f, and it applies to
         * scaleY below as well.
         */
        public static final class ScaleXAttribute extends GroupAttribute<Float> {
            public static final ScaleXAttribute INSTANCE = new ScaleXAttribute();

            public ScaleXAttribute() {
                super("scaleX", Float.valueOf(1.0f), null);
            }
        }

        public static final class ScaleYAttribute extends GroupAttribute<Float> {
            public static final ScaleYAttribute INSTANCE = new ScaleYAttribute();

            public ScaleYAttribute() {
                super("scaleY", Float.valueOf(1.0f), null);
            }
        }

        public static final class TranslateXAttribute extends GroupAttribute<Float> {
            public static final TranslateXAttribute INSTANCE = new TranslateXAttribute();

            public TranslateXAttribute() {
                super("translateX", Float.valueOf(0.0f), null);
            }
        }

        public static final class TranslateYAttribute extends GroupAttribute<Float> {
            public static final TranslateYAttribute INSTANCE = new TranslateYAttribute();

            public TranslateYAttribute() {
                super("translateY", Float.valueOf(0.0f), null);
            }
        }

        public GroupAttribute(String tag, Object defaultValue, DefaultConstructorMarker marker) {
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
     * Values are passed in name, pivotX, pivotY, rotation, scaleX, scaleY, translateX, translateY
     * order; for example rotation="45" alone gives 45.0f rotation with every other value at its
     * default. Each readFloat throws NumberFormatException on non-numeric text, so one malformed
     * transform attribute makes the whole parse call throw.
     */
    public GroupElement parse(XmlResourceParser xmlResourceParser) {
        Intrinsics.checkNotNullParameter(xmlResourceParser, "parser");
        return new GroupElement(readString(xmlResourceParser, GroupAttribute.GroupNameAttribute.INSTANCE), readFloat(xmlResourceParser, GroupAttribute.PivotXAttribute.INSTANCE), readFloat(xmlResourceParser, GroupAttribute.PivotYAttribute.INSTANCE), readFloat(xmlResourceParser, GroupAttribute.RotationAttribute.INSTANCE), readFloat(xmlResourceParser, GroupAttribute.ScaleXAttribute.INSTANCE), readFloat(xmlResourceParser, GroupAttribute.ScaleYAttribute.INSTANCE), readFloat(xmlResourceParser, GroupAttribute.TranslateXAttribute.INSTANCE), readFloat(xmlResourceParser, GroupAttribute.TranslateYAttribute.INSTANCE), null, null, 768, null);
    }
}
