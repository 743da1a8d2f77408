package app.facebook;

import com.facebook.g_2;
import com.facebook.j_2;

import org.json.JSONException;
import org.json.JSONObject;

import r3.i_2;

public class DeviceAuthCallback implements g_2.c_2 {

    public final DeviceAuthDialog owner; // Dialog that requested the device code

    public DeviceAuthCallback(DeviceAuthDialog owner) {
        this.owner = owner;
    }

    /**
     * An error in the response goes to owner unchanged. Otherwise user_code and expires_in must
     * both be present. If either is missing, owner gets a "Malformed server response" error and
     * handleDeviceCode is not called.
     */
    @Override
    public void a(j_2 response) {
        i_2 error = response.c;
        if (error != null) {
            owner.handleError(error);
            return;
        }

        JSONObject jsonObject = response.b;
        DeviceAuthDialog.DeviceCodeInfo result = new DeviceAuthDialog.DeviceCodeInfo();
        try {
            result.userCode = jsonObject.getString("user_code");
            result.expiresIn = jsonObject.getLong("expires_in");
        } catch (JSONException ex) {
            owner.handleError(new i_2(0, "", "Malformed server response"));
            return;
        }
        owner.handleDeviceCode(result);
    }
}
