// Stand-in for Firebase Auth's AuthCredential (obfuscated h9.d_2): what a sign-in is made with.
package h9;

public abstract class d_2 {
}
