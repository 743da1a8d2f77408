/*
 * Feeds hand-built Graph responses through the device-auth callback and checks what it stores on
 * the dialog. user_code and expires_in become the dialog's device code, and a response lacking
 * expires_in leaves no device code at all.
 */
package app.facebook;

import static org.junit.Assert.*;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceAuthCallbackTest {
    @Test
    public void handsTheDeviceCodeOfTheResponseToTheDialog() throws Exception {
        DeviceAuthDialog dialog = new DeviceAuthDialog();
        JSONObject body = new JSONObject().put("user_code", "AB12CD").put("expires_in", 420);

        respond(dialog, body);

        assertEquals("AB12CD", dialog.deviceCode.userCode);
        assertEquals(420L, dialog.deviceCode.expiresIn);
    }

    @Test
    public void aResponseWithoutExpiryIsAnErrorAndGivesNoDeviceCode() throws Exception {
        // Starts the Facebook SDK through its init provider before the error path runs.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class);
        DeviceAuthDialog dialog = new DeviceAuthDialog();
        JSONObject body = new JSONObject().put("user_code", "AB12CD");

        respond(dialog, body);

        assertNull(dialog.deviceCode);
    }

    private static void respond(DeviceAuthDialog dialog, JSONObject body) {
        // The body is given both as raw text and as parsed JSON, with no connection and no error
        // object.
        new DeviceAuthCallback(dialog).onCompleted(new GraphResponse(new GraphRequest(), null, body.toString(), body));
    }
}
