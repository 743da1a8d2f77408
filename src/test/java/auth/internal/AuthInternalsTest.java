/*
 * Tests internal auth plumbing: the callbacks proxy that marshals each callback into a Binder
 * transaction, the parcel creator for reauthentication results, and email-password
 * reauthentication run against an in-memory API client. The fake Binder fills the codes list, and
 * both the fake Binder and the token callback add to the tokens list. A fresh test instance gives
 * each test empty lists.
 */
package auth.internal;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthInternalsTest {
    private final List<Integer> codes = new ArrayList<>();
    private final List<String> tokens = new ArrayList<>();

    @Test
    public void proxyTransactsEachCallbackWithItsCode() throws Exception {
        // A fake Binder stands in for the remote side: it checks the interface token, logs each
        // transaction code and reads the two strings sent with code 2.
        AuthCallbacksProxy proxy = new AuthCallbacksProxy(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
                codes.add(code);
                // Only code 2 carries two objects, each written as a presence flag of 1 followed
                // by its string.
                for (int i = 0; code == 2 && i < 2; i++) {
                    assertEquals(1, data.readInt()); // present
                    tokens.add(data.readString());
                }
                reply.writeNoException();
                return true;
            }
        });
        PhoneAuthCredential phone = PhoneAuthProvider.getCredential("id", "123456");

        proxy.onUserLoaded(null);
        proxy.onCredentialPair(new Credential("token"), new AdditionalInfo("password"));
        proxy.onSignInResult(null);
        proxy.onProfileUpdate(null);
        proxy.onStatus(new Status(17011));
        proxy.onSignedOut();
        proxy.onAccountDeleted();
        proxy.onAccessToken("a");
        proxy.onEmailSent("e");
        proxy.onUserProfile(phone);
        proxy.onPasswordReset("r");
        proxy.onStatusWithUser(new Status(17024), phone);
        proxy.onProviderChanged();
        proxy.onAttributes(null);
        proxy.onMultiFactor(null);

        // Fifteen callbacks map to codes 1 through 15 in the order they are called above.
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15), codes);
        // The credential pair arrives as token first, then password.
        assertEquals(List.of("token", "password"), tokens);
    }

    @Test
    public void creatorReadsThePayloadWrittenAsFieldTwoAndSkipsOthers() {
        Parcel parcel = Parcel.obtain();
        // Builds a SafeParcelable layout: a header, a string field 1 that the creator should skip,
        // and a parcelable field 2 holding the payload.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, "ignored", false);
        SafeParcelWriter.writeParcelable(parcel, 2, new ReauthPayload("id-token"), 0, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);

        ReauthResult result = (ReauthResult) new ReauthResultCreator().createFromParcel(parcel);

        assertEquals("id-token", result.payload.text);
        // The creator must consume the whole object, leaving the position at the end of the data.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }

    @Test
    public void reauthenticationOfTheSignedInUserGivesItsTokenAndResult() throws Exception {
        Task<AuthResult> task = reauthenticate("ann@example.com", "secret");

        // Reauthenticating as the signed-in user reports exactly one token, and the result's user
        // is Ann's uid.
        assertEquals(1, tokens.size());
        assertEquals("uid-ann", ((AuthResultImpl) task.getResult()).user.getUid());
    }

    @Test
    public void reauthenticationAsAnotherUserFailsWith17024AndGivesNoToken() throws Exception {
        Task<AuthResult> task = reauthenticate("bob@example.com", "hunter2");

        assertTrue(tokens.isEmpty());
        // Reauthenticating as a user other than the signed-in one fails with status 17024, and the
        // token callback is never called.
        assertEquals(17024, ((ApiException) task.getException()).getStatusCode());
    }

    /** Ann is signed in; reauthenticates with the email and password given. */
    private Task<AuthResult> reauthenticate(String email, String password) throws Exception {
        AuthApiClient client = new AuthApiClient();
        AuthApiClient.Account ann = client.addAccount("ann@example.com", "secret", "uid-ann");
        // Bob is registered too, so his credentials are valid but belong to another user.
        client.addAccount("bob@example.com", "hunter2", "uid-bob");
        ReauthenticateWithEmailPassword operation = new ReauthenticateWithEmailPassword(email, password, null);
        // The signed-in user is built from Ann's account under the default app name.
        operation.user = UserFactory.create("[DEFAULT]", ann);
        // Collects every token the operation reports, so the tests can count them.
        operation.tokenCallback = (token, user) -> tokens.add(token);
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        // The outcome is read back from the completion source's task.
        operation.newTaskApiCall().doExecute(client, source);
        return source.getTask();
    }
}
