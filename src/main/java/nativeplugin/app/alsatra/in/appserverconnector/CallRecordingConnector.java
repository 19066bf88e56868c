package nativeplugin.app.alsatra.in.appserverconnector;

import android.content.Context;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nativeplugin.app.alsatra.in.model.CallLogWithRecording;
import nativeplugin.app.alsatra.in.model.Environment;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Uploads a call recording in two steps. It first asks the app server for a signed url, then PUTs
 * the file bytes to that url. enterpriseid and userid go into the request path and headers.
 */
public class CallRecordingConnector {
    static final String SIGNATURE = "CALL_RECORDING_CONNECTOR";
    Context context;
    String enterpriseid;
    String userid;

    public CallRecordingConnector(Context context, String enterpriseid, String userid) {
        this.context = context;
        this.enterpriseid = enterpriseid;
        this.userid = userid;
    }

    /**
     * Reads the whole recording into memory, sized from recording.size. That size must match the
     * file: a shorter file makes readFully throw, and bytes past the size are never read. A size
     * above Integer.MAX_VALUE wraps in the int cast.
     */
    private byte[] readCallRecordingFile(CallLogWithRecording callRecordingObject) throws IOException {
        try {
            byte[] bytes = new byte[(int) callRecordingObject.recording.size];
            InputStream inputStream = context.getContentResolver().openInputStream(callRecordingObject.recording.docuri);
            try (DataInputStream dataInputStream = new DataInputStream(inputStream)) {
                dataInputStream.readFully(bytes);
            }
            Log.d(SIGNATURE, callRecordingObject.recording.name);
            Log.d(SIGNATURE, String.valueOf(callRecordingObject.recording.size));
            return bytes;
        } catch (Exception e) {
            Log.d(SIGNATURE, String.valueOf(e.getMessage()));
            throw e;
        }
    }

    /**
     * Only a PRE_SIGNED_URL response leads to an upload. A null body, S3_OBJECT_URL or NO_URL
     * returns quietly without uploading. Failures from either step propagate to the caller.
     */
    public void upload(CallLogWithRecording callRecordingObject) throws Exception {
        SignedUrlResponse signedUrlResponseObj = getSignedUrl(callRecordingObject);
        if( signedUrlResponseObj !=null && SignedUrlResponse.PRE_SIGNED_URL.equals(signedUrlResponseObj.urlType) ) {
            uploadFileToS3(callRecordingObject,signedUrlResponseObj.url);
        }
    }

    private SignedUrlResponse getSignedUrl(CallLogWithRecording callRecordingObject) throws Exception {
        try {
            OkHttpClient.Builder okHttpClientbuilder = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(30,TimeUnit.SECONDS)
                    .writeTimeout(15,TimeUnit.SECONDS);

            // Retrofit tries converters in order. Scalars handles String and primitive types, and
            // Gson parses SignedUrlResponse.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Environment.appServerUrl+"/b1/")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClientbuilder.build())
                    .build();

            Log.d(SIGNATURE+" Filename", callRecordingObject.recording.getFileName());
            CallRecordingSignedUrlService recordingService = retrofit.create(CallRecordingSignedUrlService.class);
            // The call log is sent as a query string built by toMultipartRequest, along with the
            // recording's file name.
            Call<SignedUrlResponse> call =
                    recordingService.get(getHeaders(), enterpriseid,userid, callRecordingObject.callLog.toMultipartRequest(), callRecordingObject.recording.getFileName());
            Response<SignedUrlResponse> response = call.execute();
            // A non-2xx status is raised as an Exception carrying the code and message. A 2xx with
            // an empty body returns null, which upload treats as nothing to do.
            if (response.isSuccessful()) {
                // The signed url grants upload access, so only its type is logged
                SignedUrlResponse signedUrlResponse = response.body();
                Log.d(SIGNATURE, String.valueOf(signedUrlResponse != null ? signedUrlResponse.urlType : null));
                return signedUrlResponse;
            }else{
                Log.d(SIGNATURE, "Error in Server Call Code:"+response.code());
                throw new Exception(response.code()+ " "+response.message());
            }
        } catch (Exception e) {
            Log.d(SIGNATURE, "Exception");
            Log.d(SIGNATURE, String.valueOf(e.getMessage()));
            throw e;
        }
    }

