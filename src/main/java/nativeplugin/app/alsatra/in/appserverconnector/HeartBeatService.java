package nativeplugin.app.alsatra.in.appserverconnector;

import io.reactivex.Single;

import retrofit2.http.GET;

/**
 * Liveness check against "heartbeat" under the Retrofit base url. The response body is delivered
 * as a String.
 */
public interface HeartBeatService {

    @GET("heartbeat")
    Single<String> getHeartBeat();
}
