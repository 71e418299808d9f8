/*
 * Carries a payment response as public fields and turns its JSON handleResult into a WXPayBean on
 * request.
 */
package com.zalsabex.three.repo.api;

import android.text.TextUtils;

import com.google.gson.Gson;

public class BillPayBean {


	/**
	 * 处理是否成功
	 */
	public boolean success;

	/**
	 * 处理结果（JSON）
	 */
	public String handleResult;

	/**
	 * 随机字符串
	 */
	public String nonceStr;

	/**
	 * 签名
	 */
	public String sign;

	/**
	 * 签名类型
	 */
	public String signType;


	/**
	 * 支付渠道
	 */
	public String payChannel;

	/**
	 * 支付渠道描述
	 */
	public String payChannelDesc;

	/**
	 * 第三方支付渠道商
	 */
	public String payProvider;
	public String returnUrl;

	/**
	 * 第三方成功退款总金额
	 */
	public String successRefundFee;

	/**
	 * 付款人编号(OpenId)
	 */
	public String payerNo;

	/**
	 * 付款方名称
	 */
	public String payerName;

	/**
	 * 付款方（第三方交易订单号）
	 */
	public String transactionId;

	/**
	 * 币种
	 */
	public String currency;

	/**
	 * 收款人（appId）
	 */
	public String receiverNo;

	/**
	 * 收款方名称
	 */
	public String receiverName;

	/**
	 * 应付金额
	 */
	public String totalFee;

	/**
	 * 订单号（app订单号）
	 */
	public String appOrderId;

	/**
	 * 微信公众号
	 */
	public String appId;

	/**
	 * 付款信息
	 */
	public String payment;

	public String notifyUrl;

	/**
	 * 订单时间戳
	 */
	public String timestamp;

	/**
	 * Parses anew on each call with a fresh Gson, so repeated calls give separate objects and
	 * nothing is cached. Malformed JSON makes Gson throw JsonSyntaxException.
	 */
	public WXPayBean getWXPayBean() {

		Gson gson = new Gson();
		// TextUtils.isEmpty is true for both null and "", so either one yields null instead of a
		// parse attempt.
		return TextUtils.isEmpty(handleResult) ? null : gson.fromJson(handleResult, WXPayBean.class);
	}
}
