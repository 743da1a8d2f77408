// Stand-in for the remote call Firebase Auth runs for a reauthentication: it takes the task source and sends
// the operation's request to the API client.
package auth.internal;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReauthenticateExecutor implements RemoteCall<AuthApiClient, TaskCompletionSource<authcore.AuthOutcome>> {
    private final ReauthenticateWithEmailPassword operation;

    public ReauthenticateExecutor(ReauthenticateWithEmailPassword operation) {
        this.operation = operation;
    }

    @Override
    public void accept(AuthApiClient client, TaskCompletionSource<authcore.AuthOutcome> source) {
        operation.taskCompletion = new BaseAuthOperation.Completion<>(source);
        client.signInWithEmailPassword(operation.request, operation);
    }
}
