package app.auth.email;

import com.google.android.gms.auth.api.credentials.Credential;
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
     * Same as SignInResultListener, except that fields o and p of the credential fill the fourth
     * and fifth response slots.
     */
    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            String token = task.getResult();
            k4.i_2 idpResponse =
                    new k4.i_2(token, email, null, credential.getName(), credential.getProfilePictureUri(), null);
            viewModel.e.j(k4.g_2.c(idpResponse));
        } else {
            viewModel.e.j(k4.g_2.a(task.getException()));
        }
    }
}
