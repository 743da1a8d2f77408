// Stand-in for the TaskApiCall Firebase Auth builds for an operation: a Google Play services TaskApiCall
// whose doExecute is public, so the API client (and a test) can run it directly. Builder takes the
// RemoteCall to run as remoteCall, and build() gives the call; doExecute hands the client and the task
// source to that RemoteCall.
package auth.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class AuthTaskApiCall<A extends Api.AnyClient, ResultT> extends TaskApiCall<A, ResultT> {
    @Override
    public abstract void doExecute(A client, TaskCompletionSource<ResultT> source) throws RemoteException;

    public static class Builder<A extends Api.AnyClient, ResultT> {
        public RemoteCall<A, TaskCompletionSource<ResultT>> remoteCall;

        public AuthTaskApiCall<A, ResultT> build() {
            RemoteCall<A, TaskCompletionSource<ResultT>> call = remoteCall;
            return new AuthTaskApiCall<A, ResultT>() {
                @Override
                public void doExecute(A client, TaskCompletionSource<ResultT> source) throws RemoteException {
                    call.accept(client, source);
                }
            };
        }
    }
}
