/*
 * Describes something with a numeric priority and a readiness flag, read through getPriority and
 * isReady.
 */
package app.browser.callbacks;

public interface ScrollState {
    int getPriority();

    boolean isReady();
}
