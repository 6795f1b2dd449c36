package com.dev.base.param;

import com.dev.base.event.BaseEvent;

/**
 * 携带参数的事件
 */
public class BaseParam extends BaseEvent {
}
