/*
 * Checks the listeners that carry the outcome of an email-link sign-in. The sign-in and credential
 * listeners turn a completed task into a user or a failure posted on the view model's operation.
 * The error handler maps a resource to a dialog, a recovery flow or a finished activity, and the
 * dismiss listener ends the recover-password screen. Each test builds a fresh Robolectric activity
 * or view model, so no posted value carries over between cases.
 */
package app.auth.email;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.firebase.ui.auth.FirebaseUiException;
import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.Resource;
import com.firebase.ui.auth.data.model.User;
import com.firebase.ui.auth.ui.email.EmailLinkCatcherActivity;
import com.firebase.ui.auth.ui.email.RecoverPasswordActivity;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.tasks.Tasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EmailLinkListenersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void signInListenerPostsTheTokenAndEmailOrTheFailure() {
        EmailLinkViewModel model = new EmailLinkViewModel(app);
        SignInResultListener listener = new SignInResultListener(model, "ann@example.com");

        // The result string of a successful task becomes the user's providerId, and the email
        // given to the listener becomes the user's email.
        listener.onComplete(Tasks.forResult("token-1"));
        User user = model.getOperation().getValue().value;
        assertEquals("token-1", user.providerId);
        assertEquals("ann@example.com", user.email);

        Exception failure = new Exception("expired link");
        // The same listener, given a failed task, replaces the posted value; the exception is
        // passed through as the very same object, not wrapped.
        listener.onComplete(Tasks.forException(failure));
        assertSame(failure, model.getOperation().getValue().exception);
    }

    @Test
    public void credentialListenerAddsTheCredentialsNameAndPhoto() {
        EmailLinkViewModel model = new EmailLinkViewModel(app);
        Uri photo = Uri.parse("https://example.com/ann.png");
        Credential credential = new Credential.Builder("ann@example.com").setName("Ann").setProfilePictureUri(photo).build();

        // Besides what the plain listener posts, the credential's name and profile picture are
        // copied onto the user.
        new CredentialSignInListener(model, "ann@example.com", credential).onComplete(Tasks.forResult("token-2"));

        User user = model.getOperation().getValue().value;
        assertEquals("Ann", user.name);
        assertEquals(photo, user.photoUri);
    }

    @Test
    public void anInvalidLinkShowsADialogWhoseButtonReturnsTheErrorCode() {
        EmailLinkCatcherActivity activity = catcher();

        // Failure code 7 opens an alert, and pressing its positive button makes that code the
        // activity's result code.
        new EmailLinkErrorHandler(activity, activity).onChanged(Resource.forFailure(new FirebaseUiException(7, "invalid link")));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's effects are posted to the main looper, so the looper is drained before the
        // result and finishing state are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(7, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLinkOfAnotherProviderStartsItsRecoveryFlowCancelled() {
        EmailLinkCatcherActivity activity = catcher();

        // Code 10 instead sets the activity's recoveryFlow to 116, and the result stays
        // RESULT_CANCELED.
        new EmailLinkErrorHandler(activity, activity).onChanged(Resource.forFailure(new FirebaseUiException(10, "provider")));

        assertEquals(116, activity.recoveryFlow);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void aSignedInResponseFinishesWithItsIntent() {
        EmailLinkCatcherActivity activity = catcher();
        IdpResponse response = new IdpResponse(null);

        new EmailLinkErrorHandler(activity, activity).onChanged(Resource.forSuccess(response));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The response object itself is put in the result intent under extra_idp_response.
        assertSame(response, shadowOf(activity).getResultIntent().getSerializableExtra("extra_idp_response"));
    }

    @Test
    public void dismissingTheRecoverPasswordDialogFinishesWithOk() {
        RecoverPasswordActivity activity = Robolectric.buildActivity(RecoverPasswordActivity.class).setup().get();

        // A null dialog is accepted, since only the owning activity is finished.
        new RecoverPasswordDismissListener(activity).onDismiss(null);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    private static EmailLinkCatcherActivity catcher() {
        return Robolectric.buildActivity(EmailLinkCatcherActivity.class).setup().get();
    }
}
