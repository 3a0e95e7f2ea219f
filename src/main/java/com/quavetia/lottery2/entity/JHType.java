/*
 * Mutable record that groups an int id, five string fields, four int counters and a list of Jh
 * entries. The all-argument constructor fills every field at once, and each field then has a plain
 * getter and setter with no checks or derived values.
 */
package com.quavetia.lottery2.entity;

import java.util.List;

public class JHType {

	private int id;
	private String Wanfa;
	private String Weishu;
	private String Leixing;
	private String JihuaQishu;
	private int Qishu;
	private int Zhushu;
	private int Zhong;
	private int Gua;
	private String Gailv;
	/**
	 * The list is held by reference. The constructor, getter and setter neither copy nor wrap it,
	 * so changes made through a caller's reference show up here, and null is kept as given.
	 */
	private List<Jh> JhList;

	public JHType(int id, String wanfa, String weishu, String leixing,
			String jihuaQishu, int qishu, int zhushu, int zhong, int gua,
			String gailv, List<Jh> jhList) {
		super();
		// `this.` is needed only here, because the parameter id has the same name as the field.
		// The other fields start with a capital letter, so they differ from their lower-case
		// parameters.
		this.id = id;
		Wanfa = wanfa;
		Weishu = weishu;
		Leixing = leixing;
		JihuaQishu = jihuaQishu;
		Qishu = qishu;
		Zhushu = zhushu;
		Zhong = zhong;
		Gua = gua;
		Gailv = gailv;
		JhList = jhList;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getWanfa() {
		return Wanfa;
	}

	public void setWanfa(String wanfa) {
		Wanfa = wanfa;
	}

	public String getWeishu() {
		return Weishu;
	}

	public void setWeishu(String weishu) {
		Weishu = weishu;
	}

	public String getLeixing() {
		return Leixing;
	}

	public void setLeixing(String leixing) {
		Leixing = leixing;
	}

	public String getJihuaQishu() {
		return JihuaQishu;
	}

	public void setJihuaQishu(String jihuaQishu) {
		JihuaQishu = jihuaQishu;
	}

	public int getQishu() {
		return Qishu;
	}

	public void setQishu(int qishu) {
		Qishu = qishu;
	}

	public int getZhushu() {
		return Zhushu;
	}

	public void setZhushu(int zhushu) {
		Zhushu = zhushu;
	}

	public int getZhong() {
		return Zhong;
	}

	public void setZhong(int zhong) {
		Zhong = zhong;
	}

	public int getGua() {
		return Gua;
	}

	public void setGua(int gua) {
		Gua = gua;
	}

	public String getGailv() {
		return Gailv;
	}

	public void setGailv(String gailv) {
		Gailv = gailv;
	}

	public List<Jh> getJhList() {
		return JhList;
	}

	public void setJhList(List<Jh> jhList) {
		JhList = jhList;
	}

}
