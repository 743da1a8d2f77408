// Stands in for the Facebook SDK's GraphResponse (com.facebook.GraphResponse, a final class, so it is
// wrapped): b = getJSONObject(), c = getError().
package com.facebook;

import org.json.JSONObject;

import r3.i_2;

public final class j_2 {
    public final JSONObject b;
    public final i_2 c;

    public j_2(GraphResponse response) {
        this.b = response.getJSONObject();
        this.c = response.getError() == null ? null : new i_2(response.getError());
    }
}
