/*
 * Registration fields for NewsApi.register; from starts at 1 unless the caller changes it.
 */
package com.bralevo.news.http.request;

import com.dev.base.http.request.BaseRequest;

public class RegisterParams extends BaseRequest {
    public int from = 1;
    public String loginname;
    public String password;
    public String code;
}
