/*
 * Holds a value, label and enabled flag copied from its builder at construction, so later builder
 * changes never reach a built request; the builder's override builds a request from its own
 * current fields.
 */
package app.auth.anonymous;

import i.q.a.a.r_2;

/**
 * Method call built by {@link AuthRequestBuilder}.
 */
public class AuthRequest2 extends r_2 {
    public final String value;
    public final String label;
    public final boolean enabled;

    public AuthRequest2(AuthRequest2.AuthRequestBuilder builder) {
        super(builder);
        value = builder.value;
        label = builder.label;
        enabled = builder.enabled;
    }

    public static class AuthRequestBuilder extends r_2.a {
        public String value;
        public String label;
        public boolean enabled;

        @Override
        public r_2 a() {
            return new AuthRequest2(this);
        }
    }
}
