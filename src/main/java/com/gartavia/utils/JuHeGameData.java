/*
 * Role report the game passes to JuHeSdk.doJuHeSubmitGameData along with a JuHeConstants kind; the
 * container receives the same object. Role id, level and server id have getters; create time, role
 * name and server name can only be set. All values are text, so a level is "3", not 3.
 */
package com.gartavia.utils;

/**
 * A role report for the channel.
 */
public class JuHeGameData {
	private String roleCreateTime;
	private String roleId;
	private String roleLevel;
	private String roleName;
	private String serverId;
	private String serverName;

	public void setRoleCreateTime(String roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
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

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
}
