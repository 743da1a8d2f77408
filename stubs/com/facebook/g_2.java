// Stands in for the Facebook SDK's GraphRequest (com.facebook.GraphRequest); only its Callback (c_2,
// a = onCompleted) is used.
package com.facebook;

public final class g_2 {
    public interface c_2 extends GraphRequest.Callback {
        void a(j_2 response);

        @Override
        default void onCompleted(GraphResponse response) {
            a(new j_2(response));
        }
    }
}
