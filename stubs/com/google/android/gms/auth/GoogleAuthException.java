// Stand-in for Google sign-in (com.google.android.gms.auth.GoogleAuthException): no token could be
// had for the account.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
