/*
 * Stand-in for Firebase Auth's credential (see FirebaseAuth). A Google ID token is a JWT: the user
 * is read from the email and name claims of its payload, unverified.
 */
package com.google.firebase.auth;

import android.util.Base64;

import org.json.JSONObject;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }

    FirebaseUser user() {
        try {
            String payload = new String(Base64.decode(idToken.split("\\.")[1], Base64.URL_SAFE));
            JSONObject claims = new JSONObject(payload);
            return new FirebaseUser(claims.optString("email", null), claims.optString("name", null));
        } catch (Exception e) {
            return new FirebaseUser(null, null);
        }
    }
}
