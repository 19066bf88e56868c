/*
 * Sends a batch of call-log records to the app server for the current team member and returns the
 * server's reply as an RxJava Single of longs. The constructor stores a context and an Iam record.
 * updateCallLog reads the enterprise and team-member ids from that record, builds a new OkHttp
 * client and Retrofit instance on each call, and delegates to CallLogService. No request goes out
 * until the returned Single is subscribed.
 */
package nativeplugin.app.alsatra.in.appserverconnector.call_log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nativeplugin.app.alsatra.in.appserverconnector.AddHeadersInterceptor;
import nativeplugin.app.alsatra.in.appserverconnector.FirebaseAuthInterceptor;
import nativeplugin.app.alsatra.in.model.Environment;
import nativeplugin.app.alsatra.in.model.AlsaTraCallLog;
import nativeplugin.app.alsatra.in.room.entity.Iam;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CallLogConnector{

    public static final String SIGNATURE = "CALL_LOG_CONNECTOR";
    Iam iam;
    Context context;

    public CallLogConnector(Context context,Iam iam){
        this.context = context;
        this.iam = iam;
    }

    /**
     * Starts from a Single that emits an empty list, so a null Iam or an empty enterprise or
     * team-member id gives the caller an empty list instead of an error or a request.
     */
    public Single<List<Long>> updateCallLog(List<AlsaTraCallLog> alsaTraCallLog){
        Single<List<Long>> res = Single.fromObservable(
                Observable.just(new ArrayList<>())
        );

        Log.d(SIGNATURE,"enterpriseid:"+(iam != null ? iam.enterpriseid : null));
        Log.d(SIGNATURE,"teamMemberid:"+(iam != null ? iam.teamMemberid : null));

        if(iam != null && !TextUtils.isEmpty(iam.teamMemberid) && !TextUtils.isEmpty(iam.enterpriseid)) {
            try {
                    // Both interceptors run on every request, in the order they are added. The
                    // connect timeout is one minute, the read timeout 30 seconds and the write
                    // timeout 15 seconds.
                    OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                            .addInterceptor(new FirebaseAuthInterceptor())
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
                    res = retrofit.create(CallLogService.class).updateCallLog(iam.enterpriseid,iam.teamMemberid,alsaTraCallLog);
            }catch (Exception e){
                Log.d(SIGNATURE,"Exception");
                Log.d(SIGNATURE,e.getMessage());
                throw e;
            }
        }

        return res;

    }

}
