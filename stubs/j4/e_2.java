// Stand-in for FirebaseUI's FirebaseUiException (obfuscated j4.e_2); n = error code.
package j4;

public class e_2 extends Exception {
    public final int n;

    public e_2(int code, String message) {
        super(message);
        this.n = code;
    }
}
