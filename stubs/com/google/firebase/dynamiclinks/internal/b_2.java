// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinksImpl (obfuscated
// com.google.firebase.dynamiclinks.internal.b_2). a.d(method, call) runs a link request c_2 and gives
// its task; c_2 builds the link locally (no network): the long dynamic link
// <domainUriPrefix>/?link=..&st=..&sd=..&si=.. made from the builder's parameters, which serves as
// the short link too.
package com.google.firebase.dynamiclinks.internal;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class b_2 {
    public final Api a = new Api();

    public static final class Api {
        public Task<ba.b_2> d(int method, c_2 call) {
            try {
                return Tasks.forResult(call.run());
            } catch (RuntimeException e) {
                return Tasks.forException(e);
            }
        }
    }

    public static class c_2 {
        private final Bundle builderParameters;

        public c_2(Bundle builderParameters) {
            this.builderParameters = builderParameters;
        }

        ba.b_2 run() {
            Uri longLink = builderParameters.getParcelable("dynamicLink");
            if (longLink == null) {
                String prefix = builderParameters.getString("domainUriPrefix");
                Uri.Builder link = Uri.parse(prefix.endsWith("/") ? prefix : prefix + "/").buildUpon();
                Bundle parameters = builderParameters.getBundle("parameters");
                if (parameters == null || parameters.get("link") == null) {
                    throw new IllegalArgumentException("Link parameter is missing");
                }
                link.appendQueryParameter("link", String.valueOf(parameters.get("link")));
                for (String key : parameters.keySet()) {
                    if (!key.equals("link")) link.appendQueryParameter(key, String.valueOf(parameters.get(key)));
                }
                longLink = link.build();
            }
            return new ba.b_2(longLink);
        }
    }
}
