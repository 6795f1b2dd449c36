package com.dev.base.view.refresh.ptr.indicator;

/**
 * 下拉位置：头部露出的高度(px)，当前和上一次
 */
public class PositionInfo {

    private int currentPos;
    private int lastPos;

    public int getCurrentPos() {
        return currentPos;
    }

    public int getLastPos() {
        return lastPos;
    }

    public void setCurrentPos(int pos) {
        lastPos = currentPos;
        currentPos = pos;
    }
}
