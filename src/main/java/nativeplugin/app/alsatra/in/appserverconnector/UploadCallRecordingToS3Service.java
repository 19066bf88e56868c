package nativeplugin.app.alsatra.in.appserverconnector;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface UploadCallRecordingToS3Service {
    @PUT
    Call<Void> upload(@Url String signedUrl, @Body RequestBody body);
}
