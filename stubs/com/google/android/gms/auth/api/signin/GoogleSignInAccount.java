/*
 * Stand-in for a Google account (play-services-auth is not served here): the local player that
 * the stand-in sign-in screen signs in.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
