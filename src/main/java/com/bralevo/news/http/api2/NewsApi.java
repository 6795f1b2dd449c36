/*
 * Static entry points that turn app actions such as login, news lists, comments, favorites and
 * topics into calls on the shared service from ApiManager.getInstance().getApiService(). Most
 * methods flatten a request object with toMap() from BaseRequest, pass the map to the matching
 * service method and enqueue the returned call with the caller's ResponseCallback, whose type
 * argument sets how the reply is read. Every method returns void, so results and failures reach
 * the caller only through that callback. The class keeps no state of its own. uploadHeadPic is the
 * only call built from multipart parts instead of a map, and logout is the only one that sends a
 * bare String.
 */
package com.bralevo.news.http.api2;

import com.dev.base.http.callback.ResponseCallback;
import com.dev.base.model.UpdateInfo;
import com.dev.base.util.Md5Util;
import com.bralevo.news.http.ApiManager;
import com.bralevo.news.http.request.CommentListParams;
import com.bralevo.news.http.request.LoginParams;
import com.bralevo.news.http.request.NewsListParams;
import com.bralevo.news.http.request.PublishCommentParams;
import com.bralevo.news.http.request.RegisterParams;
import com.bralevo.news.http.request.ResetPwdParams;
import com.bralevo.news.http.request.SingleParams;
import com.bralevo.news.http.request.UserParams;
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

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/***
 * 新闻的接口
 */
public class NewsApi {

