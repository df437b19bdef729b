package core.app.data;

import com.blankj.utilcode.util.GsonUtils;
import com.calnonex.mcxqqr.ChannnelFilterEntry;
import com.calnonex.mcxqqr.CollectionVideoEntry;
import com.calnonex.mcxqqr.SpecialDetailEntry;
import com.google.gson.reflect.TypeToken;
import com.calnonex.mcxqqr.VideosEntity;
import com.peldatix.comentity.SysInitBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import core.mvvm.http.ApiResponse;
import core.mvvm.http.Result;
import io.reactivex.Single;
import me.goldze.mvvmhabit.base.BaseModel;

/** The data layer that view models hold as their model: the server's answers as single results. */
public class AppRepository extends BaseModel {

    /** Collects a special for the user; the answer names the special. */
    public Single<ApiResponse<CollectionVideoEntry>> requestHomeVideoDetailCollection(Map<String, Object> map) {
        // execute() blocks the subscribing thread (schedulersTransformer moves it to IO). A null
        // body makes fromCallable emit a NullPointerException.
        return Single.fromCallable(() -> ApiClient.getDefault().apiService.collectSpecial(map).execute().body());
    }

    /** Reports how long a downloaded episode was watched (seconds); the answer's body as the result. */
    public Single<Result<String>> requestHomeVideoDownloadStayTime(Map<String, Integer> params) {
        // string() reads the whole body and closes it; a missing body ends in an error instead.
        return Single.fromCallable(() -> new Result<>(ApiClient.getDefault().apiService.downloadStayTime(params).execute().body().string()));
    }

    /** A special with its videos. */
    public Single<ApiResponse<SpecialDetailEntry>> fetchDetail(Map<String, Object> map) {
        return Single.fromCallable(() -> ApiClient.getDefault().apiService.specialDetail(map).execute().body());
    }

    /** The app's init answer (system settings, the share page's among them). */
    public Single<ApiResponse<SysInitBean>> getInitUserDevice(Map<String, String> map) {
        // toBlocking().first() waits for the RxJava 1 request inside the callable. The JSON round
        // trip recasts SysInitResp as ApiResponse<SysInitBean> by field name, and the TypeToken
        // keeps the generic type.
        return Single.fromCallable(() -> GsonUtils.<ApiResponse<SysInitBean>>fromJson(GsonUtils.toJson(ApiClient.getDefault().apiService.apiAppInit(map).toBlocking().first()),
                new TypeToken<ApiResponse<SysInitBean>>() {}.getType()));
    }

    /** The channels' filter rows. */
    public Single<ApiResponse<List<ChannnelFilterEntry>>> getChannelFilter() {
        // An empty map sends no filter fields.
        return Single.fromCallable(() -> ApiClient.getDefault().apiService.channelFilter(new HashMap<>()).execute().body());
    }

    /** One page of a channel's videos that match the chosen filters. */
    public Single<ApiResponse<List<VideosEntity>>> getSearchVideoList(Map<String, Object> map) {
        return Single.fromCallable(() -> ApiClient.getDefault().apiService.searchVideoList(map).execute().body());
    }
}
