package nativeplugin.app.alsatra.in.appserverconnector;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CallRecordingUploadService {
    @Multipart
    @PUT("enterprise/{eid}/user/{uid}/call-recording")
    Call<String> uploadRecording(@HeaderMap Map<String,String> headerMap, @Path("eid") String enterpriseId, @Path("uid") String uid,
                                         @Part MultipartBody.Part callLog,
                                         @Part MultipartBody.Part file,
                                         @Query("filename") String filename,
                                         @Query("filesize") long filesize);
}
