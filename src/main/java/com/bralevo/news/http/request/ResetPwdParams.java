/*
 * Fields for NewsApi.resetPassword: the account name, the code and the new password.
 */
package com.bralevo.news.http.request;

import com.dev.base.http.request.BaseRequest;

public class ResetPwdParams extends BaseRequest {
    public String loginname;
    public String code;
    public String new_password;
}
