/*
 * Holds one draw's issue number and drawn numbers; the values are set only by the constructor.
 */
package com.quavetia.lottery2.entity;

/**
 * 一期开奖
 */
public class History {

	private String expect; // 期号
	private String number; // 开奖号码

	public History(String expect, String number) {
		super();
		this.expect = expect;
		this.number = number;
	}

	public String getExpect() {
		return expect;
	}

	public String getNumber() {
		return number;
	}
}
