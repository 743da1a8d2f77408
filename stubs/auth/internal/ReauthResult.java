// Stand-in for Firebase Auth's internal reauthentication result that ReauthResultCreator reads: it wraps
// the payload (null when none was sent).
package auth.internal;

public final class ReauthResult {
    public final ReauthPayload payload;

    public ReauthResult(ReauthPayload payload) {
        this.payload = payload;
    }
}
