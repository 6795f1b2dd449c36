/*
 * Shows an update prompt with a version label and a content text that callers fill through
 * setVersion and setContent. The close icon only dismisses, while the submit button runs the
 * optional listener first and then dismisses.
 */
package com.dev.base.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.base.ResourceIds;

public class UpdateDialog extends Dialog {

    private TextView contentText;
    private TextView versionText;
    private Button submitButton;
    private ImageView closeButton;
    /**
     * Read at click time, so it may be set or replaced at any point after construction; null means
     * submit only dismisses.
     */
    private View.OnClickListener submitListener;

    public UpdateDialog(@NonNull Context context) {
        super(context);
        setContentView(ResourceIds.layout.dialog_update);
        initViews();
        // The window background is cleared so the layout supplies the visible shape.
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initViews() {
        contentText = findViewById(ResourceIds.id.update_tv_content);
        versionText = findViewById(ResourceIds.id.update_tv_version);
        submitButton = findViewById(ResourceIds.id.update_btn_submit);
        closeButton = findViewById(ResourceIds.id.update_img_close);
        closeButton.setOnClickListener(view -> dismiss());
        submitButton.setOnClickListener(view -> {
            if (submitListener != null) {
                submitListener.onClick(view);
            }
            dismiss();
        });
    }

    public void setSubmitListener(View.OnClickListener listener) {
        submitListener = listener;
    }

    public void setVersion(String version) {
        versionText.setText(version);
    }

    public void setContent(String content) {
        contentText.setText(content);
    }

}