    //登录
    public static void login(LoginParams loginParams, ResponseCallback<UserModel> callback) {
        // The reply is parsed as UserModel, the same type that register, fetchUserInfo,
        // uploadHeadPic and updateUserInfo deliver, so one handler can store the user from any of
        // them.
        ApiManager.getInstance().getApiService().login(loginParams.toMap()).enqueue(callback);
    }
    //注册
    public static void register(RegisterParams registerParams, ResponseCallback<UserModel> callback) {
        ApiManager.getInstance().getApiService().register(registerParams.toMap()).enqueue(callback);
    }
    //获取用户信息
    public static void fetchUserInfo(ResponseCallback<UserModel> callback) {
        ApiManager.getInstance().getApiService().getUserInfo().enqueue(callback);
    }
    //请求获取验证码信息
    public static void requestVerifyCode(SingleParams params, ResponseCallback<Void> callback) {
        // Void reply: the callback learns only success or failure. The caller sets whichever
        // SingleParams fields sendCode reads, and none of them are checked here.
        ApiManager.getInstance().getApiService().sendCode(params.toMap()).enqueue(callback);
    }
    //重置密码
    public static void resetPassword(ResetPwdParams resetPwdParams, ResponseCallback<Void> callback) {
        // Goes to the service's forgotPassword method. The caller fills loginname, code and
        // new_password on ResetPwdParams, and nothing here validates them.
        ApiManager.getInstance().getApiService().forgotPassword(resetPwdParams.toMap()).enqueue(callback);
    }
    //获取新闻信息
    public static void fetchNewsList(NewsListParams newsListParams, ResponseCallback<NewsDataModel> callback) {
        // fetchNewsList, fetchShortVideoList and fetchVideoList differ only in the service method
        // they call. All of them send NewsListParams and parse into NewsDataModel, so one paging
        // routine can drive any of them.
        ApiManager.getInstance().getApiService().getNewsList(newsListParams.toMap()).enqueue(callback);
    }
    //获取小视频列表
    public static void fetchShortVideoList(NewsListParams newsListParams, ResponseCallback<NewsDataModel> callback) {
        ApiManager.getInstance().getApiService().getShortVideoList(newsListParams.toMap()).enqueue(callback);
    }
    //获取视频列表
    public static void fetchVideoList(NewsListParams newsListParams, ResponseCallback<NewsDataModel> callback) {
        ApiManager.getInstance().getApiService().getVideoList(newsListParams.toMap()).enqueue(callback);
    }
    //获取类别信息
    public static void fetchCategoryItems(SingleParams params, ResponseCallback<CategoryModel> callback) {
        // Replies as CategoryModel, like fetchDiscountCategories, but this one sends SingleParams
        // while the discount variant sends no parameters.
        ApiManager.getInstance().getApiService().getNewsCategories(params.toMap()).enqueue(callback);
    }
    //获取评论列表
    public static void fetchCommentList(CommentListParams commentListParams, ResponseCallback<CommentModel> callback) {
        // Uses getPublicDiscussList. fetchTopicCommentList sends the same CommentListParams shape
        // to getTopicDiscussList and also returns CommentModel.
        ApiManager.getInstance().getApiService().getPublicDiscussList(commentListParams.toMap()).enqueue(callback);
    }
    //上传头像修改
    public static void uploadHeadPic(File file, ResponseCallback<UserModel> callback) {
        // The whole file becomes the request body, typed multipart/form-data; a null file is not
        // guarded here.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // No params object is flattened here, so the sign from Md5Util.defaultSign() goes as its
        // own api_sign part. The image goes as the headpic_file part, named after the file, and
        // the updated user comes back as UserModel.
        ApiManager.getInstance().getApiService().uploadHeadPic(MultipartBody.Part.createFormData("api_sign", Md5Util.defaultSign()), MultipartBody.Part.createFormData("headpic_file", file.getName(), requestBody)).enqueue(callback);
    }
    //修改用户信息
    public static void updateUserInfo(UserParams userParams, ResponseCallback<UserModel> callback) {
        ApiManager.getInstance().getApiService().updateUserInfo(userParams.toMap()).enqueue(callback);
    }
    //获取区域码
    public static void fetchAreaList(SingleParams params, ResponseCallback<List<AreaModel>> callback) {
        // Calls getCityList, and the reply is a bare List<AreaModel> rather than a wrapper object.
        ApiManager.getInstance().getApiService().getCityList(params.toMap()).enqueue(callback);
    }
    //发表评论
    public static void publishComment(PublishCommentParams params, ResponseCallback<PublishModel> callback) {
        // PublishCommentParams carries the same id, type and pid trio as CommentListParams, plus
        // content. The reply is a PublishModel.
        ApiManager.getInstance().getApiService().postDiscuss(params.toMap()).enqueue(callback);
    }
    //关注状态
    public static void fetchAttentionStatus(SingleParams params, ResponseCallback<AttentionModel> callback) {
        // Follow status comes from the getFans service method. AttentionModel.isAttention() turns
        // its is_fans string into a boolean.
        ApiManager.getInstance().getApiService().getFans(params.toMap()).enqueue(callback);
    }
    //收藏/取消收藏
    public static void collect(SingleParams params, ResponseCallback<String> callback) {
        // One endpoint serves both directions, and the reply is typed as a plain String, as with
        // like below.
        ApiManager.getInstance().getApiService().collect(params.toMap()).enqueue(callback);
    }
    //点赞/取消点赞
    public static void like(SingleParams params, ResponseCallback<String> callback) {
        ApiManager.getInstance().getApiService().like(params.toMap()).enqueue(callback);
    }
    //获取文章的状态（收藏 点赞 点踩 评论数量 ）
    public static void fetchNewsState(SingleParams params, ResponseCallback<NewsStateModel> callback) {
        // One request returns the combined state in NewsStateModel instead of a separate call for
        // each flag.
        ApiManager.getInstance().getApiService().getThreeInOneState(params.toMap()).enqueue(callback);
    }
    //获取新闻详情
    public static void fetchNewsDetail(SingleParams params, ResponseCallback<NewsItem> callback) {
        ApiManager.getInstance().getApiService().getNewsDetail(params.toMap()).enqueue(callback);
    }
    //评论点赞
    public static void likeComment(SingleParams params, ResponseCallback<Void> callback) {
        // Liking and deleting a comment both take SingleParams; the caller's fields decide which
        // comment is affected.
        ApiManager.getInstance().getApiService().likeDiscuss(params.toMap()).enqueue(callback);
    }
    //删除评论
    public static void deleteComment(SingleParams params, ResponseCallback<Void> callback) {
        ApiManager.getInstance().getApiService().removeDiscuss(params.toMap()).enqueue(callback);
    }
    //收藏列表
    public static void fetchCollectList(SingleParams params, ResponseCallback<CollectModel> callback) {
        // CollectModel keeps pageTotal and pageSize as ints, while BrowseRecordModel from
        // fetchBrowseRecords holds them as Strings, so paging code cannot treat the two alike.
        ApiManager.getInstance().getApiService().getCollectList(params.toMap()).enqueue(callback);
    }
    //记录播放
    public static void recordPlay(SingleParams params, ResponseCallback<Void> callback) {
        // Void reply: the callback gets only success or failure, with no data.
        ApiManager.getInstance().getApiService().recordPlay(params.toMap()).enqueue(callback);
    }
    //浏览记录
    public static void fetchBrowseRecords(SingleParams params, ResponseCallback<BrowseRecordModel> callback) {
        ApiManager.getInstance().getApiService().getVisitList(params.toMap()).enqueue(callback);
    }

    /**
     * Deletes the browse record chosen by the fields set in params; the result is a plain String.
     */
    public static void deleteBrowseRecord(SingleParams params, ResponseCallback<String> callback) {
        ApiManager.getInstance().getApiService().deleteVisit(params.toMap()).enqueue(callback);
    }

