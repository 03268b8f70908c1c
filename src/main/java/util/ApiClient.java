package util;

import app.CustomApp;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * The one HTTP client of the app and the server's addresses, all under CustomApp.apiUrl.
 */
public class ApiClient {
    public static AsyncHttpClient client = new AsyncHttpClient();

    public static RequestHandle request(String url, RequestParams params, ResponseHandlerInterface handler) {
        return client.get(url, params, handler);
    }

    /** the categories */
    public static String primaryConfigUrl() {
        return CustomApp.apiUrl + "categories";
    }

    /** the languages */
    public static String secondaryConfigUrl() {
        return CustomApp.apiUrl + "languages";
    }

    public static String getUploadUrl() {
        return CustomApp.apiUrl + "upload";
    }

    /** the videos of one #tag, asked for with the parameter "tag" */
    public static String videosByTagUrl() {
        return CustomApp.apiUrl + "videos_by_tag";
    }
}
