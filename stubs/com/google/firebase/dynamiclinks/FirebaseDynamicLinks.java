// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks: getInstance gives the FirebaseApp's one
// component, and createDynamicLink a builder whose links are made by the local FirebaseDynamicLinksImpl
// stand-in.
package com.google.firebase.dynamiclinks;

import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl;

public class FirebaseDynamicLinks {
    private final FirebaseDynamicLinksImpl impl = new FirebaseDynamicLinksImpl();

    public static synchronized FirebaseDynamicLinks getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        app.checkNotDeleted();
        return app.get(FirebaseDynamicLinks.class);
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(impl);
    }
}
