package nativeplugin.app.alsatra.in.appserverconnector;

/**
 * Gson fills url and urlType from the server response. urlType is matched against these constants,
 * and only PRE_SIGNED_URL triggers an upload.
 */
public class SignedUrlResponse {
    public static String PRE_SIGNED_URL = "PRE_SIGNED_URL";
    public static String S3_OBJECT_URL = "S3_OBJECT_URL";
    public static String NO_URL = "NO_URL";
    String url;
    String urlType;

    @Override
    public String toString() {
        return "SignedUrlResponse{" +
                "url='" + url + '\'' +
                ", urlType='" + urlType + '\'' +
                '}';
    }
}
