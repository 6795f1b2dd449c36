/*
 * Declares the server endpoints as a Retrofit interface: every method is a POST whose path is
 * relative to ApiManager's base URL, and each returns a Call of BaseResponse wrapping that
 * endpoint's model type. Most methods are form-encoded and take one map, and each map entry is
 * sent as one form field whose keys the caller chooses. Four methods take no arguments at all,
 * logout sends only a header, and uploadHeadPic is the only multipart request. A Call does nothing
 * until it is executed or enqueued, and headers such as sessionid are added by the interceptor
 * rather than declared here.
 */
package com.bralevo.news.http.api;

import com.dev.base.model.UpdateInfo;
import com.dev.base.http.response.BaseResponse;
import com.bralevo.news.model.AreaModel;
import com.bralevo.news.model.AttentionModel;
import com.bralevo.news.model.BrowseRecordModel;
import com.bralevo.news.model.CategoryModel;
import com.bralevo.news.model.CollectModel;
import com.bralevo.news.model.CommentModel;
import com.bralevo.news.model.DiscountModel;
import com.bralevo.news.model.HistoryModel;
import com.bralevo.news.model.NewsDataModel;
import com.bralevo.news.model.NewsItem;
import com.bralevo.news.model.NewsStateModel;
import com.bralevo.news.model.PublishModel;
import com.bralevo.news.model.ReplyModel;
import com.bralevo.news.model.TopicAttentionModel;
import com.bralevo.news.model.TopicContentItem;
import com.bralevo.news.model.TopicListModel;
import com.bralevo.news.model.TopicSquareModel;
import com.bralevo.news.model.UserModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * API接口
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("Version/update")
    Call<BaseResponse<UpdateInfo>> checkVersion(@FieldMap Map<String, Object> params);

    /**
     * The member discussion list is parsed as ReplyModel, while the Topic and Public discussion
     * lists use CommentModel.
     */
    @FormUrlEncoded
    @POST("Member/getDiscussList")
    Call<BaseResponse<ReplyModel>> getMemberDiscussList(@FieldMap Map<String, Object> params);

    /**
     * The three search endpoints, like the three getList endpoints below, share NewsDataModel, so
     * one parser handles news, video and short video results alike.
     */
    @FormUrlEncoded
    @POST("News/search")
    Call<BaseResponse<NewsDataModel>> searchNews(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Video/search")
    Call<BaseResponse<NewsDataModel>> searchVideos(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("SVideo/search")
    Call<BaseResponse<NewsDataModel>> searchShortVideos(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Discount/getList")
    Call<BaseResponse<DiscountModel>> getDiscountList(@FieldMap Map<String, Object> params);

    /**
     * This endpoint, the topic detail endpoint and the topic member detail endpoint all return
     * TopicSquareModel.
     */
    @FormUrlEncoded
    @POST("Topic/getTopicSquareList")
    Call<BaseResponse<TopicSquareModel>> getTopicSquareList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Topic/getCareList")
    Call<BaseResponse<TopicAttentionModel>> getTopicCareList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Topic/getTopicList")
    Call<BaseResponse<TopicListModel>> getTopicList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Topic/getTopicDetail")
    Call<BaseResponse<TopicSquareModel>> getTopicDetailInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Topic/getDiscussList")
    Call<BaseResponse<CommentModel>> getTopicDiscussList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Topic/getDetail")
    Call<BaseResponse<TopicContentItem>> getTopicContent(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Topic/getMemberDetail")
    Call<BaseResponse<TopicSquareModel>> getTopicMemberDetail(@FieldMap Map<String, Object> params);

    /**
     * Sends no parameters, so the server can identify the user only from request headers such as
     * the interceptor's sessionid.
     */
    @POST("Member/getInfo")
    Call<BaseResponse<UserModel>> getUserInfo();

    /**
     * The explicit sessionid lets the caller choose the session to end; the interceptor may still
     * replace it with the stored id.
     */
    @POST("Member/logout")
    Call<BaseResponse<String>> logout(@Header("sessionid") String sessionId);

    @FormUrlEncoded
    @POST("Member/login")
    Call<BaseResponse<UserModel>> login(@FieldMap Map<String, Object> params);

    /**
     * Multipart upload with the api_sign field as one part and the file as a second part.
     */
    @Multipart
    @POST("Member/uploadHeadpic")
    Call<BaseResponse<UserModel>> uploadHeadPic(@Part MultipartBody.Part sign, @Part MultipartBody.Part file);

    /**
     * Takes no parameters, like getUserInfo and the two category endpoints without arguments.
     */
    @POST("News/searchHistory")
    Call<BaseResponse<HistoryModel>> getSearchHistory();

    @FormUrlEncoded
    @POST("Member/register")
    Call<BaseResponse<UserModel>> register(@FieldMap Map<String, Object> params);

    @POST("Discount/getCategoryList")
    Call<BaseResponse<CategoryModel>> getDiscountCategories();

    /**
     * Resolves to the base URL plus "account/updatepassword", written in the case shown here.
     */
    @FormUrlEncoded
    @POST("account/updatepassword")
    Call<BaseResponse<String>> updatePassword(@FieldMap Map<String, Object> params);


    @POST("Topic/getCategoryList")
    Call<BaseResponse<CategoryModel>> getTopicCategories();

    @FormUrlEncoded
    @POST("News/getList")
    Call<BaseResponse<NewsDataModel>> getNewsList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("SVideo/getList")
    Call<BaseResponse<NewsDataModel>> getShortVideoList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Video/getList")
    Call<BaseResponse<NewsDataModel>> getVideoList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("News/getCategoryList")
    Call<BaseResponse<CategoryModel>> getNewsCategories(@FieldMap Map<String, Object> params);

    /**
     * The Void payload means only BaseResponse's own fields carry a result; the same holds for the
     * other Void endpoints.
     */
    @FormUrlEncoded
    @POST("Public/sendCode")
    Call<BaseResponse<Void>> sendCode(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Member/forgotPwd")
    Call<BaseResponse<Void>> forgotPassword(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Public/getDiscussList")
    Call<BaseResponse<CommentModel>> getPublicDiscussList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Member/updateInfo")
    Call<BaseResponse<UserModel>> updateUserInfo(@FieldMap Map<String, Object> params);

    /**
     * The payload is a bare list of AreaModel, unlike the other list endpoints, which return a
     * wrapper model.
     */
    @FormUrlEncoded
    @POST("Public/getCityList")
    Call<BaseResponse<List<AreaModel>>> getCityList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Public/discuss")
    Call<BaseResponse<PublishModel>> postDiscuss(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Public/fans")
    Call<BaseResponse<AttentionModel>> getFans(@FieldMap Map<String, Object> params);

    /**
     * Collect and like both return a String payload rather than an updated state model.
     */
    @FormUrlEncoded
    @POST("Public/collect")
    Call<BaseResponse<String>> collect(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Public/like")
    Call<BaseResponse<String>> like(@FieldMap Map<String, Object> params);

    /**
     * Returns a NewsStateModel, unlike collect and like, which return only a String.
     */
    @FormUrlEncoded
    @POST("Public/three_in_one")
    Call<BaseResponse<NewsStateModel>> getThreeInOneState(@FieldMap Map<String, Object> params);

    /**
     * The news, video and short video detail endpoints all parse into NewsItem.
     */
    @FormUrlEncoded
    @POST("News/getDetail")
    Call<BaseResponse<NewsItem>> getNewsDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Public/discussLike")
    Call<BaseResponse<Void>> likeDiscuss(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Public/discussRemove")
    Call<BaseResponse<Void>> removeDiscuss(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Public/getCollectList")
    Call<BaseResponse<CollectModel>> getCollectList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Public/play")
    Call<BaseResponse<Void>> recordPlay(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Public/getVisitList")
    Call<BaseResponse<BrowseRecordModel>> getVisitList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Public/deleteVisit")
    Call<BaseResponse<String>> deleteVisit(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("Video/getDetail")
    Call<BaseResponse<NewsItem>> getVideoDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("SVideo/getDetail")
    Call<BaseResponse<NewsItem>> getShortVideoDetail(@FieldMap Map<String, Object> params);
}
