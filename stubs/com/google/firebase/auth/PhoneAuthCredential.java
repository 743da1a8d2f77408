// Stand-in for Firebase Auth's PhoneAuthCredential (made by PhoneAuthProvider.getCredential): the
// verification id and the code sent by SMS. Parcelable like the real credential.
package com.google.firebase.auth;

/**
 * Has no CREATOR, so unlike the real credential it cannot be read back from a Parcel.
 */
public class PhoneAuthCredential extends AuthCredential implements android.os.Parcelable {
    public final String verificationId;
    public final String smsCode;

    public PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        parcel.writeString(verificationId);
        parcel.writeString(smsCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
