/*
 * Immutable holder for a resend countdown length in whole seconds.
 */
package checkout.pin;

public final class Countdown {

    public final int seconds;

    public Countdown(final int seconds) {
        this.seconds = seconds;
    }
}
