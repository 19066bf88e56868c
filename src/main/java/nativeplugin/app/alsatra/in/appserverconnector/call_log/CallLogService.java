/*
 * Retrofit description of the call-log upload: a POST whose path carries the enterprise and
 * team-member ids and whose JSON body is the call-log list, answered with a list of longs.
 */
package nativeplugin.app.alsatra.in.appserverconnector.call_log;

import io.reactivex.Single;

import java.util.List;

import nativeplugin.app.alsatra.in.model.AlsaTraCallLog;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CallLogService {

    @POST("enterprise/{eid}/teammember/{tid}/call-logs")
    Single<List<Long>> updateCallLog(@Path("eid") String enterpriseId, @Path("tid") String teamMemberId, @Body List<AlsaTraCallLog> callLog);

}
