// Stand-in for Firebase Auth's internal factory that makes the user object from the backend's account info.
package auth.internal;

public final class UserFactory {
    private UserFactory() {
    }

    public static UserImpl create(String app, AuthApiClient.Account account) {
        return new UserImpl(app, new UserImpl.Info(account.uid, account.email));
    }
}
