// Stand-in for FirebaseUI's ResourceObserver (obfuscated t4.d_2): hands a success value to c and a
// failure to b.
package t4;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

public abstract class d_2 implements Observer<k4.g_2<?>> {
    public d_2(m4.c_2 activity, Fragment fragment, m4.c_2 progressView, int message) {
    }

    @Override
    public void onChanged(k4.g_2<?> resource) {
        if (resource.exception == null) c(resource.value);
        else b(resource.exception);
    }

    public abstract void b(Exception e);

    public abstract void c(Object value);
}
