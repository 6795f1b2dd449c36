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
        // Every method here turns its params object into a map with toMap and enqueues the call.
        // It returns at once, and the result or failure arrives only through the callback. A null
        // params object throws here, before anything is sent.
        ApiManager.getInstance().getApiService().login(loginParams.toMap()).enqueue(callback);
    }
    //注册
    public static void register(RegisterParams registerParams, ResponseCallback<UserModel> callback) {
        ApiManager.getInstance().getApiService().register(registerParams.toMap()).enqueue(callback);
    }
    //获取用户信息
    public static void fetchUserInfo(ResponseCallback<UserModel> callback) {
        // No request parameters are sent, so nothing in this call names a user.
        ApiManager.getInstance().getApiService().fetchUserInfo().enqueue(callback);
    }
    //请求获取验证码信息
    public static void requestVerifyCode(SingleParams params, ResponseCallback<Void> callback) {
        // The Void type means callers learn only success or failure, with no parsed data.
        ApiManager.getInstance().getApiService().requestVerifyCode(params.toMap()).enqueue(callback);
    }
    //重置密码
    public static void resetPassword(ResetPwdParams resetPwdParams, ResponseCallback<Void> callback) {
        ApiManager.getInstance().getApiService().resetPassword(resetPwdParams.toMap()).enqueue(callback);
    }
    //获取新闻信息
    public static void fetchNewsList(NewsListParams newsListParams, ResponseCallback<NewsDataModel> callback) {
        ApiManager.getInstance().getApiService().fetchNewsList(newsListParams.toMap()).enqueue(callback);
    }
    //获取新闻首页中间信息数据
    public static void fetchNewsFeed(NewsListParams newsListParams, ResponseCallback<NewsDataModel> callback) {
        ApiManager.getInstance().getApiService().fetchNewsFeed(newsListParams.toMap()).enqueue(callback);
    }
    //获取新闻首页顶部轮播图
    public static void fetchNewsTop(NewsListParams newsListParams, ResponseCallback<NewsDataModel> callback) {
        ApiManager.getInstance().getApiService().fetchNewsTop(newsListParams.toMap()).enqueue(callback);
    }
    //获取类别信息
    public static void fetchCategoryItems(SingleParams params, ResponseCallback<CategoryModel> callback) {
        ApiManager.getInstance().getApiService().fetchCategoryItems(params.toMap()).enqueue(callback);
    }
    //获取评论列表
    public static void fetchCommentList(CommentListParams commentListParams, ResponseCallback<CommentModel> callback) {
        ApiManager.getInstance().getApiService().fetchCommentList(commentListParams.toMap()).enqueue(callback);
    }
    //上传头像修改
    public static void uploadHeadPic(File file, ResponseCallback<UserModel> callback) {
        // The file part is typed multipart/form-data rather than an image type. A null file throws
        // here, before any request is made.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // No params map is sent here, so the api_sign field goes in as its own form part, built by
        // Md5Util.defaultSign(). The file part is named headpic_file and carries the local file
        // name as its filename.
        ApiManager.getInstance().getApiService().uploadHeadPic(MultipartBody.Part.createFormData("api_sign", Md5Util.defaultSign()), MultipartBody.Part.createFormData("headpic_file", file.getName(), requestBody)).enqueue(callback);
    }
    //修改用户信息
    public static void updateUserInfo(UserParams userParams, ResponseCallback<UserModel> callback) {
        ApiManager.getInstance().getApiService().updateUserInfo(userParams.toMap()).enqueue(callback);
    }
    //获取区域码
    public static void fetchAreaList(SingleParams params, ResponseCallback<List<AreaModel>> callback) {
        // The result is a bare list of AreaModel, with no wrapper or paging fields.
        ApiManager.getInstance().getApiService().fetchAreaList(params.toMap()).enqueue(callback);
    }
    //发表评论
    public static void publishComment(PublishCommentParams params, ResponseCallback<PublishModel> callback) {
        ApiManager.getInstance().getApiService().publishComment(params.toMap()).enqueue(callback);
    }
    //关注状态
    public static void fetchAttentionStatus(SingleParams params, ResponseCallback<AttentionModel> callback) {
        ApiManager.getInstance().getApiService().fetchAttentionStatus(params.toMap()).enqueue(callback);
    }
    //分享链接
    public static void fetchShareLink(SingleParams params, ResponseCallback<String> callback) {
        // The result is a plain String rather than a model.
        ApiManager.getInstance().getApiService().fetchShareLink(params.toMap()).enqueue(callback);
    }
    //新闻原文
    public static void fetchShareText(SingleParams params, ResponseCallback<String> callback) {
        ApiManager.getInstance().getApiService().fetchShareText(params.toMap()).enqueue(callback);
    }
    //获取文章的状态（收藏 点赞 点踩 评论数量 ）
    public static void fetchNewsState(SingleParams params, ResponseCallback<NewsStateModel> callback) {
        ApiManager.getInstance().getApiService().fetchNewsState(params.toMap()).enqueue(callback);
    }
    //获取新闻详情
    public static void fetchNewsDetail(SingleParams params, ResponseCallback<NewsItem> callback) {
        ApiManager.getInstance().getApiService().fetchNewsDetail(params.toMap()).enqueue(callback);
    }
    // 收藏
    public static void addCollect(SingleParams params, ResponseCallback<Void> callback) {
        // Adding and removing a collect both take SingleParams; the caller's fields decide which
        // item is affected.
        ApiManager.getInstance().getApiService().addCollect(params.toMap()).enqueue(callback);
    }
    //取消收藏
    public static void removeCollect(SingleParams params, ResponseCallback<Void> callback) {
        ApiManager.getInstance().getApiService().removeCollect(params.toMap()).enqueue(callback);
    }
    //收藏列表
    public static void fetchCollectList(SingleParams params, ResponseCallback<CollectModel> callback) {
        ApiManager.getInstance().getApiService().fetchCollectList(params.toMap()).enqueue(callback);
    }
    //删除评论
    public static void deleteComment(SingleParams params, ResponseCallback<Void> callback) {
        ApiManager.getInstance().getApiService().deleteComment(params.toMap()).enqueue(callback);
    }
    //浏览记录
    public static void fetchBrowseRecords(SingleParams params, ResponseCallback<BrowseRecordModel> callback) {
        ApiManager.getInstance().getApiService().fetchBrowseRecords(params.toMap()).enqueue(callback);
    }

    /**
     * Returns the topic title as a plain String; the topic is chosen by the fields set in params.
     */
    public static void fetchTopicTitle(SingleParams params, ResponseCallback<String> callback) {
        ApiManager.getInstance().getApiService().fetchTopicTitle(params.toMap()).enqueue(callback);
    }

    /**
     * The result is parsed as a NewsItem, the same type as the detail and content calls.
     */
    public static void fetchNewsSource(SingleParams params, ResponseCallback<NewsItem> callback) {
        ApiManager.getInstance().getApiService().fetchNewsSource(params.toMap()).enqueue(callback);
    }
    //获取新闻内容
    public static void fetchNewsContent(SingleParams params, ResponseCallback<NewsItem> callback) {
        ApiManager.getInstance().getApiService().fetchNewsContent(params.toMap()).enqueue(callback);
    }
    //获取广告列表
    public static void fetchAdConfig(SingleParams params, ResponseCallback<UpdateInfo> callback) {
        // The result is parsed into UpdateInfo from the base library, not into an app model.
        ApiManager.getInstance().getApiService().fetchAdConfig(params.toMap()).enqueue(callback);
    }
    //获取评论列表
    public static void fetchReplyList(SingleParams params, ResponseCallback<ReplyModel> callback) {
        // The result type is ReplyModel, not CommentModel.
        ApiManager.getInstance().getApiService().fetchReplyList(params.toMap()).enqueue(callback);
    }
    //获取关注新闻
    public static void fetchNewsSubscribed(NewsListParams newsListParams, ResponseCallback<NewsDataModel> callback) {
        ApiManager.getInstance().getApiService().fetchNewsSubscribed(newsListParams.toMap()).enqueue(callback);
    }
    //获取视频
    public static void fetchNewsVideo(NewsListParams newsListParams, ResponseCallback<NewsDataModel> callback) {
        ApiManager.getInstance().getApiService().fetchNewsVideo(newsListParams.toMap()).enqueue(callback);
    }
    //获取实时
    public static void fetchNewsLive(NewsListParams newsListParams, ResponseCallback<NewsDataModel> callback) {
        ApiManager.getInstance().getApiService().fetchNewsLive(newsListParams.toMap()).enqueue(callback);
    }
    //获取搜索历史
    public static void fetchSearchHistory(ResponseCallback<HistoryModel> callback) {
        // No parameters are sent with this request.
        ApiManager.getInstance().getApiService().fetchSearchHistory().enqueue(callback);
    }

    //搜索
    public static void fetchRecommendByKeyword(String key, ResponseCallback<String> callback) {
        // The keyword is passed through as given, not wrapped in a params object, and a null or
        // empty keyword is not checked here.
        ApiManager.getInstance().getApiService().fetchRecommendByKeyword(key).enqueue(callback);
    }
    //获取折扣
    public static void fetchDiscounts(SingleParams params, ResponseCallback<DiscountModel> callback) {
        ApiManager.getInstance().getApiService().fetchDiscounts(params.toMap()).enqueue(callback);
    }
    //新闻类别
    public static void fetchCategories(ResponseCallback<CategoryModel> callback) {
        ApiManager.getInstance().getApiService().fetchCategories().enqueue(callback);
    }

    /**
     * Same result type as fetchHotTopics and fetchTopicRecommend.
     */
    public static void fetchTopicSquare(SingleParams params, ResponseCallback<TopicSquareModel> callback) {
        ApiManager.getInstance().getApiService().fetchTopicSquare(params.toMap()).enqueue(callback);
    }

    /**
     * The result is TopicAttentionModel, a different type from the AttentionModel returned by
     * fetchAttentionStatus.
     */
    public static void fetchTopicAttention(SingleParams params, ResponseCallback<TopicAttentionModel> callback) {
        ApiManager.getInstance().getApiService().fetchTopicAttention(params.toMap()).enqueue(callback);
    }
    //获取话题
    public static void fetchTopicList(SingleParams params, ResponseCallback<TopicListModel> callback) {
        ApiManager.getInstance().getApiService().fetchTopicList(params.toMap()).enqueue(callback);
    }
    //热门主题
    public static void fetchHotTopics(SingleParams params, ResponseCallback<TopicSquareModel> callback) {
        ApiManager.getInstance().getApiService().fetchHotTopics(params.toMap()).enqueue(callback);
    }
    //获取评论列表
    public static void fetchCommentListPage(CommentListParams commentListParams, ResponseCallback<CommentModel> callback) {
        // Takes the same params and result type as fetchCommentList, but calls a different service
        // method.
        ApiManager.getInstance().getApiService().fetchCommentListPage(commentListParams.toMap()).enqueue(callback);
    }
    //获取话题公众内容
    public static void fetchTopicContent(SingleParams params, ResponseCallback<TopicContentItem> callback) {
        ApiManager.getInstance().getApiService().fetchTopicContent(params.toMap()).enqueue(callback);
    }
    //获取话题推荐
    public static void fetchTopicRecommend(SingleParams params, ResponseCallback<TopicSquareModel> callback) {
        ApiManager.getInstance().getApiService().fetchTopicRecommend(params.toMap()).enqueue(callback);
    }
}
