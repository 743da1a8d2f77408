// Stand-in for Firebase Auth's GoogleAuthCredential (obfuscated h9.u_2), made from a Google id token.
package h9;

public class u_2 extends d_2 {
    public final String idToken;
    public final String accessToken;

    public u_2(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
