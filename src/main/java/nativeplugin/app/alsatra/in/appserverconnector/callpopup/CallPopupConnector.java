/*
 * Asks the app server what it knows about a phone number for the current team member. The result
 * is a Single list of EnterpriseLeadSummary items. getResponse checks the stored Iam, builds a new
 * OkHttp client and Retrofit instance, and calls CallPopupService.getDetails. Only the header
 * interceptor is attached here, unlike the call-log connector.
 */
package nativeplugin.app.alsatra.in.appserverconnector.callpopup;

import android.content.Context;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nativeplugin.app.alsatra.in.appserverconnector.AddHeadersInterceptor;
import nativeplugin.app.alsatra.in.model.Environment;
import nativeplugin.app.alsatra.in.room.entity.Iam;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CallPopupConnector  {

    static final String SIGNATURE = "CALL_POPUP_CONNECTOR";

    Iam iam;
    Context context;

    public CallPopupConnector(Context context, Iam iam){
        this.context = context;
        this.iam = iam;
    }

    /**
     * Returns a Single of an empty list when the Iam is null or its team-member id is null or
     * empty, so callers see no matches instead of an error. The enterprise id is neither checked
     * nor used.
     */
    public Single<List<EnterpriseLeadSummary>> getResponse(String phoneNumber) throws Exception {
        Single<List<EnterpriseLeadSummary>> res = Single.fromObservable(
                Observable.just(new ArrayList<>())
        );
        Log.d(SIGNATURE,"Getting PopupApiResponse for:"+phoneNumber);
        Log.d(SIGNATURE,"teamMemberid:"+(iam != null ? iam.teamMemberid : null));
        Log.d(SIGNATURE,"Getting PopupApiResponse for:"+phoneNumber);

        if(iam == null || iam.teamMemberid == null || iam.teamMemberid.isEmpty()) {
            return res;
        }

        try {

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


            Log.d(SIGNATURE, " Userid "+iam.teamMemberid);
            Log.d(SIGNATURE, " PhoneNumber "+phoneNumber);
            res = retrofit.create(CallPopupService.class)
                    .getDetails(iam.teamMemberid,phoneNumber);

        }catch (Exception e){
            Log.d(SIGNATURE,"Exception");
            Log.d(SIGNATURE,e.getMessage());
            throw e;
        }

        return res;

    }

}
