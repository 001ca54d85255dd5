/*
 * Holds a test class name and a test name as a nullable, Gson-mapped screen-info payload. Both
 * fields are final and start as null. equals and hashCode use both fields in the same order, so
 * equal objects hash alike.
 */
package app.stat.events;

import app.util.text.MessageUtils;
import com.google.gson.annotations.SerializedName;
import com.vk.stat.scheme.SchemeStat;
import kotlin.jvm.internal.Intrinsics;

public final class TypeAutotestItem implements SchemeStat.NavigationScreenInfoItem.Payload {
    @SerializedName("test_class")
    private final String testClass = null;
    @SerializedName("test_name")
    private final String testName = null;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeAutotestItem)) {
            return false;
        }
        TypeAutotestItem other = (TypeAutotestItem) obj;
        if (!Intrinsics.areEqual(this.testClass, other.testClass)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.testName, other.testName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a null testClass with testName "a" gives 0 * 31 + 97 = 97, since "a".hashCode()
        // is 97.
        String testClass = this.testClass;
        int testNameHash = 0;
        int withTestClass = (testClass == null ? 0 : testClass.hashCode()) * 31;
        String testName = this.testName;
        if (testName != null) {
            testNameHash = testName.hashCode();
        }
        return withTestClass + testNameHash;
    }

    @Override
    public String toString() {
        // MessageUtils.concatFive joins the label, both fields and the closing parenthesis in that
        // order.
        return MessageUtils.concatFive("TypeAutotestItem(testClass=", this.testClass, ", testName=", this.testName, ")");
    }
}
