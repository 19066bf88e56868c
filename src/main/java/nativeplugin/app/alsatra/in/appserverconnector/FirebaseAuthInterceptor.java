package nativeplugin.app.alsatra.in.appserverconnector;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds a Firebase id token as a Bearer Authorization header when a user is signed in. Otherwise
 * the request passes through unchanged.
 */
public class FirebaseAuthInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        if(currentUser == null){
            return chain.proceed(request);
        }
        // Fetch the id token on an io thread and wait for it
        String idToken = Single.fromCallable(() -> Tasks.await(currentUser.getIdToken(false)).getToken()).subscribeOn(Schedulers.io()).blockingGet();
        // header() replaces any Authorization header already present.
        Request newRequest  = request.newBuilder()
                .header("Authorization", "Bearer "+idToken)
                .build();
        return chain.proceed(newRequest);
    }
}
