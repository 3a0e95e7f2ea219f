/*
 * Describes one lottery type by display name, logo key and availability, set at construction and
 * read through getters only.
 */
package com.quavetia.lottery2.entity;

public class Lottery {

	private String name; // 彩种名称
	private String logo; // 英文缩写，也是图标名
	private Boolean use; // 是否已开放

	public Lottery(String name, String logo, Boolean use) {
		super();
		this.name = name;
		this.logo = logo;
		this.use = use;
	}

	public String getName() {
		return name;
	}

	public String getLogo() {
		return logo;
	}

	public Boolean getUse() {
		return use;
	}
}
