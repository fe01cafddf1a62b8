/*
 * Holds only string constants: relative endpoint paths grouped by feature, with headings for
 * company, golden point, proxy, stock and public entries.
 */
package com.selvotor.ecircle.utils;

/**
 * No value has a host or a leading slash, so each one is joined onto a base address that supplies
 * them. The share constants end in "?id=", so the id is appended directly. For example,
 * point_share + "7" gives "point/show?id=7". The cooperation hotline has a separate constant under
 * the company and the point prefix, so the right one must be picked for each feature. Constants
 * are compile-time strings, so changing a value means the code that uses it must be rebuilt.
 */
public class URL {

	/*****************************   公司      ***********************/
	//公司申请入驻
	public static final String company_enroll = "company/enroll";
	//共享公司入驻搜索（热词搜索）
	public static final String company_hot = "company/hot_word";
	//公司列表
	public static final String company_list = "company/company_list";
	//公司详情
	public static final String company_view = "company/company_view";
	//公司共享链接
	public static final String company_share = "company/show?id=";
	//筛选条件
	public static final String company_btn = "company/filter_condition";
	//广告图
	public static final String company_banners = "company/banners";
	//合作热线(公共)
	public static final String company_cooperation = "company/cooperation";
	
	
	/*****************************   金点        ***********************/
	//金点排行榜列表
	public static final String point_list = "point/point_list";
	//金点详情
	public static final String point_view = "point/point_view";
	//金点共享链接
	public static final String point_share = "point/show?id=";
	//合作热线(公共)
	public static final String point_cooperation = "point/cooperation";
	//点赞
	public static final String point_assess = "point/assess";
	//点赞判断
	public static final String point_assess_check = "point/assess_check";
	//金点量
	public static final String point_number = "point/number";
	
	
	/*****************************   代理        ***********************/
	//代理广告图
	public static final String proxy_banners = "proxy/banners";
	//客户代理发布
	public static final String proxy_issue = "proxy/issue";
	//删除代理发布
	public static final String proxy_del = "proxy/proxy_del";
	//获取代理列表
	public static final String proxy_list = "proxy/proxy_list";
	//获取代理详情
	public static final String proxy_view = "proxy/proxy_view";
	//代理留言回复
	public static final String proxy_reply = "proxy/proxy_reply";
	//我的代理
	public static final String proxy_set = "proxy/set";
	//代理共享链接
	public static final String proxy_share = "proxy/show?id=";
	
	
	/*****************************   股份        ***********************/
	//融资发布
	public static final String stock_issue = "stock/issue";
	//删除融资发布
	public static final String stock_del = "stock/stock_del";
	//获取融资发布列表
	public static final String stock_list = "stock/stock_list";
	//获取融资发布详情
	public static final String stock_view = "stock/stock_view";
	//股份留言回复
	public static final String stock_reply = "stock/stock_reply";
	//股份广告图
	public static final String stock_banners = "stock/banners";
	
	/*************************     公共部分        ********************/
	
	//广告位(公共)
	public static final String advertisement = "common/advertisement";
	
	/**
	 * Sits under the public heading but uses the partner prefix, unlike the common/ path above it.
	 */
	public static final String release_detail = "partner/release_detail";
}
