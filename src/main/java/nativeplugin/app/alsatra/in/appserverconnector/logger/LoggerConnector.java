/*
 * Posts a client log object to the app server without blocking the caller. addLog builds an OkHttp
 * client and Retrofit instance, then collects device details and the signed-in Firebase user's
 * email. It sends the log through LoggerService on an I/O thread and reports the outcome only in
 * the Android log. The class keeps no state, and addLog is static, so no instance is needed.
 */
package nativeplugin.app.alsatra.in.appserverconnector.logger;

import android.content.Context;
import android.util.Log;

import com.getcapacitor.JSObject;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nativeplugin.app.alsatra.in.AndroidDetailsProvider;
import nativeplugin.app.alsatra.in.appserverconnector.AddHeadersInterceptor;
import nativeplugin.app.alsatra.in.model.Environment;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoggerConnector {

    public static final String SIGNATURE = "LOG_CONNECTOR";

    public LoggerConnector() {
    }

    public static void addLog(JSObject logs, Context context){
        try {
            // A new client with the header interceptor is built on every call. Its timeouts match
            // the other connectors: one minute to connect, 30 seconds to read and 15 seconds to
            // write.
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                    .addInterceptor(new AddHeadersInterceptor(context))
                    .connectTimeout(1, TimeUnit.MINUTES) //connect timeout
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Environment.appServerUrl + "/b1/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .client(okHttpBuilder.build())
                    .build();


            // add device information
            JSObject deviceInformation = new JSObject();
            // With a null context the device information stays an empty object, but the user's
            // email can still be added below.
            if(context != null){
                deviceInformation = AndroidDetailsProvider.getDetails(context);
            }

            FirebaseAuth fbAuth = FirebaseAuth.getInstance();
            FirebaseUser user = fbAuth.getCurrentUser();
            // The email is added only when a Firebase user is signed in.
            if(user !=  null) {
                deviceInformation.put("email", user.getEmail());
            }

            Gson g = new Gson();
            Map<String, String> data =
                    g.fromJson(deviceInformation.toString(), new TypeToken<HashMap<String, String>>() {
                    }.getType());

            // The request is subscribed on Schedulers.io and its result is observed on the Android
            // main thread. Success and failure are only logged, and nothing is returned to the
            // caller.
            retrofit.create(LoggerService.class)
                    .addLog(logs)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<String>() {
                        @Override
                        public void onSuccess(String leads) {
                            Log.d(SIGNATURE,"onSuccess: "+leads);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d(SIGNATURE,"onError: "+e.toString());
                        }
                    });
        }catch (Exception e){
            Log.d(SIGNATURE,e.getMessage());
        }


    }


}
