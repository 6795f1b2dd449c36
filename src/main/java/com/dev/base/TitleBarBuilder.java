/*
 * Collects title-bar settings through chained setters, then bind() finds the bar inside a page
 * view and applies the title, its colour, the three icons, optional right text, a custom centre
 * view, the divider and transparency. show() clears the hidden flag and hands the builder to the
 * host through setPresenter. After a bind, attachToRecyclerView adds a scroll listener that sums
 * vertical scroll and, past a threshold, animates the bar's height down to zero or back up.
 * setAlpha fades the bar background, the optional background view, the divider and the title text
 * together.
 */
package com.dev.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dev.base.ui.PresenterHost;

/**
 * Builds and binds a title bar into a page layout. Setters only record values; nothing touches
 * views until bind(), and the getters and setAlpha need bind() to have run first.
 */
public class TitleBarBuilder {


    /**
     * Set by create(); setTitleRes resolves strings through it at call time, and show() registers
     * with it only when it is non-null.
     */
    private PresenterHost host;


    /**
     * Found on the first bind and kept, so later binds reuse it even when they are passed a
     * different root view.
     */
    private RelativeLayout titleBar = null;
    /**
     * Extra view, outside the bar, whose background setAlpha fades along with the bar; bind never
     * touches it.
     */
    private View backgroundView = null;
    private View bottomDivider = null;

    private TitleBarBuilder() {
    }

    private TitleBarBuilder(PresenterHost host) {
        this.host = host;
    }

    public static TitleBarBuilder create(PresenterHost presenter) {
        return new TitleBarBuilder(presenter);
    }

    /**
     * When true, bind only sets an already-found bar GONE and applies nothing else; a bar never
     * found stays untouched.
     */
    private boolean hidden = false;

    private String title = "";

    /**
     * -1 means unset; bind shows an icon only for ids above 0, so 0 also hides the slot.
     */
    private @DrawableRes
    int leftIconRes = -1;

    private @DrawableRes
    int centerIconRes = -1;

    private @DrawableRes
    int rightIconRes = -1;

    private String rightText = "";

    /**
     * Applied only when above 0; otherwise the text keeps the colour from the layout.
     */
    private @ColorRes
    int titleColor = -1;

    /**
     * A null or empty title makes bind hide the centre text view.
     */
    public TitleBarBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public TitleBarBuilder hide() {
        hidden = true;
        return this;
    }

    /**
     * Resolved at once, so host must already be set; a later setTitle replaces it.
     */
    public TitleBarBuilder setTitleRes(@StringRes int titleRes) {
        this.title = host.getString(titleRes);
        return this;
    }

    public TitleBarBuilder setTitleColor(@ColorRes int color) {
        titleColor = color;
        return this;
    }


    private View.OnClickListener leftClickListener;

    public TitleBarBuilder setLeftIcon(@DrawableRes int resId) {
        leftIconRes = resId;
        return this;
    }

    public TitleBarBuilder setLeftClickListener(View.OnClickListener listener) {
        this.leftClickListener = listener;
        return this;
    }


    public TitleBarBuilder setCenterIcon(@DrawableRes int resId) {
        centerIconRes = resId;
        return this;
    }

    public TitleBarBuilder setRightIcon(@DrawableRes int resId) {
        rightIconRes = resId;
        return this;
    }


    /**
     * Non-empty text makes bind use the right text view instead of the right image, with any right
     * icon drawn to the left of the text.
     */
    public TitleBarBuilder setRightText(String text) {
        rightText = text;
        return this;
    }

    private View.OnClickListener rightClickListener;

    public TitleBarBuilder setRightClickListener(View.OnClickListener listener) {
        rightClickListener = listener;
        return this;
    }

    /**
     * Added to a centre container at bind only while it has no parent.
     */
    public TitleBarBuilder setCenterView(View centerView) {
        this.centerView = centerView;
        return this;
    }

    private View centerView;

    private boolean dividerHidden = false;

    public TitleBarBuilder showDivider() {
        dividerHidden = false;
        return this;
    }

    public TitleBarBuilder hideDivider() {
        dividerHidden = true;
        return this;
    }

    private @ColorRes
    int backgroundColor = -1;

    public TitleBarBuilder setBackgroundColor(@ColorRes int color) {
        backgroundColor = color;
        return this;
    }

    /**
     * Picks which centre container receives centerView at bind.
     */
    private boolean centerNoPadding = false;

    public TitleBarBuilder useNoPaddingCenter() {
        centerNoPadding = true;
        return this;
    }

