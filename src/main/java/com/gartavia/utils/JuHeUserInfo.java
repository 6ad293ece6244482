package com.gartavia.utils;

/**
 * The signed-in user as the game sees it. With no JuHe account server, the juhe fields carry the
 * channel user's id, name and token; channel id, channel name, code and msg stay unset.
 */
public class JuHeUserInfo {
	private String channel_id;
	private String channel_name;
	private String channel_userid;
	private String code;
	private String msg;
	private String juhe_nickname;
	private String juhe_token;
	private String juhe_userid;
	private String juhe_username;

	public String getChannel_id() {
		return channel_id;
	}

	public String getChannel_name() {
		return channel_name;
	}

	public String getChannel_userid() {
		return channel_userid;
	}

	public void setChannel_userid(String channel_userid) {
		this.channel_userid = channel_userid;
	}

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getJuhe_nickname() {
		return juhe_nickname;
	}

	public void setJuhe_nickname(String juhe_nickname) {
		this.juhe_nickname = juhe_nickname;
	}

	public String getJuhe_token() {
		return juhe_token;
	}

	public void setJuhe_token(String juhe_token) {
		this.juhe_token = juhe_token;
	}

	public String getJuhe_userid() {
		return juhe_userid;
	}

	public void setJuhe_userid(String juhe_userid) {
		this.juhe_userid = juhe_userid;
	}

	public String getJuhe_username() {
		return juhe_username;
	}

	public void setJuhe_username(String juhe_username) {
		this.juhe_username = juhe_username;
	}
}
