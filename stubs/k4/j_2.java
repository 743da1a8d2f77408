// Stand-in for FirebaseUI's UserCancellationException (obfuscated k4.j_2).
package k4;

public class j_2 extends j4.e_2 {
    public j_2() {
        super(0, "User cancelled the sign-in flow.");
    }
}
