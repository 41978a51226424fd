package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google sign-in's options (see GoogleSignIn): keeps nothing, since no sign-in
 * happens.
 */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static class Builder {

        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
