/*
 * Applies an ordered list of regex replacement rules to a string, with each rule running on the
 * previous rule's output. EMPTY has no rules and returns its input unchanged. DEFAULT, built in
 * the static initializer, holds one rule that replaces "sign=" and any run of letters, digits, '-'
 * or '_' after it with "[sign]". The rules list is public and mutable, so adding to one of the
 * static instances changes the result for every caller of it.
 */
package app.log.strip;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import kotlin.text.Regex;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pipeline of regex replacement rules applied to a string.
 * Usage:
 * sanitize(string) -> string (with replacements)
 * DEFAULT masks the value of "sign=" parameters.
 */
public final class LogSanitizer {

    public final List<StripRule> rules = new ArrayList<>();

    public LogSanitizer() {}

    /**
     * A null input gives "", and so does a null with no rules. For example, DEFAULT turns
     * "a=1&sign=Ab-9_x&b=2" into "a=1&[sign]&b=2", because the character class stops at '&'.
     */
    public final String sanitize(String input) {
        String current = input;
        for (StripRule rule : rules) {
            if (current == null) {
                return "";
            }
            current = rule.regex.replace(current, rule.replacement);
        }
        return current == null ? "" : current;
    }

    public static final LogSanitizer EMPTY = new LogSanitizer();


    public static final LogSanitizer DEFAULT;
    public static final class StripRule {

        public final Regex regex;
        public final String replacement;
        public StripRule(Regex regex, String replacement) {
            Intrinsics.checkNotNullParameter(regex, "regex");
            Intrinsics.checkNotNullParameter(replacement, "replacement");
            this.regex = regex;
            this.replacement = replacement;
        }
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof StripRule)) return false;
            StripRule that = (StripRule) other;
            if (!Intrinsics.areEqual(this.regex, that.regex)) return false;
            if (!Intrinsics.areEqual(this.replacement, that.replacement)) return false;
            return true;
        }
        @Override
        public int hashCode() {
            int h = 31 * this.regex.hashCode();
            return h + this.replacement.hashCode();
        }
        @Override
        public String toString() {
            String text = "StripRule(regex=" + this.regex + ", replacement=" + this.replacement + ")";
            return text;
        }
    }

    static {
        LogSanitizer pipeline = new LogSanitizer();

        Regex regex = new Regex("sign=[0-9a-zA-Z\\-_]*");
        Intrinsics.checkNotNullParameter(regex, "regex");
        Intrinsics.checkNotNullParameter("[sign]", "replacement");
        // quoteReplacement escapes '$' and '\' so the replacement is inserted literally, not read
        // as group references. "[sign]" holds neither character, so it is passed through as is.
        pipeline.rules.add(new StripRule(regex, Matcher.quoteReplacement("[sign]")));

        DEFAULT = pipeline;
    }
}
