// Stand-in for Firebase's FirebaseException (obfuscated z8.e_2); Firebase is not served.
package z8;

public class e_2 extends Exception {
    public e_2(String message) {
        super(message);
    }
}
