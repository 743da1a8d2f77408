// Stands in for the Facebook SDK's DeviceAuthDialog (com.facebook.login.DeviceAuthDialog) under the
// name the app's copied Facebook code uses: handleError hands the request error on to the dialog's
// onError; handleDeviceCode keeps the device code the server returned (the real dialog's own request
// state is private).
package app.facebook;

import com.facebook.FacebookRequestError;

public class DeviceAuthDialog extends com.facebook.login.DeviceAuthDialog {
    public DeviceCodeInfo deviceCode;

    public void handleError(FacebookRequestError error) {
        onError(error.getException());
    }

    public void handleDeviceCode(DeviceCodeInfo info) {
        deviceCode = info;
    }

    public static class DeviceCodeInfo {
        public String userCode;
        public long expiresIn;
    }
}
