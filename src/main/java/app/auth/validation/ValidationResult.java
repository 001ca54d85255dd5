/*
 * Result of a validation step carrying its text; the private constructor means only the nested
 * PlainResult and SidHashResult can extend it, and the latter adds a sid and a hash.
 */
package app.auth.validation;

public abstract class ValidationResult {

    public final String text;

    private ValidationResult(String text) {
        this.text = text;
    }

    public static final class PlainResult extends ValidationResult {
        public PlainResult(String text) {
            super(text);
        }
    }

    public static final class SidHashResult extends ValidationResult {

        public final String sid;
        public final String hash;

        public SidHashResult(String text, String sid, String hash) {
            super(text);

            this.sid = sid;
            this.hash = hash;
        }

    }

}
