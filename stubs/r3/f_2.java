// Stands in for the Facebook SDK's FacebookException (com.facebook.FacebookException).
package r3;

import com.facebook.FacebookException;

public class f_2 extends FacebookException {
    public f_2(String message) {
        super(message);
    }

    public f_2(String message, Throwable cause) {
        super(message, cause);
    }
}
