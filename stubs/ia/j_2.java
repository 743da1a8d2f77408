// Stand-in for Firestore's FieldValue (obfuscated ia.j_2): b(n) is FieldValue.increment(n), applied
// by the in-memory FirebaseFirestore stand-in when the value is written.
package ia;

public class j_2 {
    public final Number operand;

    private j_2(Number operand) {
        this.operand = operand;
    }

    public static j_2 b(long n) {
        return new j_2(n);
    }
}
