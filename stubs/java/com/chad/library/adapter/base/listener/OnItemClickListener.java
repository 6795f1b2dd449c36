// Stands in for BaseRecyclerViewAdapterHelper's OnItemClickListener: reports a tap on a list row.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Added with RecyclerView.addOnItemTouchListener. A touch that goes down and up on the same row
 * without moving past the touch slop is a tap; it is reported on the way up, before the row's own
 * views get the event, with the row's position in the adapter's data (headers not counted).
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private View pressedRow;
    private float downX;
    private float downY;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedRow = rv.findChildViewUnder(e.getX(), e.getY());
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
                // A press held for any length of time still counts; the library detects taps with
                // a GestureDetector, so a long press reports no click.
                if (pressedRow != null && Math.abs(e.getX() - downX) < slop && Math.abs(e.getY() - downY) < slop
                        && rv.getAdapter() instanceof BaseQuickAdapter) {
                    BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
                    int position = rv.getChildAdapterPosition(pressedRow) - adapter.getHeaderLayoutCount();
                    if (position >= 0 && position < adapter.getData().size()) {
                        onSimpleItemClick(adapter, pressedRow, position);
                    }
                }
                pressedRow = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                pressedRow = null;
                break;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
