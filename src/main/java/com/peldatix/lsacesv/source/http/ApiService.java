/*
 * Declares the server's endpoints for Retrofit, which builds the implementation: each annotation
 * sets the HTTP method and path, and each parameter says where its value goes. The Observable
 * methods use RxJava 1 and send their request when subscribed. The Call methods run only when the
 * caller executes them, as AppRepository does with execute(). The last five methods decode into
 * ApiResponse wrappers rather than BaseBean subclasses. Two paths, getCategoryType and
 * searchResult, are declared twice, so the same request can be read as either answer type.
 */
package com.peldatix.lsacesv.source.http;

import com.calnonex.mcxqqr.AdInfoResp;
import com.calnonex.mcxqqr.BarrageResp;
import com.calnonex.mcxqqr.BaseBean;
import com.calnonex.mcxqqr.BlockResp;
import com.calnonex.mcxqqr.CateResp;
import com.calnonex.mcxqqr.ChannnelFilterEntry;
import com.calnonex.mcxqqr.CollectResp;
import com.calnonex.mcxqqr.CollectionVideoEntry;
import com.calnonex.mcxqqr.SpecialDetailEntry;
import com.calnonex.mcxqqr.FeedBackListResp;
import com.calnonex.mcxqqr.InviteCodeResp;
import com.calnonex.mcxqqr.MultiVideosResp;
import com.calnonex.mcxqqr.SpecialResp;
import com.calnonex.mcxqqr.UserInfoResp;
import com.calnonex.mcxqqr.VideoDetailResp;
import com.calnonex.mcxqqr.VideoUrl;
import com.calnonex.mcxqqr.VideosEntity;
import com.peldatix.comentity.AdApiResp;
import com.peldatix.comentity.BookCityResp;
import com.peldatix.comentity.InviteRecordResp;
import com.peldatix.comentity.NavConfResp;
import com.peldatix.comentity.SysInitResp;
import com.peldatix.comentity.UploadImgResp;
import com.peldatix.comentity.WordsResp;

