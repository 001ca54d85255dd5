// Stand-in for a shrunk ad-unit type of the IronSource mediation SDK (not served from Maven Central) and its inner pair.
package com.ironsource.mediationsdk.adunit.a;

public class d {
    public class a {
        public final int first;
        public final int second;

        public a(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }
}
