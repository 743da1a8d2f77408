// Stand-in for Firebase Dynamic Links' DynamicLink: its Builder keeps the builder parameters
// (domainUriPrefix, domain, and the link parameters under "parameters") and the link parameters
// (link, and st, sd, si from SocialMetaTagParameters); buildShortDynamicLink has the local
// FirebaseDynamicLinksImpl stand-in make the link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl;

public final class DynamicLink {
    private DynamicLink() {
    }

    public static final class Builder {
        private final FirebaseDynamicLinksImpl firebaseDynamicLinksImpl;
        private final Bundle builderParameters = new Bundle();
        private final Bundle fdlParameters = new Bundle();

        Builder(FirebaseDynamicLinksImpl firebaseDynamicLinksImpl) {
            this.firebaseDynamicLinksImpl = firebaseDynamicLinksImpl;
            builderParameters.putBundle("parameters", fdlParameters);
        }

        public Builder setLink(Uri link) {
            fdlParameters.putParcelable("link", link);
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            if (domainUriPrefix.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$") || domainUriPrefix.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
                builderParameters.putString("domain", domainUriPrefix.replace("https://", ""));
            }
            builderParameters.putString("domainUriPrefix", domainUriPrefix);
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters socialMetaTagParameters) {
            fdlParameters.putAll(socialMetaTagParameters.parameters);
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            // Nothing here sets dynamicLink (there is no setLongLink), so a domain prefix is
            // always required.
            if (TextUtils.isEmpty(builderParameters.getString("domainUriPrefix")) && builderParameters.getParcelable("dynamicLink") == null) {
                throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
            }
            return firebaseDynamicLinksImpl.createShortDynamicLink(builderParameters);
        }
    }

    public static final class SocialMetaTagParameters {
        final Bundle parameters;

        SocialMetaTagParameters(Bundle parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Bundle parameters = new Bundle();

            public Builder setTitle(String title) {
                parameters.putString("st", title);
                return this;
            }

            public Builder setDescription(String description) {
                parameters.putString("sd", description);
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                parameters.putParcelable("si", imageUrl);
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(parameters);
            }
        }
    }
}
