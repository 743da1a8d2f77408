/*
 * Sends authentication callback events across Binder to the process holding the wrapped IBinder.
 * Every method obtains a fresh Parcel, writes its arguments in the order they are declared, then
 * transacts under a fixed code from 1 to 15, with one code per method. The receiving side must
 * read each code's arguments in the same order and with the same encoding. Methods with no payload
 * still transact, so the call itself is the event.
 */
package auth.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.PhoneAuthCredential;

public final class AuthCallbacksProxy extends BinderProxy implements AuthCallbacks {
    public AuthCallbacksProxy(IBinder iBinder) {
        // The descriptor string identifies the remote callback interface to the base class and is
        // used for every transaction this proxy makes.
        super(iBinder, "com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
    }

    @Override
    public final void onUserLoaded(Credential credential) throws RemoteException {
        Parcel parcel = obtainParcel();
        // A Parcelable argument is written through ParcelUtils, while plain strings further down
        // use writeString, so the reader must match each encoding.
        ParcelUtils.writeParcelable(parcel, credential);
        transact(1, parcel);
    }

    @Override
    public final void onCredentialPair(Credential credential, AdditionalInfo additionalInfo) throws RemoteException {
        Parcel parcel = obtainParcel();
        // The credential is written before the AdditionalInfo, and the reader of code 2 has to
        // take them in that order.
        ParcelUtils.writeParcelable(parcel, credential);
        ParcelUtils.writeParcelable(parcel, additionalInfo);
        transact(2, parcel);
    }

    @Override
    public final void onSignInResult(SignInResult signInResult) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, signInResult);
        transact(3, parcel);
    }

    @Override
    public final void onProfileUpdate(UserProfileUpdate userProfileUpdate) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, userProfileUpdate);
        transact(4, parcel);
    }

    @Override
    public final void onStatus(Status status) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, status);
        transact(5, parcel);
    }

    @Override
    public final void onSignedOut() throws RemoteException {
        // Nothing is written after obtainParcel, so code 6 alone tells the receiver the user
        // signed out.
        transact(6, obtainParcel());
    }

    @Override
    public final void onAccountDeleted() throws RemoteException {
        transact(7, obtainParcel());
    }

    @Override
    public final void onAccessToken(String accessToken) throws RemoteException {
        Parcel parcel = obtainParcel();
        // The token goes in as a raw string, not a Parcelable, so it is read back with a plain
        // string read.
        parcel.writeString(accessToken);
        transact(8, parcel);
    }

    @Override
    public final void onEmailSent(String str) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeString(str);
        transact(9, parcel);
    }

    @Override
    public final void onUserProfile(PhoneAuthCredential credential) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, credential);
        transact(10, parcel);
    }

    @Override
    public final void onPasswordReset(String str) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeString(str);
        transact(11, parcel);
    }

    @Override
    public final void onStatusWithUser(Status status, PhoneAuthCredential credential) throws RemoteException {
        Parcel parcel = obtainParcel();
        // The Status precedes the credential, so code 12 differs from code 5 by the trailing
        // credential.
        ParcelUtils.writeParcelable(parcel, status);
        ParcelUtils.writeParcelable(parcel, credential);
        transact(12, parcel);
    }

    @Override
    public final void onProviderChanged() throws RemoteException {
        transact(13, obtainParcel());
    }

    @Override
    public final void onAttributes(AttributesPayload attributesPayload) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, attributesPayload);
        transact(14, parcel);
    }

    @Override
    public final void onMultiFactor(MultiFactorInfo multiFactorInfo) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, multiFactorInfo);
        transact(15, parcel);
    }
}
