package nativeplugin.app.alsatra.in.firebase;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

/**
 * Signs the app's user in and out of Firebase Auth. The signed-in user is what the server
 * interceptors read for the email, name and Bearer token headers.
 */
public class FireAuth {
    static final String SIGNATURE = "FIRE_AUTH";

    public static void signInWithEmailAndPassword(String email, String password) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(task -> logResult("signInWithEmailAndPassword", task));
    }

    /**
     * Signs in with a Google ID token.
     */
    public static void signInWithCredential(String idToken) {
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken, null))
                .addOnCompleteListener(task -> logResult("signInWithCredential", task));
    }

    public static void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    private static void logResult(String method, Task<AuthResult> task) {
        if (task.isSuccessful()) {
            Log.d(SIGNATURE, method + " signed in " + task.getResult().getUser().getEmail());
        } else {
            Log.e(SIGNATURE, method + " failed " + task.getException());
        }
    }
}
