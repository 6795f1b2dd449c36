/*
 * Turns a request object's public instance fields into a parameter map by reflection and adds an
 * api_sign entry from Md5Util.defaultSign.
 */
package com.dev.base.http.request;

import com.dev.base.util.Md5Util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数基类：子类的public字段即为请求参数
 */
public class BaseRequest {

    /**
     * 转为请求参数，空值不提交，并附带签名
     */
    public Map<String, Object> toMap() {
        Map<String, Object> params = new HashMap<>();
        // getFields includes inherited public fields; non-public fields are never sent.
        for (Field field : getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object value = field.get(this);
                if (value != null) {
                    params.put(field.getName(), value);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Added after the fields, so a public field named api_sign would be replaced by the
        // signature.
        params.put("api_sign", Md5Util.defaultSign());
        return params;
    }
}
