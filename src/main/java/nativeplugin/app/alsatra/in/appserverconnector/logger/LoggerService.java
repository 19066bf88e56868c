/*
 * Retrofit description of the client-log endpoint: a POST with the given JSObject as the JSON
 * body, and the reply read as a String.
 */
package nativeplugin.app.alsatra.in.appserverconnector.logger;

import com.getcapacitor.JSObject;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoggerService {

    @POST("alsatra-client-log")
    Single<String> addLog(@Body JSObject logData);

}
