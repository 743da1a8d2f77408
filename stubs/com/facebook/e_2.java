// Stands in for the Facebook SDK's FacebookSdk (com.facebook.FacebookSdk): i(context) = sdkInitialize.
package com.facebook;

import android.content.Context;

public final class e_2 {
    @SuppressWarnings("deprecation")
    public static void i(Context context) {
        FacebookSdk.sdkInitialize(context);
    }
}
