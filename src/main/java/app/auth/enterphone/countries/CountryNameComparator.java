/*
 * Orders country items by the length of their phone codes, shortest first, so code "7" sorts
 * before "44"; names are not compared.
 */
package app.auth.enterphone.countries;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class CountryNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return Intrinsics.compare(((CountryItem) first).country.phoneCode.length(), ((CountryItem) second).country.phoneCode.length());
    }
}