    /**
     * The result is parsed as a NewsItem, the same type as the news and short-video detail calls.
     */
    public static void fetchVideoDetail(SingleParams params, ResponseCallback<NewsItem> callback) {
        ApiManager.getInstance().getApiService().getVideoDetail(params.toMap()).enqueue(callback);
    }
    //获取小视频详情
    public static void fetchShortVideoDetail(SingleParams params, ResponseCallback<NewsItem> callback) {
        ApiManager.getInstance().getApiService().getShortVideoDetail(params.toMap()).enqueue(callback);
    }
    //检查版本更新
    public static void checkVersion(SingleParams params, ResponseCallback<UpdateInfo> callback) {
        // The reply is parsed into UpdateInfo from the shared com.dev.base model package rather
        // than from this app's models.
        ApiManager.getInstance().getApiService().checkVersion(params.toMap()).enqueue(callback);
    }
    //获取评论列表
    public static void fetchReplyList(SingleParams params, ResponseCallback<ReplyModel> callback) {
        // Goes to getMemberDiscussList and parses into ReplyModel, not CommentModel, so its items
        // differ from those of fetchCommentList.
        ApiManager.getInstance().getApiService().getMemberDiscussList(params.toMap()).enqueue(callback);
    }
    //搜索新闻
    public static void searchNews(NewsListParams newsListParams, ResponseCallback<NewsDataModel> callback) {
        // searchNews, searchVideos and searchShortVideos reuse NewsListParams: build it with page
        // and category_id, then set its search field before calling.
        ApiManager.getInstance().getApiService().searchNews(newsListParams.toMap()).enqueue(callback);
    }
    //搜索视频
    public static void searchVideos(NewsListParams newsListParams, ResponseCallback<NewsDataModel> callback) {
        ApiManager.getInstance().getApiService().searchVideos(newsListParams.toMap()).enqueue(callback);
    }
    //搜索小视频
    public static void searchShortVideos(NewsListParams newsListParams, ResponseCallback<NewsDataModel> callback) {
        ApiManager.getInstance().getApiService().searchShortVideos(newsListParams.toMap()).enqueue(callback);
    }
    //获取搜索历史
    public static void fetchSearchHistory(ResponseCallback<HistoryModel> callback) {
        // Takes no parameters; past searches and recommended news arrive together in one
        // HistoryModel.
        ApiManager.getInstance().getApiService().getSearchHistory().enqueue(callback);
    }

    //退出登录
    public static void logout(String sessionId, ResponseCallback<String> callback) {
        // The session id is passed through as given, not wrapped in a params object, and a null or
        // empty one is not checked here.
        ApiManager.getInstance().getApiService().logout(sessionId).enqueue(callback);
    }
    //获取折扣
    public static void fetchDiscounts(SingleParams params, ResponseCallback<DiscountModel> callback) {
        // Replies as DiscountModel. fetchDiscountCategories below returns a CategoryModel and
        // sends no parameters at all.
        ApiManager.getInstance().getApiService().getDiscountList(params.toMap()).enqueue(callback);
    }
    //折扣类别
    public static void fetchDiscountCategories(ResponseCallback<CategoryModel> callback) {
        ApiManager.getInstance().getApiService().getDiscountCategories().enqueue(callback);
    }

    /**
     * Same result type as fetchTopicDetail and fetchTopicMemberDetail.
     */
    public static void fetchTopicSquare(SingleParams params, ResponseCallback<TopicSquareModel> callback) {
        ApiManager.getInstance().getApiService().getTopicSquareList(params.toMap()).enqueue(callback);
    }

    /**
     * Uses the getTopicCareList service method and parses the reply into TopicAttentionModel.
     */
    public static void fetchTopicAttention(SingleParams params, ResponseCallback<TopicAttentionModel> callback) {
        ApiManager.getInstance().getApiService().getTopicCareList(params.toMap()).enqueue(callback);
    }
    //获取话题
    public static void fetchTopicList(SingleParams params, ResponseCallback<TopicListModel> callback) {
        // The topic list parses into TopicListModel, which is distinct from the TopicSquareModel
        // used by the square and detail calls.
        ApiManager.getInstance().getApiService().getTopicList(params.toMap()).enqueue(callback);
    }
    //话题详情
    public static void fetchTopicDetail(SingleParams params, ResponseCallback<TopicSquareModel> callback) {
        // Calls getTopicDetailInfo. The reply reuses TopicSquareModel, so detail and square
        // screens can share parsing.
        ApiManager.getInstance().getApiService().getTopicDetailInfo(params.toMap()).enqueue(callback);
    }
    //获取话题评论列表
    public static void fetchTopicCommentList(CommentListParams commentListParams, ResponseCallback<CommentModel> callback) {
        ApiManager.getInstance().getApiService().getTopicDiscussList(commentListParams.toMap()).enqueue(callback);
    }
    //获取话题公众内容
    public static void fetchTopicContent(SingleParams params, ResponseCallback<TopicContentItem> callback) {
        // Returns one TopicContentItem rather than a list wrapper.
        ApiManager.getInstance().getApiService().getTopicContent(params.toMap()).enqueue(callback);
    }
    //获取用户话题主页
    public static void fetchTopicMemberDetail(SingleParams params, ResponseCallback<TopicSquareModel> callback) {
        ApiManager.getInstance().getApiService().getTopicMemberDetail(params.toMap()).enqueue(callback);
    }
}
