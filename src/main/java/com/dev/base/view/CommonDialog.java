/*
 * Builds a one-off modal dialog from CommonDialogBuilder, whose build method creates the dialog,
 * inflates its layout and then lets applyParams push the collected title, message, button texts,
 * listeners and flags onto the views. After it is built, showProgress and showMessageAndButtons
 * switch the same dialog between a bare progress bar and a message with its buttons. showLoading
 * hides the main content and shows a loading layout that is inflated the first time it is needed.
 * In progress mode a linear 0-to-100 animator starts when the dialog is shown and dismisses the
 * dialog when it ends.
 */
package com.dev.base.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dev.base.ResourceIds;

/**
 * The constructor is private, so instances come only from CommonDialogBuilder.build, which always
 * runs applyParams right after construction.
 */
public class CommonDialog extends Dialog {

    private LinearLayout contentParent;
    private TextView titleText;
    private TextView messageText;
    private FrameLayout customContainer;
    private Button negativeButton;
    private View bottomDivider;
    private Button positiveButton;
    private View middleDivider;
    private LinearLayout buttonContainer;
    private ProgressBar progressBar;

    /**
     * Created once in initViews; its end listener dismisses the dialog, so in progress mode the
     * dialog closes itself when the run finishes.
     */
    private ValueAnimator progressAnimator;
    /**
     * Inflated lazily by showLoading; a non-null loadingMessage marks that the stub has already
     * been replaced by its layout.
     */
    private ViewStub loadingStub;
    private TextView loadingMessage;


