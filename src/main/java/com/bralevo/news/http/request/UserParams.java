/*
 * Profile fields for NewsApi.updateUserInfo, including the country, province, city and area ids;
 * any field left unset stays null.
 */
package com.bralevo.news.http.request;

import com.dev.base.http.request.BaseRequest;

public class UserParams extends BaseRequest {
    public String birthday;
    public String sex;
    public String nick_name;
    public String country_id;
    public String province_id;
    public String city_id;
    public String area_id;
}
