/*
 * Handles the reply to a device-code request. A request error goes straight to the owner's
 * handleError. Otherwise user_code and expires_in are read from the JSON body into a
 * DeviceCodeInfo and passed to handleDeviceCode, so each reply ends in exactly one of the two
 * calls.
 */
package app.facebook;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAuthCallback implements GraphRequest.Callback {

    public final DeviceAuthDialog owner; // Dialog that requested the device code

    public DeviceAuthCallback(DeviceAuthDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        FacebookRequestError error = response.getError();
        if (error != null) {
            owner.handleError(error);
            return;
        }

        JSONObject jsonObject = response.getJSONObject();
        DeviceAuthDialog.DeviceCodeInfo result = new DeviceAuthDialog.DeviceCodeInfo();
        try {
            result.userCode = jsonObject.getString("user_code");
            result.expiresIn = jsonObject.getLong("expires_in");
        } catch (JSONException ex) {
            // An unreadable or absent field is reported as an error with code 0, and the return
            // keeps a half-filled result from reaching handleDeviceCode.
            owner.handleError(new FacebookRequestError(0, "", "Malformed server response"));
            return;
        }
        owner.handleDeviceCode(result);
    }
}
