/*
 * Mutable record for one Jh entry: a start and an end long value, four string fields and two int
 * counters. The constructor sets all of them, and plain getters and setters then read or replace
 * them.
 */
package com.quavetia.lottery2.entity;

public class Jh {

	private long StartQihao;
	private long EndQihao;
	private String Touzhuhao;
	private String Kaijianghao;
	private String Zhongjianghao;
	/**
	 * Zhong is a String here, while the field of the same name in JHType is an int, so the two
	 * cannot be assigned to each other directly.
	 */
	private String Zhong;
	private int Dai;
	private int Gua;
	public Jh(long startQihao, long endQihao, String touzhuhao,
			String kaijianghao, String zhongjianghao, String zhong, int dai,
			int gua) {
		super();
		// Values are stored without validation: StartQihao may exceed EndQihao, and null strings
		// are kept as given.
		StartQihao = startQihao;
		EndQihao = endQihao;
		Touzhuhao = touzhuhao;
		Kaijianghao = kaijianghao;
		Zhongjianghao = zhongjianghao;
		Zhong = zhong;
		Dai = dai;
		Gua = gua;
	}
	public long getStartQihao() {
		return StartQihao;
	}
	public void setStartQihao(long startQihao) {
		StartQihao = startQihao;
	}
	public long getEndQihao() {
		return EndQihao;
	}
	public void setEndQihao(long endQihao) {
		EndQihao = endQihao;
	}
	public String getTouzhuhao() {
		return Touzhuhao;
	}
	public void setTouzhuhao(String touzhuhao) {
		Touzhuhao = touzhuhao;
	}
	public String getKaijianghao() {
		return Kaijianghao;
	}
	public void setKaijianghao(String kaijianghao) {
		Kaijianghao = kaijianghao;
	}
	public String getZhongjianghao() {
		return Zhongjianghao;
	}
	public void setZhongjianghao(String zhongjianghao) {
		Zhongjianghao = zhongjianghao;
	}
	public String getZhong() {
		return Zhong;
	}
	public void setZhong(String zhong) {
		Zhong = zhong;
	}
	public int getDai() {
		return Dai;
	}
	public void setDai(int dai) {
		Dai = dai;
	}
	public int getGua() {
		return Gua;
	}
	public void setGua(int gua) {
		Gua = gua;
	}

}
