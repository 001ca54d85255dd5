/*
 * Models a typed animation value as one of five final subclasses: a colour int, an integer, a
 * float, a non-null string and a shared Empty marker. Each data subclass compares by its own class
 * and stored value, so a ColorValue and an IntValue holding the same int are never equal. getValue
 * in the colour, float and integer types boxes the primitive field on each call.
 */
package app.drawable.anim.xml.value;

import kotlin.jvm.internal.Intrinsics;

public abstract class PathValue<T> {
    public PathValue() {
    }
    
    /**
     * Holds a colour as a plain int; hashCode returns that int itself, which matches equals.
     */
    public static final class ColorValue extends PathValue<Integer> {
        public final int value;
        
        public ColorValue(final int n) {
            super();
            this.value = n;
        }
        
        @Override
        public boolean equals(final Object o) {
            boolean b2 = true;
            if (this == o) {
                return true;
            }
            if (!(o instanceof ColorValue)) {
                return false;
            }
            // Unboxing both sides compares the ints rather than the identity of two boxed Integer
            // objects.
            if (this.getValue().intValue() != ((ColorValue)o).getValue().intValue()) {
                b2 = false;
            }
            return b2;
        }
        
        public Integer getValue() {
            return this.value;
        }
        
        @Override
        public int hashCode() {
            return this.getValue();
        }
        
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append("Color(value=");
            sb.append(this.getValue());
            sb.append(')');
            return sb.toString();
        }
    }
    
    /**
     * Equality goes through Float.equals, so NaN equals NaN and 0.0f differs from -0.0f, and
     * hashCode uses Float.hashCode to agree with that.
     */
    public static final class FloatValue extends PathValue<Float> {
        public final float value;
        
        public FloatValue(final float value) {
            super();
            this.value = value;
        }
        
        public boolean equals(final Object o) {
            boolean b2 = true;
            if (this == o) {
                return true;
            }
            if (!(o instanceof FloatValue)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.getValue(), ((FloatValue)o).getValue())) {
                b2 = false;
            }
            return b2;
        }
        
        public Float getValue() {
            return this.value;
        }
        
        public int hashCode() {
            return this.getValue().hashCode();
        }
        
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append("FloatNumber(value=");
            sb.append(this.getValue());
            sb.append(')');
            return sb.toString();
        }
    }
    
    /**
     * Same shape as ColorValue, but the instanceof check keeps IntNumber(5) and Color(5) unequal
     * even though their hash codes match.
     */
    public static final class IntValue extends PathValue<Integer> {
        public final int value;
        
        public IntValue(final int n) {
            super();
            this.value = n;
        }
        
        @Override
        public boolean equals(final Object o) {
            boolean b2 = true;
            if (this == o) {
                return true;
            }
            if (!(o instanceof IntValue)) {
                return false;
            }
            if (this.getValue().intValue() != ((IntValue)o).getValue().intValue()) {
                b2 = false;
            }
            return b2;
        }
        
        public Integer getValue() {
            return this.value;
        }
        
        @Override
        public int hashCode() {
            return this.getValue();
        }
        
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append("IntNumber(value=");
            sb.append(this.getValue());
            sb.append(')');
            return sb.toString();
        }
    }
    
    public static final class StringValue extends PathValue<String> {
        public final String value;
        
        public StringValue(final String s) {
            super();
            // A null string is rejected at construction, so equals, hashCode and toString can use
            // value without null checks.
            Intrinsics.checkNotNullParameter(s, "value");
            this.value = s;
        }
        
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof StringValue)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.value, ((StringValue)o).value)) {
                return false;
            }
            return true;
        }
        
        public int hashCode() {
            return this.value.hashCode();
        }
        
        public String toString() {
            return "Path(value=" + this.value + ")";
        }
    }
    
    /**
     * A raw-typed marker for the absence of a value. It keeps Object's identity equals and
     * hashCode, so only the same instance compares equal, and INSTANCE supplies one shared object.
     */
    public static final class Empty extends PathValue {
        public static final Empty INSTANCE = new Empty();
        
        public Empty() {
            super();
        }
    }
}
