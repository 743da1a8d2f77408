// Stand-in for FirebaseUI's FirebaseAuthAnonymousUpgradeException (obfuscated j4.d_2); n = the
// response to hand back.
package j4;

public class d_2 extends Exception {
    public final g_2 n;

    public d_2(g_2 response) {
        super("Anonymous upgrade merge conflict.");
        this.n = response;
    }
}
