// Stands in for the Facebook SDK's FacebookRequestError (com.facebook.FacebookRequestError, a final
// class, so it is wrapped).
package r3;

import com.facebook.FacebookRequestError;

public final class i_2 {
    public final FacebookRequestError error;

    public i_2(FacebookRequestError error) {
        this.error = error;
    }

    public i_2(int errorCode, String errorType, String errorMessage) {
        this(new FacebookRequestError(errorCode, errorType, errorMessage));
    }
}
