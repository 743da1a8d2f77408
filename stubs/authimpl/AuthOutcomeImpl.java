// Stand-in for Firebase Auth's internal AuthResult implementation: the result holding the signed-in user.
package authimpl;

public final class AuthOutcomeImpl implements authcore.AuthOutcome {
    public final UserImpl user;

    public AuthOutcomeImpl(UserImpl user) {
        this.user = user;
    }
}