    private void uploadFileToS3(CallLogWithRecording callLogWithRecording, String signedUrl) throws Exception {
        try {
            byte[] fileBytes = readCallRecordingFile(callLogWithRecording);
            if(fileBytes == null){
                Log.d(SIGNATURE, "Exception");
                Log.d(SIGNATURE, "Failed to read file");
                throw new Exception("Failed to read file");
            }
            RequestBody recordingBody = RequestBody.create(MediaType.parse("audio/*"), fileBytes);

            // The base url is a placeholder; the signed url passed via @Url replaces it
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("http://www.dummy.com/")
                    .build();
            // This Retrofit has no custom client, so OkHttp's default timeouts apply instead of
            // the 60/30/15 second ones used for the signed url request.
            UploadCallRecordingToS3Service uploadCallRecordingToS3Service = retrofit.create(UploadCallRecordingToS3Service.class);
            Call<Void> call = uploadCallRecordingToS3Service.upload(signedUrl,recordingBody);
            Log.d(SIGNATURE, "Executing server call");
            Response<Void> response = call.execute();
            if (response.isSuccessful()) {
                Log.d(SIGNATURE, "Finished Server call");
            }else{
                Log.d(SIGNATURE, "Error in Server Call Code:"+response.code());
                throw new Exception(response.code()+ " "+response.message());
            }
        } catch (Exception e) {
            Log.d(SIGNATURE, "Exception");
            Log.d(SIGNATURE, String.valueOf(e.getMessage()));
            throw e;
        }
    }

    /**
     * Single-request variant: sends the call log and the file to the app server as one multipart
     * PUT. The filesize query parameter is recording.size, the same value that sized the read
     * buffer.
     */
    public void uploadOld(CallLogWithRecording callRecordingObject) throws Exception {
        try {
            byte[] fileBytes = readCallRecordingFile(callRecordingObject);
            OkHttpClient.Builder okHttpClientbuilder = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(30,TimeUnit.SECONDS)
                    .writeTimeout(15,TimeUnit.SECONDS);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Environment.appServerUrl+"/b1/")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClientbuilder.build())
                    .build();
            if( fileBytes != null) {
                RequestBody recordingBody = RequestBody.create(MediaType.parse("audio/*"), fileBytes);
                MultipartBody.Part recordingMultipartBody =
                        MultipartBody.Part.createFormData("file",
                                callRecordingObject.recording.name,recordingBody);
                // The call log string becomes a form part named "callLog" with no file name.
                RequestBody callLogRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                        callRecordingObject.callLog.toMultipartRequest());
                Log.d(SIGNATURE, callRecordingObject.recording.docuri.getPath()+" @@3" );
                MultipartBody.Part callLogMultipartBody =
                        MultipartBody.Part.createFormData("callLog",null, callLogRequestBody);

                CallRecordingUploadService recordingService = retrofit.create(CallRecordingUploadService.class);
                Call<String> call =
                        recordingService.uploadRecording(getHeaders(), enterpriseid,userid, callLogMultipartBody, recordingMultipartBody, callRecordingObject.recording.name, callRecordingObject.recording.size);
                Log.d(SIGNATURE, "Executing server call");
                Response<String> response = call.execute();
                if (response.isSuccessful()) {
                    Log.d(SIGNATURE, "Finished Server call");
                }else{
                    Log.d(SIGNATURE, "Error in Server Call Code:"+response.code());
                    throw new Exception(response.code()+ " "+response.message());
                }
            }
        } catch (Exception e) {
            Log.d(SIGNATURE, "Exception");
            Log.d(SIGNATURE, String.valueOf(e.getMessage()));
            throw e;
        }
    }

    /**
     * Only enterpriseid is sent as a header. userid travels in the path alone.
     */
    private Map<String, String> getHeaders() {
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("enterpriseid", enterpriseid);
        return headerMap;
    }
}
