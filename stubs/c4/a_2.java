// Stands in for the Facebook SDK's CallbackManagerImpl (com.facebook.internal.CallbackManagerImpl, a
// final class, so it is wrapped): a(requestCode, resultCode, data) = onActivityResult; manager is
// the real one that LoginManager.registerCallback takes.
package c4;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

import r3.b_2;

public class a_2 implements b_2 {
    public final CallbackManagerImpl manager = new CallbackManagerImpl();

    public boolean a(int requestCode, int resultCode, Intent data) {
        return manager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return a(requestCode, resultCode, data);
    }
}
