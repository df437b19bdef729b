package app.api;

import com.peldatix.lsacesv.source.http.ApiService;

/** Hands view models the main API's service. */
public final class ApiProvider {
    private ApiProvider() {
    }

    public static ApiService createApiService() {
        // The service is read from ApiClient.getDefault() on every call.
        return ApiClient.getDefault().apiService;
    }
}
