/*
 * Reauthenticates the signed-in user with an email and password. The constructor validates the
 * input into an EmailPasswordRequest, newTaskApiCall hands this operation to an executor for the
 * remote call, and handleResponse turns the returned account into an AuthResult. The fields
 * handleResponse reads (app, accountInfo, user, tokenResponse) come from the base class and must
 * be set before it runs.
 */
package auth.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.AuthResult;

public final class ReauthenticateWithEmailPassword
        extends BaseAuthOperation<AuthResult, TokenCallback> {
    public final EmailPasswordRequest request;

    public ReauthenticateWithEmailPassword(String email, String password, String tenantId) {
        super(2);
        Preconditions.checkNotEmpty(email, "email cannot be null or empty");
        Preconditions.checkNotEmpty(password, "password cannot be null or empty");
        this.request = new EmailPasswordRequest(email, password, tenantId);
    }

    @Override
    public final AuthTaskApiCall<AuthApiClient, AuthResult> newTaskApiCall() {
        AuthTaskApiCall.Builder builder = new AuthTaskApiCall.Builder<>();
        builder.remoteCall = new ReauthenticateExecutor(this);
        return builder.build();
    }

    @Override
    public final void handleResponse() {
        UserImpl resp = UserFactory.create(app, accountInfo);
        // The reauthenticated account must be the user that is currently signed in.
        if (!user.getUid().equalsIgnoreCase(resp.primaryInfo.uid)) {
            Status status = new Status(17024, null);
            this.resultDelivered = true;
            this.taskCompletion.complete(null, status);
            return;
        }
        tokenCallback.onTokenReceived(tokenResponse, resp);
        AuthResultImpl result = new AuthResultImpl(resp);
        this.resultDelivered = true;
        this.taskCompletion.complete(result, null);
    }

    @Override
    public final String getOperationName() {
        return "reauthenticateWithEmailPasswordWithData";
    }
}
