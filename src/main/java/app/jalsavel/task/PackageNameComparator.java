/*
 * Orders ComponentName values by package name alone and delegates the string comparison to another
 * Comparator, so components in the same package compare as equal.
 */
package app.jalsavel.task;

import android.content.ComponentName;

import java.util.Comparator;

public final class PackageNameComparator implements Comparator<ComponentName> {
    public final Comparator delegate;

    public PackageNameComparator(Comparator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int compare(ComponentName first, ComponentName second) {
        Comparator delegate = this.delegate;
        CharSequence firstPackage;
        if (first != null) {
            firstPackage = first.getPackageName();
        } else {
            firstPackage = null;
        }

        CharSequence secondPackage;
        if (second != null) {
            secondPackage = second.getPackageName();
        } else {
            secondPackage = null;
        }

        // A null ComponentName becomes a null package here, so the delegate must accept nulls.
        return delegate.compare(firstPackage, secondPackage);
    }
}
