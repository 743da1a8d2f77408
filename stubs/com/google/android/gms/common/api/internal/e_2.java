// Stands in for Google Play services' TaskApiCall (obfuscated com.google.android.gms.common.api.internal.e_2)
// and is one: e_2.a_2 is its Builder, field a the RemoteCall it runs, a() = build(). doExecute hands the
// client and the task source to that call.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class e_2<A extends Api.AnyClient, ResultT> extends TaskApiCall<A, ResultT> {
    @Override
    public abstract void doExecute(A client, TaskCompletionSource<ResultT> source) throws RemoteException;

    public static class a_2<A extends Api.AnyClient, ResultT> {
        public RemoteCall<A, TaskCompletionSource<ResultT>> a;

        public e_2<A, ResultT> a() {
            RemoteCall<A, TaskCompletionSource<ResultT>> call = a;
            return new e_2<A, ResultT>() {
                @Override
                public void doExecute(A client, TaskCompletionSource<ResultT> source) throws RemoteException {
                    call.accept(client, source);
                }
            };
        }
    }
}