import core.mvvm.http.ApiResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The server's API as ApiClient calls it. Each path is the method's name, relative to the
 * client's base URL; map parameters go as form fields.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("apiAppInit")
    Observable<SysInitResp> apiAppInit(@FieldMap Map<String, String> map);

    /**
     * The answer type, AdInfoResp, is what BaseApp holds as its ad configuration.
     */
    @FormUrlEncoded
    @POST("apiGetAdInfo")
    Observable<AdInfoResp> apiGetAdInfo(@FieldMap Map<String, Object> map);

    /**
     * The picked creative arrives in AdApiResp.result, which may be null.
     */
    @FormUrlEncoded
    @POST("getApiAd")
    Observable<AdApiResp> getApiAd(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("adApiBack")
    Observable<BaseBean> adApiBack(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("postAction")
    Observable<BaseBean> postAction(@FieldMap Map<String, Object> map);

    /**
     * A parameterless GET; getHotRankData below is the same form of request and answer.
     */
    @GET("getRankData")
    Observable<BlockResp> getRankData();

    @GET("getHotRankData")
    Observable<BlockResp> getHotRankData();

    @FormUrlEncoded
    @POST("getSpecial")
    Observable<SpecialResp> getSpecial(@FieldMap Map<String, Object> map);

    /**
     * Integer values are written into the form as decimal text, so an id of 42 goes as "42".
     */
    @FormUrlEncoded
    @POST("getVideoDetail")
    Observable<VideoDetailResp> getVideoDetail(@FieldMap Map<String, Integer> map);

    /**
     * Same answer type as getVideoDetail, from another path.
     */
    @FormUrlEncoded
    @POST("getVideoWap")
    Observable<VideoDetailResp> getVideoWap(@FieldMap Map<String, Integer> map);

    @FormUrlEncoded
    @POST("wordsRecommend")
    Observable<WordsResp> wordsRecommend(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("wordsSuggest")
    Observable<WordsResp> wordsSuggest(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("inviteRecord")
    Observable<InviteRecordResp> inviteRecord(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getInviteCode")
    Observable<InviteCodeResp> getInviteCode(@FieldMap Map<String, Object> map);

    /**
     * Sends exactly one form field, code; Retrofit leaves a null code out of the form.
     */
    @FormUrlEncoded
    @POST("postCode")
    Observable<BaseBean> postCode(@Field("code") String code);

    @FormUrlEncoded
    @POST("postFileExist")
    Observable<BaseBean> postFileExist(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("userLogin")
    Observable<UserInfoResp> userLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("accountRegister")
    Observable<UserInfoResp> accountRegister(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateUserInfo")
    Observable<UserInfoResp> updateUserInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("userInfo")
    Observable<UserInfoResp> userInfo(@FieldMap Map<String, Object> map);

    /**
     * A multipart upload: the file part plus one text part per map entry; the stored address comes
     * back in result.url.
     */
    @Multipart
    @POST("uploadImg")
    Observable<UploadImgResp> uploadImg(@Part MultipartBody.Part img, @PartMap Map<String, RequestBody> map);

    @FormUrlEncoded
    @POST("searchResult")
    Observable<MultiVideosResp> searchResult(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("sendBarrage")
    Observable<BaseBean> sendBarrage(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getBarrageList")
    Observable<BarrageResp> getBarrageList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("statsDownload")
    Observable<BaseBean> statsDownload(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("statsLogin")
    Observable<BaseBean> statsLogin(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("statsPlay")
    Observable<BaseBean> statsPlay(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("vodHistory")
    Observable<CollectResp> vodHistory(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("delHistory")
    Observable<BaseBean> delHistory(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("addLike")
    Observable<BaseBean> addLike(@FieldMap Map<String, Integer> map);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * Answers with the raw body, which AppRepository reads as a string into a Result.
     */
    @FormUrlEncoded
    @POST("downloadStayTime")
    Call<ResponseBody> downloadStayTime(@FieldMap Map<String, Integer> map);

    @FormUrlEncoded
    @POST("feedBackSubmit")
    Observable<BaseBean> feedBackSubmit(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("feedback")
    Observable<BaseBean> feedback(@FieldMap Map<String, String> map);

    /**
     * Same multipart shape as uploadImg, but only the BaseBean status comes back.
     */
    @Multipart
    @POST("feedbackFile")
    Observable<BaseBean> feedbackFile(@Part MultipartBody.Part img, @PartMap Map<String, RequestBody> map);

    /**
     * Both values go as query parameters; ints are never null, so both are always sent.
     */
    @GET("getFeedBackList")
    Observable<FeedBackListResp> getFeedBackList(@Query("page") int page, @Query("size") int size);

    @FormUrlEncoded
    @POST("getBlockCategory")
    Observable<MultiVideosResp> getBlockCategory(@FieldMap Map<String, Object> map);

    /**
     * Retrofit leaves the channel_type query parameter out when channelType is null.
     */
    @GET("getBookCityList")
    Observable<BookCityResp> getBookCityList(@Query("channel_type") String channelType);

    @FormUrlEncoded
    @POST("getCategoryType")
    Observable<CateResp> getCategoryType(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getChannel")
    Observable<NavConfResp> getChannel(@FieldMap Map<String, Object> map);

    @GET("getBookTypeList")
    Observable<MultiVideosResp> getBookTypeList(@Query("channel_id") int channelId, @Query("page") int page);

    @GET("getVideoModuleList")
    Observable<MultiVideosResp> getVideoModuleList(@Query("module_id") int moduleId, @Query("page") int page);

    @GET("getBookTypeListNum")
    Observable<MultiVideosResp> getBookTypeListNum(@Query("channel_id") int channelId, @Query("page") int page, @Query("cat") int cat);

    @FormUrlEncoded
    @POST("getDetailRecommend")
    Observable<MultiVideosResp> getDetailRecommend(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("playUrl")
    Observable<VideoUrl> playUrl(@FieldMap Map<String, Object> map);

    /**
     * AppRepository runs this with execute() inside Single.fromCallable; body() is null when the
     * HTTP status is not 2xx.
     */
    @FormUrlEncoded
    @POST("collectSpecial")
    Call<ApiResponse<CollectionVideoEntry>> collectSpecial(@FieldMap Map<String, Object> map);
    @GET("getHeadImageInfo")
    Observable<ApiResponse<List<String>>> getHeadImageInfo();

    @FormUrlEncoded
    @POST("specialDetail")
    Call<ApiResponse<SpecialDetailEntry>> specialDetail(@FieldMap Map<String, Object> map);

    /**
     * Posts to the same getCategoryType path as above but decodes the answer as ApiResponse of
     * filter rows; AppRepository sends it an empty map.
     */
    @FormUrlEncoded
    @POST("getCategoryType")
    Call<ApiResponse<List<ChannnelFilterEntry>>> channelFilter(@FieldMap Map<String, Object> map);

    /**
     * Posts to the same searchResult path as searchResult(), decoded as ApiResponse of videos for
     * the filtered channel list.
     */
    @FormUrlEncoded
    @POST("searchResult")
    Call<ApiResponse<List<VideosEntity>>> searchVideoList(@FieldMap Map<String, Object> map);
}
