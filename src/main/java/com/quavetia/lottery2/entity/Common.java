/*
 * Holds login state in memory: the user name, password, a logged-in flag and a clock flag, all set
 * through plain accessors.
 */
package com.quavetia.lottery2.entity;

/**
 * 登录状态
 */
public class Common {

	private String name;
	private String pwd;
	private boolean bIsLogined;
	private boolean bIsOpenClock;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public boolean isbIsLogined() {
		return bIsLogined;
	}

	public void setbIsLogined(boolean bIsLogined) {
		this.bIsLogined = bIsLogined;
	}

	public void setbIsOpenClock(boolean bIsOpenClock) {
		this.bIsOpenClock = bIsOpenClock;
	}
}
