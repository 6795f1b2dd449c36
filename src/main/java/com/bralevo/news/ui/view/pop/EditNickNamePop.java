/*
 * Shows a popup for editing the nickname. On creation it fills the field from the user info stored
 * in Hawk under "hawk_key_user_info", cut to 10 characters. OK rejects empty text with a toast,
 * passes changed text to the confirm listener as the clicked view's tag, and closes. Cancel just
 * closes.
 */
package com.bralevo.news.ui.view.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dev.base.popup.AnimatedPopupWindow;
import com.dev.base.util.ToastUtil;
import com.bralevo.news.R;
import com.bralevo.news.model.UserModel;
import com.orhanobut.hawk.Hawk;

public class EditNickNamePop extends AnimatedPopupWindow {

    @BindView(R.id.pop_edit_nickname_et_content)
    EditText vEtContent;

    private View.OnClickListener confirmListener;
    private String savedNickName;

    public EditNickNamePop(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.pop_edit_nickname, null);
        initViews(view);
    }

    private void initViews(View view) {
        setContentView(view);
        ButterKnife.bind(this, view);
        UserModel userInfo = Hawk.get("hawk_key_user_info");
        if (userInfo != null && !TextUtils.isEmpty(userInfo.nick_name)) {
            String nickName = userInfo.nick_name;
            // Example: a 14-character nickname keeps its first 10. savedNickName holds that cut
            // value, so pressing OK on the untouched field counts as no change.
            if (nickName.length() > 10) {
                nickName = nickName.substring(0, 10);
            }

            vEtContent.setText(nickName);
            vEtContent.setSelection(nickName.length());
            savedNickName = nickName;
        }
    }

    @OnClick({R.id.pop_edit_nickname_txt_cancel, R.id.pop_edit_nickname_txt_ok})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.pop_edit_nickname_txt_cancel:
                dismissImmediately();
                break;
            case R.id.pop_edit_nickname_txt_ok:
                String content = vEtContent.getText().toString();

                // The popup stays open on empty input so the user can try again.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(view.getContext(), "请输入您的昵称");
                    return;
                }

                // When no nickname was stored, savedNickName is null, so any non-empty text counts
                // as changed.
                if (!content.equals(savedNickName)) {
                    // The listener reads the new nickname through view.getTag() on the OK view it
                    // receives.
                    view.setTag(content);
                    if (confirmListener != null) {
                        confirmListener.onClick(view);
                    }
                }
                dismissImmediately();
                break;
        }
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    @Override
    protected int getHiddenTranslation(View contentView) {
        return contentView.getHeight();
    }
}
