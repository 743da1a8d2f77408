// Stand-in for Firebase Auth's internal email/password sign-in request.
package auth.internal;

public final class EmailPasswordRequest {
    public final String email;
    public final String password;

    public EmailPasswordRequest(String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
    }
}
