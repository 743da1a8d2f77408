/*
 * Handles a tap on the phone dialog's next button: it checks the typed number, locks the number
 * inputs, turns the button into the verify step and asks Firebase to send an SMS code. Results
 * arrive in PhoneVerificationCallbacks, which passes the verification id or credential back to the
 * shared AuthHelper. Before any request is made, a run of precondition checks executes, and each
 * one throws on failure.
 */
package app.login;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.wedding.preview.ActionClickListener;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.SendVerificationCodeListener;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import auth.internal.AppVerificationKind;
import auth.internal.PendingPhoneVerifications;

/**
 * The fields are the dialog views passed in by AuthHelper.showPhoneDialog.
 */
public final class PhoneSubmitListener implements View.OnClickListener {
    public final AuthHelper helper;
    public final EditText phoneField;
    public final Button editButton;
    public final CountryCodePicker countryPicker;
    public final Button verifyButton;
    public final EditText otpField;
    public final Activity activity;

    public PhoneSubmitListener(AuthHelper helper, EditText phoneField, Button editButton, CountryCodePicker countryPicker, Button verifyButton, EditText otpField, Activity activity) {
        this.helper = helper;
        this.phoneField = phoneField;
        this.editButton = editButton;
        this.countryPicker = countryPicker;
        this.verifyButton = verifyButton;
        this.otpField = otpField;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only text of exactly ten characters is accepted; anything else falls through to the
        // error at the end.
        if (!this.phoneField.getText().toString().isEmpty() && this.phoneField.getText().toString().length() == 10) {
            this.editButton.setVisibility(View.VISIBLE);
            // Once accepted, neither the number nor the country can be changed, and the edit
            // button is shown.
            this.phoneField.setFocusable(false);
            this.phoneField.setFocusableInTouchMode(false);
            this.phoneField.setClickable(false);
            this.countryPicker.setClickable(false);
            // With country code 49 and ten typed digits, the number sent is "+49" followed by
            // those ten digits.
            String phoneNumber = "+" + this.countryPicker.getSelectedCountryCode() + this.phoneField.getText().toString();
            this.verifyButton.setText("VERIFY");
            // Replacing the listener means the next tap goes to the OTP step and does not send
            // another code.
            this.verifyButton.setOnClickListener(new ActionClickListener(this.helper, this.otpField, this.activity));
            this.otpField.setVisibility(View.VISIBLE);
            PhoneVerificationCallbacks callback = new PhoneVerificationCallbacks(this.helper);

            FirebaseAuth auth = this.helper.auth;
            // Throws NullPointerException with "null reference" if the helper holds no auth
            // instance.
            Objects.requireNonNull(auth, "null reference");
            long timeout = 60L;
            Long boxedTimeout = Long.valueOf(timeout);
            TimeUnit timeUnit = TimeUnit.SECONDS;
            // Converting seconds to seconds leaves the value at 60.
            Long timeout2 = timeUnit.convert(boxedTimeout.longValue(), timeUnit);
            Preconditions.checkNotNull(auth, "FirebaseAuth instance cannot be null");
            Preconditions.checkNotNull(timeout2, "You must specify an auto-retrieval timeout; please call #setTimeout()");
            Preconditions.checkNotNull(callback, "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
            Preconditions.checkNotNull(this.activity, "You must specify an Activity on your PhoneAuthOptions. Please call #setActivity()");
            // Callbacks are delivered on the main thread.
            Executor executor = TaskExecutors.MAIN_THREAD;
            Long ttl = timeout2;
            // Timeouts outside 0 to 120 seconds throw, and the fixed value of 60 passes.
            if (ttl.longValue() < 0 || ttl.longValue() > 120) {
                throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
            }
            // The number always begins with "+", so it is never empty here.
            Preconditions.checkNotEmpty(phoneNumber, "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
            Preconditions.checkArgument(true, "You cannot require sms validation without setting a multi-factor session.");
            Preconditions.checkArgument(true, "A phoneMultiFactorInfo must be set for second factor sign-in.");
            Preconditions.checkNotEmpty(phoneNumber);
            // The verification request is only sent when attachIfPending returns false.
            if (!PendingPhoneVerifications.attachIfPending(phoneNumber, callback, this.activity, executor)) {
                // App verification runs first, then SendVerificationCodeListener gets the number,
                // the 60-second timeout, the callbacks, the activity and the main-thread executor.
                auth.appVerifier.verify(auth, phoneNumber, this.activity, AppVerificationKind.PHONE_SIGN_IN).addOnCompleteListener(new SendVerificationCodeListener(auth, phoneNumber, ttl.longValue(), timeUnit, callback, this.activity, executor, false));
            }
            // Returning here skips the error message below.
            return;
        }
        // On invalid input the dialog stays in the number step, with the error shown on the field.
        this.phoneField.setError("Phone Number Is Not Valid");
    }
}
