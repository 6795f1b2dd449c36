/*
 * Fields for NewsApi.login; nick_name and headpic travel with the login request, and prefix is a
 * String, not a boolean.
 */
package com.bralevo.news.http.request;

import com.dev.base.http.request.BaseRequest;

public class LoginParams extends BaseRequest {
    public String loginname;
    public String password;
    public String login_type;
    public String openid;
    public String code;
 
    public String nick_name;
    public String headpic;

    public String prefix; //dev：true，正式环境：false
}
