// Stand-in for Firebase Auth's internal response carrying the account's custom attributes, sent to the auth callbacks; it carries its attributes.
package auth.internal;

public final class AttributesPayload extends TextParcel {
    public AttributesPayload(String attributes) {
        super(attributes);
    }
}
