/*
 * Parses version strings into numeric parts and orders them part by part. parse keeps only digit
 * runs and drops trailing zeros, so "4.0" and "4" both become [4] and compare equal. compareTo
 * decides on the first part that differs; if none differs, the longer version is greater. hashCode
 * folds the same parts, so equal versions hash alike.
 */
package app.signature;

public class Version implements Comparable<Version> {
    public final long[] parts;

    public Version(long[] parts) {
        this.parts = parts;
    }

    public static Version parse(String version) {
        if (version == null) {
            return new Version(new long[0]);
        }

        // Any run of non-digits acts as a separator, so "v57.0b2" splits into "", "57", "0" and
        // "2", and the leading empty string is skipped. A digit run too large for a long makes
        // Long.parseLong throw NumberFormatException.
        String[] strings = version.split("[^0-9]+");

        long[] numbers = new long[strings.length];
        int i = 0;
        for (String s : strings) {
            if (!s.isEmpty()) {
                numbers[i] = Long.parseLong(s);
                i++;
            }
        }

        // Steps i back past trailing zeros. For "0.0" it ends at 0 and the result has no parts,
        // the same as for null input.
        while (--i >= 0) {
            if (numbers[i] > 0) {
                break;
            }
        }
        i++;

        long[] nonzero = new long[i];
        System.arraycopy(numbers, 0, nonzero, 0, i);
        return new Version(nonzero);
    }

    @Override
    public int compareTo(Version that) {
        int r;
        for (int i = 0; i < this.parts.length && i < that.parts.length; i++) {
            r = this.parts[i] < that.parts[i] ? -1 : (this.parts[i] > that.parts[i] ? 1 : 0);
            if (r != 0) {
                return r;
            }
        }

        r = 0;
        if (this.parts.length < that.parts.length) {
            r = -1;
        } else if (this.parts.length > that.parts.length) {
            r = 1;
        }
        return r;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) return true;
        if (that == null) return false;
        if (that instanceof Version) {
            return this.compareTo((Version) that) == 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 0;
        for (long part : this.parts) {
            result = (result * 92821) + (int) (part);
        }
        return result;
    }

    @Override
    public String toString() {
        // An empty version prints as "0", which matches how parse reduces all-zero input to no
        // parts.
        if (this.parts.length == 0) {
            return "0";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(this.parts[0]);
        for (int i = 1; i < this.parts.length; i++) {
            builder.append('.');
            builder.append(this.parts[i]);
        }

        return builder.toString();
    }
}
