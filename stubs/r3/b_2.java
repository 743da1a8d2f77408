// Stands in for the Facebook SDK's CallbackManager (com.facebook.CallbackManager).
package r3;

import com.facebook.CallbackManager;

public interface b_2 extends CallbackManager {
}
