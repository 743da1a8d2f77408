package app.auth.email;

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

    /**
     * On success the response holds only the token and email, with every other field null. On
     * failure the task's exception is posted instead.
     */
    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            String token = task.getResult();
            k4.i_2 idpResponse = new k4.i_2(token, email, null, null, null, null);
            viewModel.e.j(k4.g_2.c(idpResponse));
        } else {
            viewModel.e.j(k4.g_2.a(task.getException()));
        }
    }
}