    private CommonDialog(@NonNull Context context) {
        super(context);
        initViews();
        // The window background is made transparent so only the layout's own background is drawn
        // behind the content.
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    private void initViews() {
        setContentView(ResourceIds.layout.dialog_common);
        loadingStub = findViewById(ResourceIds.id.dialog_common_vs_loading_layout);
        contentParent = findViewById(ResourceIds.id.dialog_common_parent);
        titleText = findViewById(ResourceIds.id.dialog_common_txt_title);
        messageText = findViewById(ResourceIds.id.dialog_common_txt_message);
        customContainer = findViewById(ResourceIds.id.dialog_common_layout_container);
        negativeButton = findViewById(ResourceIds.id.dialog_common_btn_negative);
        positiveButton = findViewById(ResourceIds.id.dialog_common_btn_positive);
        bottomDivider = findViewById(ResourceIds.id.dialog_common_v_bottom_divider);
        middleDivider = findViewById(ResourceIds.id.dialog_common_v_middle_divider);
        buttonContainer = findViewById(ResourceIds.id.dialog_common_layout_button_container);
        progressBar = findViewById(ResourceIds.id.dialog_common_progress_bar);
        // The animated ints feed setProgress directly, which matches ProgressBar's default maximum
        // of 100; with the default 3000 ms duration and the linear interpolator, the bar reads 50
        // after about 1500 ms.
        progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressBar.setProgress((Integer) animation.getAnimatedValue());
            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }
        });
    }

    /**
     * A ViewStub can be inflated only once, so inflation is tied to loadingMessage being null and
     * later calls reuse the found view; empty text keeps whatever text the loading view already
     * shows.
     */
    public void showLoading(String text) {
        if (loadingMessage == null) {
            View loadingView = loadingStub.inflate();
            loadingMessage = loadingView.findViewById(ResourceIds.id.loading_txt_message);
        }
        if (!TextUtils.isEmpty(text)) {
            loadingMessage.setText(text);
        }
        contentParent.setVisibility(View.GONE);
    }

    /**
     * Empty or null messages leave messageText untouched, including its visibility. The cast needs
     * messageText to sit directly inside a LinearLayout, and the gravity is written into its
     * existing layout params object.
     */
    private void showMessage(String message, int gravity) {
        if (!TextUtils.isEmpty(message)) {
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(message);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) messageText.getLayoutParams();
            params.gravity = gravity;
        }
    }

    /**
     * 根据Builder显示dialog
     */
    private void applyParams(CommonDialogBuilder builder) {
        // The title is hidden either by the explicit flag or when no title text was given.
        if (builder.titleHidden || TextUtils.isEmpty(builder.title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(builder.title);
        }
        //设置文字置中
        showMessage(builder.message, builder.messageGravity);
        setNegativeText(builder.negativeText);
        setPositiveText(builder.positiveText);
        // A custom view takes the message's place: it is added to the container and the message is
        // hidden even if one was set.
        if (builder.customView != null) {
            customContainer.addView(builder.customView);
            messageText.setVisibility(View.GONE);
        }
        // The negative button always dismisses, after the optional listener has run.
        negativeButton.setOnClickListener(view -> {
            if (builder.negativeListener != null) {
                builder.negativeListener.onClick(view);
            }
            dismiss();
        });

        // The positive button dismisses only while the builder's cancelable flag is true; with
        // setCancelable(false) the positive listener must close the dialog itself.
        positiveButton.setOnClickListener(view -> {

            if (builder.positiveListener != null) {
                builder.positiveListener.onClick(view);
            }
            if (builder.cancelable) {
                dismiss();
            }
        });
        // The bottom divider is hidden together with the negative button.
        if (builder.negativeHidden) {
            negativeButton.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
        }
        if (builder.progressMode) {
            progressBar.setVisibility(View.VISIBLE);
            middleDivider.setVisibility(View.GONE);
            buttonContainer.setVisibility(View.GONE);
            progressAnimator.setDuration(builder.progressDuration);
            // The animation is started from the show listener so its timing begins once the dialog
            // is visible; a later setOnShowListener call on this dialog replaces this listener and
            // the animation then never starts.
            setOnShowListener(dialog -> progressAnimator.start());
        }

        if (builder.hasLoadingMessage) {
            showLoading(builder.loadingMessage);
        }

    }

    /**
     * Sets the bar directly, without the animator, so no automatic dismiss follows; the message,
     * middle divider and buttons are hidden while the bar is shown.
     */
    public void showProgress(int progress) {
        progressBar.setProgress(progress);
        progressBar.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.GONE);
        middleDivider.setVisibility(View.GONE);
        buttonContainer.setVisibility(View.GONE);
    }

    /**
     * Reverses showProgress; an empty message or button text keeps the text that was shown before.
     */
    public void showMessageAndButtons(String message, String positiveBtnText) {
        progressBar.setVisibility(View.GONE);
        messageText.setVisibility(View.VISIBLE);
        middleDivider.setVisibility(View.VISIBLE);
        buttonContainer.setVisibility(View.VISIBLE);
        showCenteredMessage(message);
        setPositiveText(positiveBtnText);
    }

    private void showCenteredMessage(String message) {
        showMessage(message, Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Empty text keeps the button's current label, which is the layout's label unless one was set
     * earlier.
     */
    private void setPositiveText(String positiveText) {
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }
    }

    private void setNegativeText(String negativeText) {
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }
    }


    /**
     * Defaults: horizontally centred message, cancelable, both buttons and the title shown, no
     * progress or loading mode.
     */
    public static class CommonDialogBuilder {
        private String title;
        private String message;
        private int messageGravity = Gravity.CENTER_HORIZONTAL;
        private View customView;
        private String negativeText;
        private View.OnClickListener negativeListener;
        private String positiveText;
        private View.OnClickListener positiveListener;
        private boolean cancelable = true;
        private boolean negativeHidden = false;
        private boolean titleHidden = false;
        private boolean progressMode = false;
        /**
         * Milliseconds for the progress animator; only used once setProgressDuration has switched
         * progress mode on.
         */
        private int progressDuration = 3000;
        private boolean hasLoadingMessage = false;
        private String loadingMessage = "";

        public static CommonDialogBuilder newBuilder() {
            return new CommonDialogBuilder();
        }

        public CommonDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CommonDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public CommonDialogBuilder setMessageGravity(int messageGravity) {
            this.messageGravity = messageGravity;
            return this;
        }

        public CommonDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Sets both the label and the listener; setPositiveListener below changes only the
         * listener.
         */
        public CommonDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public CommonDialogBuilder setPositiveListener(View.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public CommonDialogBuilder setCustomView(View view) {
            customView = view;
            return this;
        }

        public CommonDialogBuilder hideNegativeButton() {
            negativeHidden = true;
            return this;
        }

        public CommonDialogBuilder hideTitle() {
            titleHidden = true;
            return this;
        }

        /**
         * Setting a duration is also what turns progress mode on.
         */
        public CommonDialogBuilder setProgressDuration(int duration) {
            progressMode = true;
            progressDuration = duration;
            return this;
        }

        /**
         * Loading mode is switched on even for empty text; the stored text is then left as it was.
         */
        public CommonDialogBuilder setLoadingMessage(String text) {
            hasLoadingMessage = true;
            if (!TextUtils.isEmpty(text)) {
                loadingMessage = text;
            }
            return this;
        }

        public CommonDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Each call makes a new dialog; with a custom view set, a second build would add the same
         * View to a second parent, which Android rejects.
         */
        public CommonDialog build(Context context) {
            CommonDialog dialog = new CommonDialog(context);
            dialog.applyParams(this);
            return dialog;
        }


    }


}
