// Stand-in for Firebase Auth's internal base of an auth operation: the task it builds, the state the API
// client fills in (id token, account info) and the state the caller sets (app name, current user, token
// callback); handleResponse turns the response into the result.
package auth.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class BaseAuthOperation<ResultT, CallbackT> {
    protected String app;
    protected UserImpl user;
    protected CallbackT tokenCallback;
    protected String tokenResponse;
    protected AuthApiClient.Account accountInfo;
    protected boolean resultDelivered;
    protected Completion<ResultT> taskCompletion;

    protected BaseAuthOperation(int kind) {
    }

    public abstract AuthTaskApiCall<AuthApiClient, ResultT> newTaskApiCall();

    public abstract void handleResponse();

    public abstract String getOperationName();

    /** Completes the operation's task with the result, or fails it with the status. */
    public static final class Completion<ResultT> {
        private final TaskCompletionSource<ResultT> source;

        public Completion(TaskCompletionSource<ResultT> source) {
            this.source = source;
        }

        public void complete(ResultT result, Status status) {
            if (status != null) {
                source.setException(new ApiException(status));
            } else {
                source.setResult(result);
            }
        }
    }
}
