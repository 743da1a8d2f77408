// Stand-in for Firebase Auth's internal callback that receives a fresh id token for a user (it stores the
// token and updates the current user).
package auth.internal;

public interface TokenCallback {
    void onTokenReceived(String idToken, UserImpl user);
}
