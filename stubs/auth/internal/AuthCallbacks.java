// Stand-in for Firebase Auth's internal IFirebaseAuthCallbacks: the results an auth request reports back.
package auth.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.PhoneAuthCredential;

public interface AuthCallbacks {
    void onUserLoaded(Credential credential) throws RemoteException;

    void onCredentialPair(Credential credential, AdditionalInfo additionalInfo) throws RemoteException;

    void onSignInResult(SignInResult signInResult) throws RemoteException;

    void onProfileUpdate(UserProfileUpdate userProfileUpdate) throws RemoteException;

    void onStatus(Status status) throws RemoteException;

    void onSignedOut() throws RemoteException;

    void onAccountDeleted() throws RemoteException;

    void onAccessToken(String accessToken) throws RemoteException;

    void onEmailSent(String str) throws RemoteException;

    void onUserProfile(PhoneAuthCredential credential) throws RemoteException;

    void onPasswordReset(String str) throws RemoteException;

    void onStatusWithUser(Status status, PhoneAuthCredential credential) throws RemoteException;

    void onProviderChanged() throws RemoteException;

    void onAttributes(AttributesPayload attributesPayload) throws RemoteException;

    void onMultiFactor(MultiFactorInfo multiFactorInfo) throws RemoteException;
}
