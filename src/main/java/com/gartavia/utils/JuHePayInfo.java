/*
 * PayFunction fills one of these from the game's JSON and the latest role data, and
 * JuHeSdk.doJuHePay hands it with the callback to the channel container. Every field is a plain
 * string with a getter and setter; nothing is checked or converted.
 */
package com.gartavia.utils;

/**
 * One payment: the product, the game's order id and the paying role. The price is integer text.
 */
public class JuHePayInfo {
	/**
	 * Taken from the JSON key orderId, e.g. "o1".
	 */
	private String juHeOrderId;
	private String productId;
	private String productName;
	/**
	 * Taken from the JSON key money, e.g. "6".
	 */
	private String productPrice;
	private String extra;
	/**
	 * Role id, level and server id come from SetRoleDataFunction, not from the pay JSON.
	 */
	private String roleId;
	private String roleLevel;
	private String serverId;

	public String getJuHeOrderId() {
		return juHeOrderId;
	}

	public void setJuHeOrderId(String juHeOrderId) {
		this.juHeOrderId = juHeOrderId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
}
