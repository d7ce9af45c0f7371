/*
 * Holds a token with a host and port pair, all strings, plus an Integer id.
 */
package com.bravidor.core.model;

public class User {

	/**
	 * Declared as an Integer, so it reads as null rather than 0. It has no setter, so within this
	 * class it stays null and toString prints id=null.
	 */
	private Integer id;
	private String token;
	private String host;
	private String port;
	public String getToken() {
		return token;
	}
	/**
	 * The server's id of this user is its token.
	 */
	public String getUserId() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
	
	@Override
	public String toString() {
		return "User [id=" + id + ", token=" + token + ", host=" + host
				+ ", port=" + port + "]";
	}
	
	
}
