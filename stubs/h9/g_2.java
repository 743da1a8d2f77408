// Stand-in for Firebase Auth's FacebookAuthCredential (obfuscated h9.g_2), made from a Facebook access token.
package h9;

public class g_2 extends d_2 {
    public final String accessToken;

    public g_2(String accessToken) {
        this.accessToken = accessToken;
    }
}
