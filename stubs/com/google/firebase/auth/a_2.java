// Stand-in for Firebase Auth's PhoneAuthCredential (obfuscated com.google.firebase.auth.a_2):
// L0(verificationId, smsCode) = PhoneAuthProvider.getCredential. Parcelable like the real credential.
package com.google.firebase.auth;

public class a_2 extends AuthCredential implements android.os.Parcelable {
    public final String verificationId;
    public final String smsCode;

    public a_2(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public static a_2 L0(String verificationId, String smsCode) {
        if (verificationId == null || verificationId.isEmpty() || smsCode == null || smsCode.isEmpty()) {
            throw new IllegalArgumentException("Cannot create PhoneAuthCredential without a verification id and an sms code.");
        }
        return new a_2(verificationId, smsCode);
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
