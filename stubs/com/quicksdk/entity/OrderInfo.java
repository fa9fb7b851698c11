// Stand-in for the QuickSDK channel SDK, which no registry serves: not the real SDK.
package com.quicksdk.entity;

import java.util.LinkedHashMap;

/** Its readable form, toString, lists each field set, in the order set. */
public class OrderInfo extends LinkedHashMap<String, Object> {
	public void setCpOrderID(String v) { put("cpOrderID", v); }
	public String getCpOrderID() { return (String) get("cpOrderID"); }
	public void setGoodsName(String v) { put("goodsName", v); }
	public void setCount(int v) { put("count", v); }
	public void setAmount(double v) { put("amount", v); }
	public void setGoodsID(String v) { put("goodsID", v); }
	public void setGoodsDesc(String v) { put("goodsDesc", v); }
	public void setExtrasParams(String v) { put("extrasParams", v); }
}
