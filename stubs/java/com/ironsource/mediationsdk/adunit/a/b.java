// Stand-in for a shrunk key type of the IronSource mediation SDK (not served from Maven Central).
package com.ironsource.mediationsdk.adunit.a;

public class b {
}
