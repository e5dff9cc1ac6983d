/*
 * Stand-in for Google sign-in's client (play-services-auth is not served here): works on the one
 * in-memory account of GoogleSignIn.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    private final Activity activity;

    GoogleSignInClient(Activity activity) {
        this.activity = activity;
    }

    /** Opens the stand-in sign-in screen, which signs the local player in. */
    public Intent getSignInIntent() {
        return new Intent(activity, SignInActivity.class);
    }

    /** Succeeds only while someone is signed in. */
    public Task<GoogleSignInAccount> silentSignIn() {
        return GoogleSignIn.current();
    }

    public Task<Void> signOut() {
        GoogleSignIn.setSignedIn(null);
        return Tasks.forResult(null);
    }
}
