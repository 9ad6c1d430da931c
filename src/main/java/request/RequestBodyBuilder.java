package request;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds JSON request bodies (application/json) for the @Body endpoints from a map or a bean.
 */
public class RequestBodyBuilder {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    /**
     * Serializes a map or a bean to a JSON body.
     */
    public static RequestBody build(Object source) {
        return RequestBody.create(JSON, GSON.toJson(source));
    }

    public static RequestBody create(Object source) {
        return build(source);
    }

    public static RequestBody fromMap(Map<String, ?> map) {
        return build(map);
    }
}
