/*
 * ViewPager that pages itself on a timer: one background worker thread sleeps for the interval and
 * posts a scroll message, and a Handler answers it by moving one page in the configured direction.
 * The worker parks on a CountDownLatch while auto scroll is off or a touch has paused it, and
 * startAutoScroll and terminate release it under the same lock. Touches pause scrolling on down or
 * move and resume it on up or cancel. ViewPager's scroller is replaced through reflection so
 * automatic page changes take four times the usual scroll duration and touch-driven ones twice,
 * and lifecycle events start and stop scrolling.
 */
package com.dev.base.view.autopager;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AutoScrollViewPager extends ViewPager implements GenericLifecycleObserver, Runnable {

    /**
     * 默认滚动间隔时间.
     */
    public static final int DEFAULT_INTERVAL = 1500;

    /**
     * 滚动方向：向左.
     */
    public static final int DIRECTION_LEFT = 0;

    /**
     * 滚动方向：向右.
     */
    public static final int DIRECTION_RIGHT = 1;

    /**
     * 滑动到边界时不做特殊处理
     */
    public static final int SLIDE_BORDER_MODE_NONE = 0;

    /**
     * 滑动到边界时跳到另一端，不让父视图拦截事件
     */
    public static final int SLIDE_BORDER_MODE_CYCLE = 1;

    /**
     * 滑动到边界时交给父视图处理
     */
    public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;

    /**
     * 自动滚动消息的what值
     */
    public static final int MSG_SCROLL = 0;

    //    ------------开发者可配置的自由属性----------------------
    private long interval = DEFAULT_INTERVAL;//默认滚动间隔时间
    /**
     * Any value other than DIRECTION_LEFT is treated as rightward by scrollToNext.
     */
    private int direction = DIRECTION_RIGHT;//默认滚动方向
    /**
     * When false, scrollToNext stops at either end instead of wrapping.
     */
    private boolean cycle = true;//是否循环

    /**
     * Lets onTouchEvent pause auto scroll during a touch and resume it afterwards.
     */
    private boolean stopScrollWhenTouch = true;
    /**
     * Only SLIDE_BORDER_MODE_TO_PARENT and SLIDE_BORDER_MODE_CYCLE make onTouchEvent do extra work
     * at the ends.
     */
    private int slideBorderMode = SLIDE_BORDER_MODE_NONE;// 滑动到边界时的处理方式，默认不处理
    /**
     * Animation flag used for wrap jumps in scrollToNext and for mirrored jumps in cycle border
     * mode.
     */
    private boolean borderAnimation = true;// 轮播到头时是否有动画

    /**
     * Stays null if the reflective replacement fails; the pager then keeps ViewPager's own
     * scroller.
     */
    private DurationScroller scroller = null;// 用于控制水平滚动的时间

    //---------内部使用--------------------------------
    private Handler handler;
    //标记滚动
    private boolean autoScrolling = false;
    //标记点击后暂停
    private boolean pausedByTouch = false;
    /**
     * Used only by the border-mode logic: downX is the x of the last ACTION_DOWN and touchX the x
     * of the current event.
     */
    private float touchX = 0.f, downX = 0.f;
    /**
     * The single worker started in init runs the loop in run until terminate sets the flag and
     * lets it exit.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    // 线程工具
    private CountDownLatch pauseLatch = null;

    /**
     * Set only by terminate; the worker checks it at the top of each round and leaves the loop.
     */
    private boolean terminated = false;

    public AutoScrollViewPager(Context context) {
        super(context);
        init();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Scrolling is stopped before the adjustments and started again afterwards, so no tick
        // moves the pager in between.
        stopAutoScroll();
        // 通过反射关闭mFirstLayout并刷新适配器
        try {
            // ViewPager's private mFirstLayout flag is cleared and the adapter re-notified so
            // pages are re-evaluated after reattaching.
            Field mFirstLayout = ViewPager.class.getDeclaredField("mFirstLayout");
            mFirstLayout.setAccessible(true);
            mFirstLayout.set(this, false);
            if (getAdapter() != null) {
                getAdapter().notifyDataSetChanged();
            }
            // If scroller is null because its replacement failed, this throws and the catch below
            // skips the realignment; only the restart after it runs.
            if (scroller.isFinished()) {
                // 重入时候手动再次对齐一遍
                setCurrentItem(getCurrentItem());
            }
        } catch (Exception e) {
        }
        startAutoScroll();
    }

    private void init() {
        // The handler is made on the constructing thread's looper, so scroll messages are handled
        // on the thread that built the view.
        handler = new PagerHandler(this);
        replaceScroller();
        // The worker starts at once but parks on its first round, because autoScrolling starts
        // false until startAutoScroll is called.
        executor.execute(this);
    }

    /**
     * Wakes the worker if it is parked on the latch. It holds the same lock as the worker's check,
     * so the wake-up cannot fall between that check and the wait.
     */
    public synchronized void startAutoScroll() {
        autoScrolling = true;
        if (pauseLatch != null) {
            pauseLatch.countDown();
            pauseLatch = null;
        }
    }

    /**
     * Not synchronized: it clears the flag and drops any queued tick, and the worker notices the
     * flag on its next round and parks.
     */
    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeMessages(MSG_SCROLL);
    }

    /**
     * While paused, pending ticks are dropped and the worker blocks on the latch, which it checks
     * and takes under the lock that startAutoScroll and terminate hold. Otherwise it sleeps for the
     * interval and posts one tick. An interrupted sleep posts the tick at once.
     */
    @Override
    public void run() {
        while (!terminated) {
            try {
                CountDownLatch latch = null;
                synchronized (this) {
                    // Queued ticks are removed before parking so a stale tick does not scroll
                    // after the pause has begun.
                    if ((pausedByTouch || !autoScrolling) && !terminated) {
                        handler.removeMessages(MSG_SCROLL);
                        if (pauseLatch == null) {
                            pauseLatch = new CountDownLatch(1);
                        }
                        // An existing latch is reused, so every waiter is released by the single
                        // countDown in startAutoScroll or terminate.
                        latch = pauseLatch;
                    }
                }
                if (latch != null) {
                    latch.await();
                    // After waking, the loop re-checks the flags instead of posting straight away,
                    // so a release by terminate ends the loop without a tick.
                    continue;
                }
                // With a 2000 ms interval, roughly one tick is posted every 2000 ms while
                // scrolling is on.
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                //ignore
            }
            handler.sendEmptyMessage(MSG_SCROLL);
        }
    }

    /**
     * Synchronized with the worker's check, so the latch it releases is the one the worker is
     * about to wait on or already waits on.
     */
    public synchronized void terminate() {
        terminated = true;
        if (pauseLatch != null) {
            pauseLatch.countDown();
            pauseLatch = null;
        }
        if (!executor.isShutdown()) {
            // shutdown does not interrupt the task; the released worker sees terminated and
            // returns by itself.
            executor.shutdown();
        }
    }

    public void setScrollDurationFactor(double durationFactor) {
        // Without the replaced scroller the pager keeps ViewPager's own durations.
        if (scroller != null) {
            scroller.setDurationFactor(durationFactor);
        }
    }

    /**
     * Clearing first keeps at most one scroll tick queued.
     */
    private void postNextScroll(long delayMillis) {
        handler.removeMessages(MSG_SCROLL);
        handler.sendEmptyMessageDelayed(MSG_SCROLL, delayMillis);
    }

    private void replaceScroller() {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            // ViewPager's own static interpolator is reused so the motion curve is unchanged and
            // only durations are scaled.
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);

            scroller = new DurationScroller(getContext(), (Interpolator) interpolator.get(null));
            //替换mScroller对象
            mScroller.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With fewer than two pages nothing moves; a LoopPagerAdapter over one real page reports 1 and
     * so never scrolls.
     */
    public void scrollToNext() {
        PagerAdapter adapter = getAdapter();
        int currentItem = getCurrentItem();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int count = adapter.getCount();
        // The factor persists until the next touch-down sets it to 2, so any programmatic scroll
        // in between also gets the longer duration.
        setScrollDurationFactor(4);//下次自动滚动加长
        int itemIndex = currentItem;
        // 计算下次滚动pageIndex, 如果将要越界将其设置为0或末元素
        if (direction == DIRECTION_LEFT) {
            itemIndex--;
        } else {
            itemIndex++;
        }

        // Example with 5 pages and cycle on: leftward from 0 gives -1 and jumps to 4, rightward
        // from 4 gives 5 and jumps to 0; with cycle off the pager stays put.
        if (itemIndex < 0) {
            if (cycle) {
                setCurrentItem(count - 1, borderAnimation);
            }
        } else if (itemIndex == count) {
            if (cycle) {
                setCurrentItem(0, borderAnimation);
            }
        } else {
            setCurrentItem(itemIndex, true);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 手动滑动时使用较短的滚动时长
            setScrollDurationFactor(2);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) { // 触摸时暂停自动滚动
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // Only a pager that was running is marked as paused by touch, so lifting the
                    // finger does not start a pager the caller had stopped.
                    if (autoScrolling) {
                        stopAutoScroll();
                        pausedByTouch = true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (pausedByTouch) {
                        // Cleared first, so the woken worker does not find it still set and park.
                        pausedByTouch = false;
                        startAutoScroll();
                    }
                    break;
            }
        }
        if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT
                || slideBorderMode == SLIDE_BORDER_MODE_CYCLE) {
            // touch 当前位置
            touchX = ev.getX();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = touchX;
            }
            int currentItem = getCurrentItem();
            PagerAdapter adapter = getAdapter();
            // With no adapter the count is 0, so the last-page test compares against -1 and can
            // never match.
            int pageCount = adapter == null ? 0 : adapter.getCount();
            /**
             * 在第一页继续向右滑动或在最后一页继续向左滑动时，按边界模式处理
             */
            if ((currentItem == 0 && downX < touchX)
                    || (currentItem == pageCount - 1 && downX > touchX)) {
                if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    if (pageCount > 1) {
                        // The cycle mode jumps to the mirrored page: with 5 pages, position 0 goes
                        // to 4 and position 4 goes to 0.
                        setCurrentItem(pageCount - currentItem - 1, borderAnimation);
                    }
                    // 不让父控件拦截事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return super.onTouchEvent(ev);
            }
        }

        return super.onTouchEvent(ev);
    }

    /**
     * -----------AutoScrollViewPager Lifecycle--------------------
     **/
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            startAutoScroll();
            // Resuming also turns cycling back on; pausing only stops scrolling.
            setCycle(true);
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            stopAutoScroll();
        }
    }


    /**
     * 滚动时间控制器
     */
    private class DurationScroller extends Scroller {
        /**
         * Multiplies every scroll duration; for example, a 300 ms scroll with factor 4 runs for
         * 1200 ms, and the cast truncates fractions.
         */
        private double durationFactor = 1;

        public DurationScroller(Context context) {
            super(context);
        }

        public DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public void setDurationFactor(double durationFactor) {
            this.durationFactor = durationFactor;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) (duration * durationFactor));
        }
    }

    /**
     * A static class holding a plain reference to the pager; each MSG_SCROLL message becomes one
     * scrollToNext call.
     */
    private static class PagerHandler extends Handler {

        private AutoScrollViewPager pager;

        PagerHandler(AutoScrollViewPager pager) {
            this.pager = pager;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SCROLL) {
                pager.scrollToNext();
            }
        }
    }


    public long getInterval() {
        return interval;
    }

    /**
     * Milliseconds; read by the worker before each sleep.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    public int getDirection() {
        // Any value other than DIRECTION_LEFT reads back as DIRECTION_RIGHT, matching how
        // scrollToNext treats it.
        return this.direction == DIRECTION_LEFT ? DIRECTION_LEFT
                : DIRECTION_RIGHT;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public boolean isCycle() {
        return cycle;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }


    public boolean isStopScrollWhenTouch() {
        return stopScrollWhenTouch;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public int getSlideBorderMode() {
        return slideBorderMode;
    }


    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    public boolean isBorderAnimation() {
        return borderAnimation;
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }


}
