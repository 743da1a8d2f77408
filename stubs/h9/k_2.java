// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException (obfuscated h9.k_2).
package h9;

public class k_2 extends z8.e_2 {
    public k_2(String message) {
        super(message);
    }
}
