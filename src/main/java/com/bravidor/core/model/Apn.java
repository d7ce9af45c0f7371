/*
 * Mutable bean with one field per setting of a mobile access point: name, APN, host and port,
 * username and password, numeric, mcc and mnc, auth type, type, current, MMS proxy and port, and
 * server. Every value except the int id is kept as a String. Nothing in the class parses, checks
 * or relates the values; callers convert them as needed.
 */
package com.bravidor.core.model;

public class Apn {

	/**
	 * The only primitive field, so an unset id reads as 0 while every other unset field reads as
	 * null.
	 */
	private int id;
	private String name;
	private String apn;
	private String host;
	/**
	 * The port is held as text, so an empty or non-numeric value is stored as given; any numeric
	 * use has to parse it, for example with Integer.parseInt.
	 */
	private String port;
	private String username;
	private String password;
	/**
	 * numeric, mcc and mnc are set independently, and no setter updates the others.
	 */
	private String numeric;
	private String mcc;
	private String mnc;
	private String authtype;
	private String type;
	/**
	 * Kept as a String rather than a boolean, so its form depends entirely on what callers store.
	 */
	private String current;
	private String mmsproxy;
	private String mmsport;
	private String server;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setApn(String apn) {
		this.apn = apn;
	}

	public String getApn() {
		return apn;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getHost() {
		return host;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getPort() {
		return port;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword() {
		return password;
	}

	public void setNumeric(String numeric) {
		this.numeric = numeric;
	}

	public String getNumeric() {
		return numeric;
	}

	public void setMcc(String mcc) {
		this.mcc = mcc;
	}

	public String getMcc() {
		return mcc;
	}

	public void setMnc(String mnc) {
		this.mnc = mnc;
	}

	public String getMnc() {
		return mnc;
	}

	public void setAuthtype(String authtype) {
		this.authtype = authtype;
	}

	public String getAuthtype() {
		return authtype;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setCurrent(String current) {
		this.current = current;
	}

	public String getCurrent() {
		return current;
	}

	public void setMmsproxy(String mmsproxy) {
		this.mmsproxy = mmsproxy;
	}

	public String getMmsproxy() {
		return mmsproxy;
	}

	public void setMmsport(String mmsport) {
		this.mmsport = mmsport;
	}

	public String getMmsport() {
		return mmsport;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public String getServer() {
		return server;
	}

	@Override
	public String toString() {
		// Lists every field except id, in declaration order from name to server.
		return "Apn [name=" + name + ", apn=" + apn + ", host=" + host + ", port=" + port + ", username=" + username + ", password=" + password + ", numeric=" + numeric + ", mcc=" + mcc + ", mnc=" + mnc + ", authtype=" + authtype + ", type=" + type + ", current=" + current + ", mmsproxy=" + mmsproxy + ", mmsport=" + mmsport + ", server=" + server + "]";
	}

}
