/*
 * Supplies zero spacing size for every position, and spacing type 4 for position 0 and type 0 for
 * all others.
 */
package i.q.v.s.c.paymethod;

import app.anim.SpacingProvider;

public final class EmptyPayMethodDecoration implements SpacingProvider {
    @Override
    public int getSpacingSize(int i) {
        return 0;
    }

    @Override
    public int getSpacingType(int i) {
        return i == 0 ? 4 : 0;
    }
}
