/*
 * Retrofit description of the phone-number details endpoint. Both methods send a GET on the same
 * path with the user id and phone number; get types the reply as a String and getDetails parses it
 * as a list of EnterpriseLeadSummary.
 */
package nativeplugin.app.alsatra.in.appserverconnector.callpopup;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CallPopupService {

    @GET("user/{uuid}/phoneNumber/{phoneNumber}/details")
    Single<String> get(@Path("uuid") String uuid, @Path("phoneNumber") String phoneNumber);

    @GET("user/{uuid}/phoneNumber/{phoneNumber}/details")
    Single<List<EnterpriseLeadSummary>> getDetails(@Path("uuid") String uuid, @Path("phoneNumber") String phoneNumber);

}
