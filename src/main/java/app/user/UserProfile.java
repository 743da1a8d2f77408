/*
 * Implementers must supply one read-only value: the user id as a String.
 */
package app.user;

/**
 * A signed-in user's profile as the partner wallet purchase needs it: the user id that names the
 * B2B document.
 */
public interface UserProfile {
    String getUid();
}
