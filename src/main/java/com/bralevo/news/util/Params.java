/*
 * Holds two BaseParam subclasses: a boolean flag that is true unless the caller passes false, and
 * a code paired with a message. Both expose public, mutable fields.
 */
package com.bralevo.news.util;

import com.dev.base.param.BaseParam;

/**
 * 统一参数封装
 */
public class Params {

    public static class BooleanParam extends BaseParam {
        public boolean enabled = true;

        public BooleanParam(){

        }
        public BooleanParam(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public static class IntStringParam extends BaseParam {
        public int code;
        public String message;

        public IntStringParam(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
