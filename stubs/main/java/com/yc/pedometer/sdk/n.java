// Stand-in for the pedometer SDK's step-change listener (obfuscated name n).
package com.yc.pedometer.sdk;

import a.d.b.a.r;

public interface n {
    /** Today's steps as the band last reported them. */
    void a(r stepInfo);
}
