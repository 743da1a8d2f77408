// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinksImpl: createShortDynamicLink builds the
// link locally (no network): the long dynamic link <domainUriPrefix>/?link=..&st=..&sd=..&si=.. made
// from the builder's parameters, which serves as the short link too.
package com.google.firebase.dynamiclinks.internal;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

public class FirebaseDynamicLinksImpl {
    public Task<ShortDynamicLink> createShortDynamicLink(Bundle builderParameters) {
        try {
            // Tasks.forResult gives an already completed task, whereas the real call completes
            // only after a network request.
            return Tasks.forResult(buildLink(builderParameters));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    private static ShortDynamicLink buildLink(Bundle builderParameters) {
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
        return new ShortDynamicLink(longLink);
    }
}
