/*
 * Holds a list of suggests and an optional chosen action index, mapped by Gson. equals compares
 * both fields null-safely. hashCode requires the list to be non-null.
 */
package app.stat.events;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TypeMarusiaSuggestsItem {
    @SerializedName("suggests")
    private List<Object> suggests;
    @SerializedName("action_index")
    private Integer actionIndex;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeMarusiaSuggestsItem)) {
            return false;
        }
        TypeMarusiaSuggestsItem other = (TypeMarusiaSuggestsItem) obj;
        if (!Intrinsics.areEqual(this.suggests, other.suggests)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionIndex, other.actionIndex)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: an empty suggests list hashes to 1, so withSuggests is 31, and an actionIndex
        // of 3 makes the result 34. A null actionIndex leaves it at 31.
        int withSuggests = this.suggests.hashCode() * 31;
        Integer actionIndex = this.actionIndex;
        return withSuggests + (actionIndex == null ? 0 : actionIndex.hashCode());
    }

    @Override
    public String toString() {
        List<Object> suggests = this.suggests;
        Integer actionIndex = this.actionIndex;
        // The list is printed through its own toString.
        return "TypeMarusiaSuggestsItem(suggests=" + suggests + ", actionIndex=" + actionIndex + ")";
    }
}
