// Stand-in for FirebaseUI's ResourceObserver: hands a success value to onSuccess and a failure to
// onFailure.
package com.firebase.ui.auth.viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.ui.HelperActivityBase;

public abstract class ResourceObserver implements Observer<Resource<?>> {
    /**
     * All arguments are ignored, so no progress is ever shown or hidden, unlike FirebaseUI's
     * ResourceObserver.
     */
    public ResourceObserver(HelperActivityBase activity, Fragment fragment, HelperActivityBase progressView, int message) {
    }

    @Override
    public void onChanged(Resource<?> resource) {
        if (resource.exception == null) onSuccess(resource.value);
        else onFailure(resource.exception);
    }

    public abstract void onFailure(Exception e);

    public abstract void onSuccess(Object value);
}
