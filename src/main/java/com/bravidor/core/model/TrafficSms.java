/*
 * Holds strings for province, city, operator and brand, together with an smsCode and a telnum, all
 * settable and readable one by one.
 */
package com.bravidor.core.model;

public class TrafficSms {

	/**
	 * id has a setter but no getter and is not printed by toString.
	 */
	private int id;
	private String province;
	private String city;
	private String operator;
	private String brand;
	private String smsCode;
	private String telnum;
	
	public String getProvince() {
		return province;
	}
	
	public void setCity(String city) {
		this.city = city;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public String getCity() {
		return city;
	}
	
	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}
	
	public String getOperator() {
		return operator;
	}
	
	public void setTelnum(String telnum) {
		this.telnum = telnum;
	}

	public String getBrand() {
		return brand;
	}
	
	public String getSmsCode() {
		return smsCode;
	}
	
	public String getTelnum() {
		return telnum;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}
	
	public void setOperator(String operator) {
		this.operator = operator;
	}
	
	public void setProvince(String province) {
		this.province = province;
	}

	@Override
	public String toString() {
		// Prints every field except id.
		return "TrafficSms [province=" + province + ", city=" + city
				+ ", operator=" + operator + ", brand=" + brand + ", smsCode="
				+ smsCode + ", telnum=" + telnum + "]";
	}

}
