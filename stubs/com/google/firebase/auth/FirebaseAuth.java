// Stand-in for Firebase Auth (not served): a plain in-memory sign-in. appVerifier is the app-verification
// step run before a phone number is sent. Phone verification issues a verification id and a six-digit code
// (read by getIssuedCode) and accepts only that code, once; Google and Facebook credentials sign in the
// account their token names; email/password signs in only an account made first by
// createUserWithEmailAndPassword. Task results complete on the main looper.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import auth.internal.AppVerificationKind;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executor;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;
    public final AppVerifier appVerifier = new AppVerifier();
    private final Map<String, FirebaseUser> accounts = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String[]> verifications = new LinkedHashMap<>();
    private final Random random = new Random();

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    /** The code last sent by SMS to this phone number ("+" and country code included), or null. */
    public static String getIssuedCode(String phoneNumber) {
        String code = null;
        for (String[] v : getInstance().verifications.values()) if (v[0].equals(phoneNumber)) code = v[1];
        return code;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    /**
     * Gives Task<FirebaseUser>, whereas Firebase Auth's sign-in and create-user calls give
     * Task<AuthResult>.
     */
    public Task<FirebaseUser> signInWithCredential(AuthCredential credential) {
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential phone = (PhoneAuthCredential) credential;
            String[] v = verifications.get(phone.verificationId);
            if (v == null || !v[1].equals(phone.smsCode)) {
                return finish(null, new FirebaseAuthInvalidCredentialsException("The sms verification code used to create the phone auth credential is invalid."));
            }
            verifications.remove(phone.verificationId);
            FirebaseUser user = account("phone:" + v[0]);
            user.phoneNumber = v[0];
            return finish(user, null);
        }
        if (credential instanceof FacebookAuthCredential) return finish(account("facebook.com:" + ((FacebookAuthCredential) credential).accessToken), null);
        return finish(account("google.com:" + ((GoogleAuthCredential) credential).idToken), null);
    }

    public Task<FirebaseUser> signInWithEmailAndPassword(String email, String password) {
        if (!accounts.containsKey("password:" + email) || !password.equals(passwords.get(email))) {
            return finish(null, new FirebaseAuthInvalidCredentialsException("The password is invalid or the user does not have a password."));
        }
        return finish(accounts.get("password:" + email), null);
    }

    public Task<FirebaseUser> createUserWithEmailAndPassword(String email, String password) {
        if (accounts.containsKey("password:" + email)) {
            // A plain FirebaseException here, where Firebase Auth fails with
            // FirebaseAuthUserCollisionException.
            return finish(null, new FirebaseException("The email address is already in use by another account."));
        }
        FirebaseUser user = account("password:" + email);
        user.email = email;
        passwords.put(email, password);
        return finish(user, null);
    }

    public void signOut() {
        currentUser = null;
    }

    /** Sends a new code to the phone number and reports the verification id to the callbacks. */
    void sendCode(String phoneNumber, PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks, Executor executor) {
        String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", random.nextInt(1000000));
        verifications.put(verificationId, new String[]{phoneNumber, code});
        executor.execute(() -> callbacks.onCodeSent(verificationId, new PhoneAuthProvider.ForceResendingToken()));
    }

    private FirebaseUser account(String key) {
        FirebaseUser user = accounts.get(key);
        if (user == null) {
            user = new FirebaseUser(UUID.randomUUID().toString().replace("-", "").substring(0, 28));
            accounts.put(key, user);
        }
        return user;
    }

    private Task<FirebaseUser> finish(FirebaseUser user, Exception error) {
        TaskCompletionSource<FirebaseUser> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                source.setException(error);
            } else {
                currentUser = user;
                source.setResult(user);
            }
        });
        return source.getTask();
    }

    /** The app-verification step (reCAPTCHA / Play Integrity) before a code is sent; it always passes here. */
    public static final class AppVerifier {
        public Task<Void> verify(FirebaseAuth auth, String phoneNumber, Activity activity, AppVerificationKind kind) {
            TaskCompletionSource<Void> source = new TaskCompletionSource<>();
            new Handler(Looper.getMainLooper()).post(() -> source.setResult(null));
            return source.getTask();
        }
    }
}
