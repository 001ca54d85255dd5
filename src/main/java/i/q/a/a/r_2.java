package i.q.a.a;

/**
 * r_2: the API SDK's base of a call that its builder (a) makes; a subclass copies the builder's
 * settings in its constructor and the builder's a() builds it. AuthRequest2 is the one subclass.
 */
public abstract class r_2 {

    protected r_2(a builder) {
    }

    /** The builder: a() builds the call from what was set on it. */
    public abstract static class a {
        public abstract r_2 a();
    }
}
