package core.app.data

import app.api.ApiClient
import core.mvvm.http.Result
import io.reactivex.Single
import me.goldze.mvvmhabit.base.BaseModel

/** The view models' data layer: the server calls that are made through it rather than through ApiClient's observables. */
open class AppRepository : BaseModel() {
    /** Reports how long a downloaded episode was watched (seconds); the answer's body as the result. */
    fun requestHomeVideoDownloadStayTime(params: Map<String, Int>): Single<Result<String>> =
        Single.fromCallable { Result(ApiClient.getDefault().apiService.downloadStayTime(params).execute().body()?.string()) }
}