    /**
     * When true, bind ends with setAlpha(0), so the bar starts fully faded.
     */
    private boolean transparent = false;

    public TitleBarBuilder setTransparent(boolean transparent) {
        this.transparent = transparent;
        return this;
    }

    public TitleBarBuilder setBackgroundView(View view) {
        backgroundView = view;
        return this;
    }

    /**
     * Touches no views; a following bind applies the visible state.
     */
    public TitleBarBuilder show() {
        hidden = false;
        if (host != null) {
            host.setPresenter(this);
        }
        return this;
    }

    public ImageView getLeftImage() {
        return titleBar.findViewById(ResourceIds.id.base_title_img_left);
    }

    private ImageView getRightImage() {
        return titleBar.findViewById(ResourceIds.id.base_title_img_right);
    }

    private TextView getCenterText() {
        return titleBar.findViewById(ResourceIds.id.base_title_txt_center);
    }

    /**
     * Created on first use from the barHeight at that time and reused afterwards, so a later
     * height change does not reach them.
     */
    private ValueAnimator hideAnimator = null;
    private ValueAnimator showAnimator = null;
    private int barHeight = 0;

    /**
     * Pixels of scroll in one direction needed before the bar hides or shows again.
     */
    private static final int SCROLL_THRESHOLD = 300;

