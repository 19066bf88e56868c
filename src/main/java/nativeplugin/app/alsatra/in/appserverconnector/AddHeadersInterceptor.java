package nativeplugin.app.alsatra.in.appserverconnector;

import android.content.Context;

import com.getcapacitor.JSObject;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.io.IOException;
import java.util.Iterator;

import nativeplugin.app.alsatra.in.AndroidDetailsProvider;
import nativeplugin.app.alsatra.in.IamProvider;
import nativeplugin.app.alsatra.in.room.entity.Iam;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor that adds user, device and IAM headers to every request before passing it on.
 * addHeader appends, so a header already on the request gets a second value.
 */
public class AddHeadersInterceptor implements Interceptor {

    private final Context context;
    public AddHeadersInterceptor(Context context) {
        this.context=context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder newRequestBuilder = request.newBuilder();
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = firebaseAuth.getCurrentUser();
        // Signed-out user: no email or name headers are added, but device and IAM headers still
        // are.
        if(currentUser !=null){
            String email = currentUser.getEmail();
            String name = currentUser.getDisplayName();

            if (email !=null) {
                newRequestBuilder.addHeader("email",email);
            }

            if (name !=null) {
                // A display name may hold non-ASCII letters, which addHeader rejects; they are
                // sent as UTF-8.
                newRequestBuilder.headers(newRequestBuilder.build().headers().newBuilder().addUnsafeNonAscii("name",name).build());
            }
        }

        JSObject deviceDetails = AndroidDetailsProvider.getDetails(context);
        // Each device detail key becomes a header named "device" plus the key. Null values are
        // skipped.
        for(Iterator<String> iterator = deviceDetails.keys(); iterator.hasNext();) {
            String headerName = iterator.next();
            String headerValue = deviceDetails.getString(headerName);
            if(headerValue !=null)
                newRequestBuilder.addHeader("device"+headerName,headerValue);
        }

        // IAM headers are sent only when a stored Iam row exists. Its enterpriseid and
        // teamMemberid must then be non-null, since OkHttp rejects null header values.
        Iam iamObj = IamProvider.getIamFromDB(context);
        if(iamObj !=null){
            newRequestBuilder.addHeader("enterpriseid",iamObj.enterpriseid);
            newRequestBuilder.addHeader("userid",iamObj.teamMemberid);
        }

        return chain.proceed(newRequestBuilder.build());
    }
}
