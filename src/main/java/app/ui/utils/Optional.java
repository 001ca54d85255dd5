/*
 * Immutable wrapper around a value that may be null, with value-based equality. Two wrappers are
 * equal when their values are equal or both null, and a null value hashes to 0, so wrappers of
 * equal values behave as one key in a hash map.
 */
package app.ui.utils;

import kotlin.jvm.internal.Intrinsics;

public final class Optional<T> {

    public Optional(T value){
        this.value = value;
    }

    @Override
    public boolean equals(Object other){
        if (this == other)
            return true;
        if (!(other instanceof Optional))
            return false;
        else {
            Optional optional = (Optional)other;
            return Intrinsics.areEqual(value, optional.value);
        }
    }

    @Override
    public int hashCode(){
        Object obj = value;
        int result;
        if (obj != null)
            result = obj.hashCode();
        else
            result = 0;
        return result;
    }

    @Override
    public String toString(){
        // For example, new Optional<>(5) prints as Optional(value=5), and an empty wrapper as
        // Optional(value=null).
        return (new StringBuilder()).append("Optional(value=").append(value).append(")").toString();
    }

    public final T value;
}
