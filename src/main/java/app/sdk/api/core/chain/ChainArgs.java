package app.sdk.api.core.chain;

/**
 * State handed along a chain of calls: how many attempts were made so far.
 */
public final class ChainArgs {
    public int attempt;
}
