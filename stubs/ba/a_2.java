// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks (obfuscated ba.a_2): a() is
// createDynamicLink, giving a builder (r3.p_2) whose links are made by the local
// FirebaseDynamicLinksImpl stand-in.
package ba;

import com.google.firebase.dynamiclinks.internal.b_2;

import r3.p_2;

public class a_2 {
    private final b_2 impl = new b_2();

    public p_2 a() {
        return new p_2(impl);
    }
}
