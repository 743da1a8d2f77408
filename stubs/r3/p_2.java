// Stand-in for Firebase Dynamic Links' DynamicLink.Builder (obfuscated r3.p_2): n is the
// FirebaseDynamicLinksImpl, o the builder parameters (domainUriPrefix, ...), p the link parameters
// (link, st, sd, si, ...); K() files the link parameters into the builder parameters.
package r3;

import android.os.Bundle;

import com.google.firebase.dynamiclinks.internal.b_2;

public class p_2 {
    public final b_2 n;
    public final Bundle o = new Bundle();
    public final Bundle p = new Bundle();

    public p_2(b_2 impl) {
        this.n = impl;
    }

    public void K() {
        o.putBundle("parameters", p);
    }
}
