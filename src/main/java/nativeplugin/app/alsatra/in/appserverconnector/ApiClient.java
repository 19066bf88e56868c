package nativeplugin.app.alsatra.in.appserverconnector;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import nativeplugin.app.alsatra.in.model.Environment;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app server client the plugin creates its services from, with the sign-in token and the
 * device and IAM headers on every request.
 */
public class ApiClient {

    public static Retrofit getClient(Context context) {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .addInterceptor(new FirebaseAuthInterceptor())
                .addInterceptor(new AddHeadersInterceptor(context))
                .connectTimeout(1, TimeUnit.MINUTES) //connect timeout
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS);

        // Scalars comes first so String bodies such as the heartbeat are read as they are.
        return new Retrofit.Builder()
                .baseUrl(Environment.appServerUrl + "/b1/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .client(okHttpBuilder.build())
                .build();
    }
}
