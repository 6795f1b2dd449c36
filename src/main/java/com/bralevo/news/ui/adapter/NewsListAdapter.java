/*
 * Shows news items as rows whose layout and filling depend on each item's view type. The base
 * adapter builds a holder from the layout registered for that type, and createHolder then attaches
 * a type-specific Callback that owns the row's views. On each bind, convert hands the item to that
 * callback through bindItem, then the separately stored newsList through bindList, which only the
 * short-video row uses. Shared static helpers show or hide the tag and title labels, indent titles
 * past the label, and load pictures through Glide with a 3dp rounded centre crop.
 */
package com.bralevo.news.ui.adapter;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dev.base.image.GlideManager;
import com.bralevo.news.AppConstants;
import com.bralevo.news.R;
import com.bralevo.news.callback.Callback;
import com.bralevo.news.callback.DefaultCallback;
import com.bralevo.news.model.NewsItem;
import com.bralevo.news.ui.view.ShortVideoHorizontalRecyclerView;
import com.bralevo.news.util.LayoutSizer;

import java.util.List;

public class NewsListAdapter extends BaseMultiItemQuickAdapter<NewsItem, NewsListAdapter.BindableViewHolder> {

    /**
     * Kept apart from the adapter's own data and passed to every row on each bind. It is null
     * until setNewsList is called and is handed on unchanged.
     */
    private List<NewsItem> newsList;

    public NewsListAdapter(List<NewsItem> data) {
        super(data);
        addItemType(0, R.layout.item_list_news_display_right_image);
        addItemType(AppConstants.VIEW_TYPE_RIGHT_IMAGE, R.layout.item_list_news_display_right_image);
        addItemType(AppConstants.VIEW_TYPE_BOTTOM_IMAGE, R.layout.item_list_news_display_bottom_image);
        addItemType(AppConstants.VIEW_TYPE_BOTTOM_MULTI_IMAGE, R.layout.item_list_news_display_bottom_multi_image);
        addItemType(AppConstants.VIEW_TYPE_LEFT_IMAGE, R.layout.item_list_news_display_left_image);
        addItemType(AppConstants.VIEW_TYPE_VIDEO, R.layout.item_list_news_display_video);
        addItemType(AppConstants.VIEW_TYPE_SHORT_VIDEO, R.layout.item_list_news_display_short_video);
    }

    /**
     * Only stores the reference and refreshes no rows, so rows already on screen keep the list
     * they were last bound with until they are bound again.
     */
    public void setNewsList(List<NewsItem> value) {
        newsList = value;
    }

    @Override
    protected void convert(BindableViewHolder helper, NewsItem item) {
        bindViewHolder(helper, item);
    }

