// Stand-in for Firebase Storage's FirebaseStorage (obfuscated ic.b_2): c() is getInstance, e() is
// getReference. Uploaded bytes are kept as files under <java.io.tmpdir>/firebase-storage/<path>.
package ic;

import java.io.File;

public class b_2 {
    private static final b_2 instance = new b_2();
    final File root = new File(System.getProperty("java.io.tmpdir"), "firebase-storage");

    public static b_2 c() {
        return instance;
    }

    public h_2 e() {
        return new h_2(this, "");
    }
}