    /**
     * Running sum of dy in the current direction; reset when the direction flips and on each
     * attach.
     */
    private int scrollOffset = 0;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // A bar attached before its first layout had no height yet; it has one by the time
            // the list scrolls.
            if (barHeight == 0) {
                barHeight = titleBar.getHeight();
            }
            // Deltas arriving while either animation runs are dropped, not added to the sum.
            if ((showAnimator != null && showAnimator.isStarted()) || (hideAnimator != null && hideAnimator.isStarted())) {
                return;
            }
            // Example with dy = 50 per event: the offset grows 0, 50, ..., 300, 350; on the next
            // event 350 > 300 with the bar visible, so the bar collapses. The offset is not reset,
            // so a later upward event first clears it and then sums toward -350 before the bar
            // returns.
            if (scrollOffset > SCROLL_THRESHOLD && titleBar.getVisibility() == View.VISIBLE) {
                if (hideAnimator == null) {
                    hideAnimator = ValueAnimator.ofInt(barHeight, 0);
                    hideAnimator.addUpdateListener(animation -> {
                        ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
                        // The value comes from ofInt, so its text parses back to the int height
                        // written into the layout each frame.
                        lp.height = Integer.parseInt(animation.getAnimatedValue().toString());
                        titleBar.setLayoutParams(lp);
                    });
                    hideAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Marked INVISIBLE as the collapse begins, which makes the show branch
                            // eligible as soon as this animation ends.
                            titleBar.setVisibility(View.INVISIBLE);
                        }
                    });
                    hideAnimator.setDuration(300);
                }
                hideAnimator.start();
            } else if (scrollOffset < -SCROLL_THRESHOLD && titleBar.getVisibility() == View.INVISIBLE) {
                if (showAnimator == null) {
                    showAnimator = ValueAnimator.ofInt(0, barHeight);
                    showAnimator.addUpdateListener(animation -> {
                        ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
                        lp.height = Integer.parseInt(animation.getAnimatedValue().toString());
                        titleBar.setLayoutParams(lp);
                    });
                    showAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // VISIBLE only once the bar is fully expanded, so the hide branch
                            // cannot fire mid-expansion.
                            titleBar.setVisibility(View.VISIBLE);
                        }
                    });
                    showAnimator.setDuration(300);
                }
                showAnimator.start();
            } else {
                // A change of direction discards the sum so far.
                if (scrollOffset > 0 && dy < 0) {
                    scrollOffset = 0;
                } else if (scrollOffset < 0 && dy > 0) {
                    scrollOffset = 0;
                }
                // Summing stops once past the threshold, so the offset exceeds it by at most one
                // delta.
                if (Math.abs(scrollOffset) <= SCROLL_THRESHOLD) {
                    scrollOffset += dy;
                }
            }
        }
    };

    /**
     * Does nothing before bind, while the bar is GONE, or for a null list.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (titleBar == null || titleBar.getVisibility() == View.GONE) {
            return;
        }
        if (recyclerView == null) {
            return;
        }
        scrollOffset = 0;
        // Height is captured only once, from the laid-out bar, or at the first scroll when the bar
        // is not laid out yet. Later attaches keep the first value.
        if (barHeight == 0) {
            barHeight = titleBar.getHeight();
        }
        // Removing first keeps repeated attaches to the same list from registering the listener
        // twice.
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * alpha ranges 0..255. The text uses 0..1, so 128 gives about 0.5. Drawables are mutated so
     * other views sharing them keep their alpha. A bar with no background view fades only itself.
     */
    public void setAlpha(int alpha) {
        // The bar must have a background drawable and bind must have set bottomDivider before this
        // runs.
        titleBar.getBackground().mutate().setAlpha(alpha);
        if (backgroundView != null) {
            backgroundView.getBackground().mutate().setAlpha(alpha);
        }
        bottomDivider.getBackground().mutate().setAlpha(alpha);
        getCenterText().setAlpha(alpha / 255.0f);
    }

    /**
     * Every optional part is shown or hidden on each call, so rebinding after changing settings
     * updates the bar in place.
     */
    public void bind(View view) {
        if (view == null) {
            return;
        }

        if (hidden) {
            if (titleBar != null) {
                titleBar.setVisibility(View.GONE);
            }
            return;
        }

        if (titleBar == null) {
            titleBar = view.findViewById(ResourceIds.id.base_title_tb_parent);
        }

        titleBar.setVisibility(View.VISIBLE);
        // The default of -1 fails this test, so the background from the layout stays.
        if (backgroundColor > 0) {
            titleBar.setBackgroundColor(titleBar.getResources().getColor(backgroundColor));
        }

        TextView textView = titleBar.findViewById(ResourceIds.id.base_title_txt_center);
        if (!TextUtils.isEmpty(title)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(title);
        } else {
            textView.setVisibility(View.GONE);
        }

        if (titleColor > 0) {
            textView.setTextColor(view.getResources().getColor(titleColor));
        }

        ImageView imageView = titleBar.findViewById(ResourceIds.id.base_title_img_left);
        if (leftIconRes > 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(leftIconRes);
        } else {
            imageView.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(leftClickListener);

        imageView = titleBar.findViewById(ResourceIds.id.base_title_img_center);
        if (centerIconRes > 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(centerIconRes);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // addRule replaces the earlier START_OF rule, so a rebind with different right text moves
        // the centre area's end edge to the right image or the right text view.
        if (TextUtils.isEmpty(rightText)) {
            ((RelativeLayout.LayoutParams) titleBar.findViewById(ResourceIds.id.base_title_layout_center).getLayoutParams()).addRule(RelativeLayout.START_OF, ResourceIds.id.base_title_img_right);
            imageView = titleBar.findViewById(ResourceIds.id.base_title_img_right);
            if (rightIconRes > 0) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(rightIconRes);
            } else {
                imageView.setVisibility(View.GONE);
            }
            // Set even when null, which clears a listener left by an earlier bind.
            imageView.setOnClickListener(rightClickListener);
        } else {
            ((RelativeLayout.LayoutParams) titleBar.findViewById(ResourceIds.id.base_title_layout_center).getLayoutParams()).addRule(RelativeLayout.START_OF, ResourceIds.id.base_title_tv_right);
            TextView tv = titleBar.findViewById(ResourceIds.id.base_title_tv_right);
            tv.setText(rightText);
            tv.setOnClickListener(rightClickListener);

            if (rightIconRes > 0) {
                Drawable drawable = view.getResources().getDrawable(rightIconRes);
                // setCompoundDrawables draws nothing without bounds, so the drawable's intrinsic
                // size is used.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tv.setCompoundDrawables(drawable, null, null, null);
            }
        }

        // A centre view already added by an earlier bind stays where it is.
        if (centerNoPadding) {
            FrameLayout layout = titleBar.findViewById(ResourceIds.id.base_title_layout_center_no_padding);
            if (centerView != null && centerView.getParent() == null) {
                layout.addView(centerView);
            }
        } else {
            FrameLayout layout = titleBar.findViewById(ResourceIds.id.base_title_layout_center);
            if (centerView != null && centerView.getParent() == null) {
                layout.addView(centerView);
            }
        }

        // Looked up on every bind and kept for setAlpha, which is why the transparency step comes
        // last.
        bottomDivider = view.findViewById(ResourceIds.id.base_title_view_bottom_divider);
        if (dividerHidden) {
            bottomDivider.setVisibility(View.GONE);
        } else {
            bottomDivider.setVisibility(View.VISIBLE);
        }

        // Runs after bottomDivider is assigned because setAlpha reads it.
        if (transparent) {
            setAlpha(0);
        }
    }
}
