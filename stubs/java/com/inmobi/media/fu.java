// Stand-in for a shrunk callback type of the InMobi ad SDK (not served from Maven Central in this form): receives errors.
package com.inmobi.media;

public interface fu {
    void a(gu error);
}
