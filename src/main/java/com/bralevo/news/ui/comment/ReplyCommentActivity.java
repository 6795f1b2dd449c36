/*
 * Screen showing one comment with its replies and a reply box. initData reads the comment, content
 * id and type from the Intent that start builds. In one transaction it adds a CommentListFragment
 * scoped to the comment's id and a PostCommentFragment set up to post replies to it. initView then
 * fills a header view with the comment's author, text, date and like count and hands it to the
 * list fragment, so it relies on initData having created that fragment first.
 */
package com.bralevo.news.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dev.base.BaseActivity;
import com.dev.base.TitleBarBuilder;
import com.dev.base.image.GlideManager;
import com.bralevo.news.R;
import com.bralevo.news.model.CommentModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReplyCommentActivity extends BaseActivity {
    private CommentModel.CommentItem comment;
    /**
     * Default title, replaced in initData unless reply_count is the string "0"; for example "5"
     * becomes "5条回复".
     */
    private String replyCountText = "暂无回复";
    private CommentListFragment commentListFragment;

    private CircleImageView headPicView;
    private TextView nameView;
    private TextView contentView;
    private TextView dateView;
    private TextView replyView;
    private TextView likeCountView;
    private LinearLayout likeParentView;
    private TextView deleteView;

    @Override
    public void initData() {
        Intent intent = getIntent();
        // start always puts the comment under this key, and the code below dereferences it without
        // a check.
        comment = intent.getParcelableExtra("comment_item");

        // reply_count is compared as a string, so only the exact text "0" keeps the default title.
        if(!"0".equals(comment.reply_count)){
            replyCountText = String.format("%s条回复", comment.reply_count);
        }
        String contentId = getIntent().getStringExtra("id");
        String contentType = getIntent().getStringExtra("type");

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        commentListFragment = CommentListFragment.newInstanceWithParent(contentId, contentType, comment.id);
        transaction.add(R.id.reply_comment_fl_comment_list_container, commentListFragment);

        // Like style plus input style makes the reply box open on the input row.
        // setParentCommentId makes each publish a reply to this comment.
        PostCommentFragment commentFragment = PostCommentFragment.newLikeStyleInstance();
        commentFragment.setCommentTarget(contentId, contentType);
        commentFragment.setParentCommentId(comment.id);
        commentFragment.markInputStyle();
        transaction.add(R.id.reply_comment_fl_post_comment_container, commentFragment);
        // commitAllowingStateLoss lets the commit run even after the activity has saved its state,
        // at the cost of losing it if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int getStatusBarHeight() {
        // For "s_video" content the window goes full screen and no status bar height is reserved;
        // other types use the base height.
        String type = getIntent().getStringExtra("type");
        if("s_video".equals(type)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            return 0;
        } else {
            return super.getStatusBarHeight();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_replay_comment;
    }

    @Override
    public void initView(View view) {
        TitleBarBuilder.create(this)
                .setLeftIcon(R.mipmap.ic_title_close)
                .setLeftClickListener(v->finish())
                .setTitle(replyCountText)
                .show();


        View headerView = View.inflate(getContext(), R.layout.view_reply_comment_header, null);
        headPicView = (CircleImageView) headerView.findViewById(R.id.comment_list_img_head_pic);
        nameView = (TextView) headerView.findViewById(R.id.comment_list_txt_name);
        contentView = (TextView) headerView.findViewById(R.id.comment_list_txt_content);
        dateView = (TextView) headerView.findViewById(R.id.comment_list_txt_date);
        replyView = (TextView) headerView.findViewById(R.id.comment_list_txt_reply);

        likeCountView = (TextView) headerView.findViewById(R.id.comment_list_tv_like_number);
        likeParentView = (LinearLayout) headerView.findViewById(R.id.comment_list_ll_like_parent);

        deleteView = (TextView) headerView.findViewById(R.id.comment_list_tv_delete);

        // The header goes to the list fragment created in initData, and its fields are filled
        // below.
        commentListFragment.addListHeader(headerView);


        // Reply and delete controls are hidden in this header.
        replyView.setVisibility(View.GONE);
        deleteView.setVisibility(View.GONE);

        GlideManager.getRequestManager(headPicView).load(comment.mem_headpic).into(headPicView);
        contentView.setText(comment.content);
        nameView.setText(comment.mem_name);
        likeCountView.setText(comment.like_count);
        dateView.setText(comment.add_time);
    }

    /**
     * Builds the Intent with the extras initData and getStatusBarHeight read: the comment under
     * "comment_item", plus the content id and type.
     */
    public static void start(Context context, String contentId, String contentType, CommentModel.CommentItem comment){
        Intent intent = new Intent(context, ReplyCommentActivity.class);

        intent.putExtra("comment_item", comment);
        intent.putExtra("id", contentId);
        intent.putExtra("type", contentType);

        context.startActivity(intent);
    }

    @Override
    public void initListener() {

    }
}
