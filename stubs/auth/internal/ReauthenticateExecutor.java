// Stand-in for the remote call Firebase Auth runs for a reauthentication: it takes the task source and sends
// the operation's request to the API client.
package auth.internal;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.AuthResult;

public final class ReauthenticateExecutor implements RemoteCall<AuthApiClient, TaskCompletionSource<AuthResult>> {
    private final ReauthenticateWithEmailPassword operation;

    public ReauthenticateExecutor(ReauthenticateWithEmailPassword operation) {
        this.operation = operation;
    }

    @Override
    public void accept(AuthApiClient client, TaskCompletionSource<AuthResult> source) {
        operation.taskCompletion = new BaseAuthOperation.Completion<>(source);
        client.signInWithEmailPassword(operation.request, operation);
    }
}
