/*
 * On success, the task's String result becomes the token of a new User alongside the stored email.
 * On failure, the task's exception is forwarded unchanged, so observers of the view model see
 * exactly one result per completed task.
 */
package app.auth.email;

import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.data.model.User;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Posts the outcome of a task to {@link EmailLinkViewModel}.
 */
public class SignInResultListener implements OnCompleteListener<String> {

    public final EmailLinkViewModel viewModel;
    public final String email;

    public SignInResultListener(EmailLinkViewModel viewModel, String email) {
        this.viewModel = viewModel;
        this.email = email;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            String token = task.getResult();
            // Only token and email are filled; the remaining four User slots are null, whereas
            // CredentialSignInListener also fills name and photo.
            User user = new User(token, email, null, null, null, null);
            viewModel.setResult(Resource.forSuccess(user));
        } else {
            viewModel.setResult(Resource.forFailure(task.getException()));
        }
    }
}