    @Override
    protected BindableViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Overridden so that every holder the adapter creates gets its type-specific callback
        // attached.
        return createHolder(parent, viewType);
    }

    protected void bindViewHolder(BindableViewHolder viewHolder, NewsItem item) {
        // Every holder gets the item, but only a DefaultCallback also gets the list, so for the
        // other rows the second call does nothing.
        viewHolder.bindItem(item);
        viewHolder.bindList(newsList);
    }

    protected BindableViewHolder createHolder(ViewGroup parent, int viewType) {
        // Calls super rather than this.onCreateDefViewHolder, which is overridden to come back
        // here, so calling the override would recurse without end. The base call builds the holder
        // around the layout registered for viewType.
        BindableViewHolder baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        switch (viewType) {
            case AppConstants.VIEW_TYPE_RIGHT_IMAGE: {
                // Each callback binds its fields to the same itemView the base holder wraps, so
                // the holder and the callback share one view tree.
                baseViewHolder.setListener(
                        new NewsListAdapter.RightViewHolder(baseViewHolder.itemView));
                break;
            }
            case AppConstants.VIEW_TYPE_BOTTOM_IMAGE: {
                baseViewHolder.setListener(
                        new NewsListAdapter.BottomViewHolder(baseViewHolder.itemView));
                break;
            }
            case AppConstants.VIEW_TYPE_BOTTOM_MULTI_IMAGE: {
                baseViewHolder.setListener(
                        new NewsListAdapter.BottomMultiViewHolder(baseViewHolder.itemView));
                break;
            }
            case AppConstants.VIEW_TYPE_LEFT_IMAGE: {
                baseViewHolder.setListener(
                        new NewsListAdapter.LeftViewHolder(baseViewHolder.itemView));
                break;
            }
            case AppConstants.VIEW_TYPE_VIDEO: {
                baseViewHolder.setListener(
                        new NewsListAdapter.VideoViewHolder(baseViewHolder.itemView));
                break;
            }
            case AppConstants.VIEW_TYPE_SHORT_VIDEO: {
                baseViewHolder.setListener(
                        new NewsListAdapter.ShortVideoViewHolder(baseViewHolder.itemView));
                break;
            }
            // Any type without its own case, including 0 registered in the constructor, falls back
            // to the right-image callback.
            default: {
                baseViewHolder.setListener(
                        new NewsListAdapter.RightViewHolder(baseViewHolder.itemView));
                break;
            }
        }
        return baseViewHolder;
    }

    /**
     * Shows the item's tag name, or sets the label to GONE when the name is null or empty so it
     * takes no space. Both branches set visibility, because a recycled row keeps the state of its
     * last item.
     */
    private static void bindTag(TextView view, NewsItem item) {
        if (!TextUtils.isEmpty(item.getNewsTagName())) {
            view.setVisibility(View.VISIBLE);
            view.setText(item.getNewsTagName());
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * With a title tag, the label is shown and the title's first line is indented past it once the
     * label has been laid out. Without one, the label is hidden and the plain title is set, which
     * also replaces any indented text a recycled row still shows.
     */
    private static void bindTitle(final TextView view, final TextView title, final NewsItem item) {
        if (!TextUtils.isEmpty(item.title_tag_name)) {
            view.setVisibility(View.VISIBLE);
            view.setText(item.title_tag_name);
            // Waits for the pre-draw pass because the label's width is only known after layout.
            // Read now, it could be zero or left over from the previous item.
            view.getViewTreeObserver()
                    .addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {

                                @Override
                                public boolean onPreDraw() {
                                    SpannableString spanString = new SpannableString(item.news_title);

                                    // Indent the title's first line so it starts after the label.
                                    int viewWidth =
                                            view.getWidth() + dpToPx(5f, view.getResources());

                                    // Example: a 60px label at density 2 gives 60 + 10 = 70px. The
                                    // first title line then starts 70px in and later lines start
                                    // at 0, so the title wraps under the label.
                                    LeadingMarginSpan lms =
                                            new LeadingMarginSpan.Standard(viewWidth, 0);
                                    spanString.setSpan(lms, 0, spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                    title.setText(spanString);

                                    // Removed inside the callback so the indent is computed once
                                    // per bind, not on every frame.
                                    view.getViewTreeObserver().removeOnPreDrawListener(this);

                                    // Returning false cancels this drawing pass, so the next frame
                                    // already shows the indented title.
                                    return false;
                                }
                            });
        } else {
            view.setVisibility(View.GONE);
            title.setText(item.news_title);
        }
    }

    /**
     * Converts density-independent pixels to pixels for the current display and truncates the
     * result: 5dp at density 2.75 is 13.75, which gives 13.
     */
    private static int dpToPx(float dp, Resources resources) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
        return (int) px;
    }

    /**
     * Pairs urls[i] with views[i]. Extra URLs are ignored; urls must not be null. Views past the
     * last URL are cleared, so a recycled row shows none of the previous item's pictures.
     */
    private static void loadImages(String[] urls, ImageView... views) {
        for (int index = 0; index < views.length; index++) {
            ImageView view = views[index];
            if (index < urls.length) {
                GlideManager.getRequestManager(view).load(urls[index])
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCorners(dpToPx(3f, view.getResources())))))
                        .transition(DrawableTransitionOptions.withCrossFade()).into(view);
            } else {
                // Glide's clear cancels any load still pending for this view and removes the old
                // picture, so a late result for an earlier item cannot land here.
                GlideManager.getRequestManager(view).clear(view);
            }
        }
    }

    private static void loadImage(String url, ImageView view) {
        // The image is cropped to the view's size before the corners are rounded, because in the
        // other order the crop could cut the rounded edges away. The 3dp radius is converted per
        // display, for example 6px at density 2.
        GlideManager.getRequestManager(view).load(url)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCorners(dpToPx(3f, view.getResources())))))
                .transition(DrawableTransitionOptions.withCrossFade()).into(view);
    }

    // Hands binding over to the view-type specific holder chosen in createHolder.
    static class BindableViewHolder extends BaseViewHolder {
        /**
         * The type-specific row binder attached in createHolder. If setListener was never called
         * it is null, and bindItem then does nothing.
         */
        private Callback<NewsItem> listener;

        BindableViewHolder(View itemView) {
            super(itemView);
        }

        void setListener(Callback<NewsItem> listener) {
            this.listener = listener;
        }

        void bindItem(NewsItem item) {
            if (listener != null) {
                listener.onResult(item);
            }
        }

        void bindList(List<NewsItem> items) {
            // Only a DefaultCallback receives the list. Among the holders here that is
            // ShortVideoViewHolder, so for every other row this is a no-op.
            if (listener instanceof DefaultCallback) {
                ((DefaultCallback) listener).onListLoaded(items);
            }
        }
    }

    /**
     * Fills the right-image layout with the title and its optional label, the source name, a
     * single picture and the tag label. ButterKnife.bind fills the annotated fields in the
     * constructor and fails there if the layout lacks one.
     */
    static class RightViewHolder implements Callback<NewsItem> {

        @BindView(R.id.news_display_right_img_pic)
        ImageView imgPic;

        @BindView(R.id.news_display_right_txt_title)
        TextView txtTitle;

        @BindView(R.id.news_display_right_txt_title_label)
        TextView txtTitleLabel;

        @BindView(R.id.news_display_right_txt_content_label)
        TextView txtContentLabel;

        @BindView(R.id.news_display_right_txt_author)
        TextView txtAuthor;

        @BindView(R.id.news_display_right_txt_date)
        TextView txtDate;

        RightViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void onResult(NewsItem obj) {
            bindTitle(txtTitleLabel, txtTitle, obj);
            txtAuthor.setText(obj.source_name);
            loadImage(obj.getSinglePictureUrl(), imgPic);
            bindTag(txtContentLabel, obj);
        }
    }

    /**
     * Fills the bottom-image layout's views the same way RightViewHolder fills its own: title with
     * optional label, source name, one picture and the tag label.
     */
    static class BottomViewHolder implements Callback<NewsItem> {

        @BindView(R.id.news_display_bottom_img_pic)
        ImageView imgPic;

        @BindView(R.id.news_display_bottom_txt_title)
        TextView txtTitle;

        @BindView(R.id.news_display_bottom_txt_title_label)
        TextView txtTitleLabel;

        @BindView(R.id.news_display_bottom_txt_content_label)
        TextView txtContentLabel;

        @BindView(R.id.news_display_bottom_txt_author)
        TextView txtAuthor;

        BottomViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void onResult(NewsItem obj) {
            bindTitle(txtTitleLabel, txtTitle, obj);
            txtAuthor.setText(obj.source_name);
            loadImage(obj.getSinglePictureUrl(), imgPic);
            bindTag(txtContentLabel, obj);
        }
    }

    /**
     * A row with up to three pictures plus read and comment counts next to the title and source
     * name. The tag goes into txtAdvLabel.
     */
    static class BottomMultiViewHolder implements Callback<NewsItem> {

        @BindView(R.id.news_display_bottom_multi_img_pic01)
        ImageView imgPic01;

        @BindView(R.id.news_display_bottom_multi_img_pic02)
        ImageView imgPic02;

        @BindView(R.id.news_display_bottom_multi_img_pic03)
        ImageView imgPic03;

        @BindView(R.id.news_display_bottom_multi_txt_title)
        TextView txtTitle;

        @BindView(R.id.news_display_bottom_multi_txt_title_label)
        TextView txtTitleLabel;

        @BindView(R.id.news_display_bottom_multi_txt_adv_label)
        TextView txtAdvLabel;

        @BindView(R.id.news_display_bottom_multi_txt_author)
        TextView txtAuthor;

        @BindView(R.id.news_display_bottom_multi_txt_date)
        TextView txtDate;

        @BindView(R.id.news_display_bottom_multi_txt_read_number)
        TextView txtReadNumber;

        @BindView(R.id.news_display_bottom_multi_txt_comment_number)
        TextView txtCommentNumber;

        BottomMultiViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Sizing runs after ButterKnife.bind because the image fields are null until then. It
            // happens once per holder, not on each bind.
            LayoutSizer.setThumbnailSize(imgPic01);
            LayoutSizer.setThumbnailSize(imgPic02);
            LayoutSizer.setThumbnailSize(imgPic03);
        }

        @Override
        public void onResult(NewsItem obj) {
            bindTitle(txtTitleLabel, txtTitle, obj);
            txtAuthor.setText(obj.source_name);
            txtReadNumber.setText(obj.read_count);
            txtCommentNumber.setText(obj.discuss_count);
            // Fills up to three image views. With fewer URLs, the remaining views are cleared.
            loadImages(obj.getPictureUrls(), imgPic01, imgPic02, imgPic03);
            bindTag(txtAdvLabel, obj);
        }
    }

    /**
     * Fills the left-image layout like RightViewHolder. Here txtContentLabel is the view with id
     * news_display_left_txt_hot_label, and it receives the tag name.
     */
    static class LeftViewHolder implements Callback<NewsItem> {

        @BindView(R.id.news_display_left_img_pic)
        ImageView imgPic;

        @BindView(R.id.news_display_left_txt_title)
        TextView txtTitle;

        @BindView(R.id.news_display_left_txt_title_label)
        TextView txtTitleLabel;

        @BindView(R.id.news_display_left_txt_hot_label)
        TextView txtContentLabel;

        @BindView(R.id.news_display_left_txt_author)
        TextView txtAuthor;

        @BindView(R.id.news_display_left_txt_date)
        TextView txtDate;

        LeftViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void onResult(NewsItem obj) {
            bindTitle(txtTitleLabel, txtTitle, obj);
            txtAuthor.setText(obj.source_name);
            loadImage(obj.getSinglePictureUrl(), imgPic);
            bindTag(txtContentLabel, obj);
        }
    }

    /**
     * Fills a video row from the item's video fields. video_title is set directly, without the
     * label indent that bindTitle applies, along with the play time, the counts and the cover from
     * video_image. The tag goes into txtVideoLabel.
     */
    static class VideoViewHolder implements Callback<NewsItem> {

        @BindView(R.id.news_display_video_img_video_pic)
        ImageView imgVideoPic;

        @BindView(R.id.news_display_video_txt_title_label)
        TextView txtTitleLabel;

        @BindView(R.id.news_display_video_txt_title)
        TextView txtTitle;

        @BindView(R.id.news_display_video_txt_play_time)
        TextView txtPlayTime;

        @BindView(R.id.news_display_video_txt_video_label)
        TextView txtVideoLabel;

        @BindView(R.id.news_display_video_txt_author)
        TextView txtAuthor;

        @BindView(R.id.news_display_video_txt_date)
        TextView txtDate;

        @BindView(R.id.news_display_video_txt_read_number)
        TextView txtReadNumber;

        @BindView(R.id.news_display_video_txt_comment_number)
        TextView txtCommentNumber;

        VideoViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void onResult(NewsItem obj) {
            txtTitle.setText(obj.video_title);
            txtAuthor.setText(obj.source_name);
            txtReadNumber.setText(obj.read_count);
            txtCommentNumber.setText(obj.discuss_count);
            txtPlayTime.setText(obj.video_second);
            loadImage(obj.video_image, imgVideoPic);
            bindTag(txtVideoLabel, obj);
        }
    }

    /**
     * A row that shows the whole news list in a horizontal view. As a DefaultCallback, it is the
     * only holder that bindList reaches.
     */
    static class ShortVideoViewHolder extends DefaultCallback<NewsItem> {

        @BindView(R.id.news_display_short_video_rv_content)
        ShortVideoHorizontalRecyclerView rvContent;

        ShortVideoViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Does nothing with the single item, because this row's content comes only from the list
         * passed to onListLoaded.
         */
        @Override
        public void onResult(NewsItem obj) {

        }

        @Override
        public void onListLoaded(List<NewsItem> list) {
            // Hands the list to the horizontal view each time the row is bound, even when the list
            // has not changed.
            rvContent.setViewData(list);
        }
    }
}
