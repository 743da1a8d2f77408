// Stand-in for FirebaseUI's ViewModelBase with its result LiveData (obfuscated t4.a_2); e.j = setValue.
package t4;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class a_2<T> extends AndroidViewModel {
    public final Result<k4.g_2<T>> e = new Result<>();

    public a_2(Application application) {
        super(application);
    }

    public static class Result<R> extends MutableLiveData<R> {
        public void j(R value) {
            setValue(value);
        }
    }
}
