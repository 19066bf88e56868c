package nativeplugin.app.alsatra.in.appserverconnector;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Asks the app server where to upload a recording. The ids go in the path, and the call log and
 * original file name go as query parameters.
 */
public interface CallRecordingSignedUrlService {
    @GET("enterprise/{eid}/user/{uid}/call-recording-upload-presigned-url")
    Call<SignedUrlResponse> get(@HeaderMap Map<String,String> headerMap, @Path("eid") String enterpriseId, @Path("uid") String uid,
                                @Query("callLog") String callLog,
                                @Query("recordingOriginalFileName") String recordingOriginalFileName);
}
