package com.dev.base.event;

/**
 * EventBus事件基类，BaseActivity/BaseFragment默认订阅
 */
public class BaseEvent {
}
