package app.auth.email;

import android.app.Application;

import com.firebase.ui.auth.data.model.User;
import com.firebase.ui.auth.viewmodel.AuthViewModelBase;

/**
 * Adds no state of its own. Listeners post results through the inherited setResult.
 */
public class EmailLinkViewModel extends AuthViewModelBase<User> {
    public EmailLinkViewModel(Application application) {
        super(application);
    }
}
