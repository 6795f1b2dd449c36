package com.bralevo.news.model;

/**
 * 用户登录、信息修改
 */
public class UserModel {

    /**
     * Every field is a string, including codes. sex holds "0" for unset, "1" for male and "2" for
     * female, so compare strings, not ints.
     */
    public String id;   //用户id
    public String nick_name;    //昵称
    public String real_name;    //真实姓名
    public String headpic;      //用户图像
    public String sex;          //性别(0：未选择；1：男；2：女)
    public String birthday;     //生日
    public String cardid;       //身份证号
    public String area_id;      //地区id
    public String area_name;    //地区名称
    public String country_id;   //国家id
    public String country_name; //国家名称
    public String province_id;  //省id
    public String province_name;//省名称
    public String city_id;      //市id
    public String city_name;    //市名称
    public String headpic_source;//用户图像来源
    public String session_id;   //保存最后一次登录状态
    public String add_time;      //用户添加时间

}
