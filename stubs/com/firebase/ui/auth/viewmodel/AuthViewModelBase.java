// Stand-in for FirebaseUI's AuthViewModelBase with its operation's LiveData: setResult posts a
// resource, getOperation gives the LiveData.
package com.firebase.ui.auth.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.firebase.ui.auth.data.model.Resource;

public class AuthViewModelBase<T> extends AndroidViewModel {
    private final MutableLiveData<Resource<T>> operation = new MutableLiveData<>();

    public AuthViewModelBase(Application application) {
        super(application);
    }

    public LiveData<Resource<T>> getOperation() {
        return operation;
    }

    public void setResult(Resource<T> output) {
        operation.setValue(output);
    }
}
