/*
 * Stand-in for Google's sign-in screen (play-services-auth is not served here): signs a local
 * player in at once and finishes with RESULT_OK.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignIn.setSignedIn(new GoogleSignInAccount());
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
