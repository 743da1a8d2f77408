// Stand-in for Firebase Auth's AuthResult: what a completed sign-in or reauthentication gives.
package com.google.firebase.auth;

public interface AuthResult {
}
