package app.auth.email;

import com.google.android.gms.auth.api.credentials.Credential;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.data.model.User;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Posts the outcome of a task, together with details of a {@link Credential}, to
 * {@link EmailLinkViewModel}.
 */
public class CredentialSignInListener implements OnCompleteListener<String> {

    public final EmailLinkViewModel viewModel;
    public final String email;
    public final Credential credential;

    public CredentialSignInListener(EmailLinkViewModel viewModel,
                                    String email,
                                    Credential credential) {
        this.viewModel = viewModel;
        this.email = email;
        this.credential = credential;
    }

    /**
     * Same as SignInResultListener, except that the name and photo of the credential fill the fourth
     * and fifth response slots.
     */
    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            String token = task.getResult();
            User user =
                    new User(token, email, null, credential.getName(), credential.getProfilePictureUri(), null);
            viewModel.setResult(Resource.forSuccess(user));
        } else {
            viewModel.setResult(Resource.forFailure(task.getException()));
        }
    }
}
