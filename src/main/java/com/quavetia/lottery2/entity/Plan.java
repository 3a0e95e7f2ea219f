/*
 * Holds one prediction plan's stats and display fields, stored in a sqlite table named plan
 * through afinal annotations and passed between Android components as a Parcelable. Instances are
 * filled by the six-argument id constructor, which JsonParser.parsePlan uses with the server's
 * Period as expect, or through setters. greater ranks two plans by their accuracy strings.
 */
package com.quavetia.lottery2.entity;

import android.os.Parcel;
import android.os.Parcelable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "plan")
public class Plan implements Parcelable {
	private int id; // 计划id
	@Id
	private String name; // 计划名称
	private String zhong; // 中次
	private String gua; // 挂次
	private String accuracy; // 准确率
	/**
	 * Boxed, so it may be null; writeToParcel and the Parcel constructor use writeValue and
	 * readValue, which carry null, instead of a primitive boolean write.
	 */
	private Boolean isFavo; // 是否收藏
	private String content; // 详情内容
	/**
	 * JsonParser.parsePlan fills this from the server's Period value.
	 */
	private String expect;
	private String number; // 期号
	private String lotteryName; // 彩种名称
	private String lotteryAbb;
	
	public Plan() {
	}

	public Plan(String name, String zhong, String gua, String accuracy,
			Boolean isFavo, String content) {
		super();
		this.name = name;
		this.zhong = zhong;
		this.gua = gua;
		this.accuracy = accuracy;
		this.isFavo = isFavo;
		this.content = content;
	}
	
	public Plan(int id, String name, String zhong, String gua,
			String accuracy, String expect) {
		super();
		this.id = id;
		this.name = name;
		this.zhong = zhong;
		this.gua = gua;
		this.accuracy = accuracy;
		this.expect = expect;
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
	 * a field on one side without the other shifts every later read onto the wrong value.
	 */
	protected Plan(Parcel in) {
		name = in.readString();
		zhong = in.readString();
		gua = in.readString();
		accuracy = in.readString();
		content = in.readString();
		expect = in.readString();
		number = in.readString();
		id = in.readInt();
		// readValue returns Object, hence the cast; Boolean's class loader lets the boxed value,
		// including null, be restored.
		isFavo = (Boolean) in.readValue(Boolean.class.getClassLoader());
		lotteryName = in.readString();
		lotteryAbb = in.readString();
	}

	/**
	 * Static CREATOR the Android parcel framework uses to rebuild single Plan objects and Plan
	 * arrays.
	 */
	public static final Creator<Plan> CREATOR = new Creator<Plan>() {
		@Override
		public Plan createFromParcel(Parcel in) {
			return new Plan(in);
		}

		@Override
		public Plan[] newArray(int size) {
			return new Plan[size];
		}
	};

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getZhong() {
		return zhong;
	}

	public void setZhong(String zhong) {
		this.zhong = zhong;
	}

	public String getGua() {
		return gua;
	}

	public void setGua(String gua) {
		this.gua = gua;
	}

	public String getAccuracy() {
		return accuracy;
	}

	public void setAccuracy(String accuracy) {
		this.accuracy = accuracy;
	}

	public Boolean getIsFavo() {
		return isFavo;
	}

	public void setIsFavo(Boolean isFavo) {
		this.isFavo = isFavo;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getExpect() {
		return expect;
	}

	public void setExpect(String expect) {
		this.expect = expect;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getLotteryName() {
		return lotteryName;
	}

	public void setLotteryName(String lotteryName) {
		this.lotteryName = lotteryName;
	}

	public String getLotteryAbb() {
		return lotteryAbb;
	}

	public void setLotteryAbb(String lotteryAbb) {
		this.lotteryAbb = lotteryAbb;
	}

	@Override
	public String toString() {
		// Leaves out id, lotteryName and lotteryAbb.
		return "Plan [name=" + name + ", zhong=" + zhong + ", gua=" + gua
				+ ", accuracy=" + accuracy + ", isFavo=" + isFavo
				+ ", content=" + content + ", expect=" + expect + ", number="
				+ number + "]";
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(zhong);
		dest.writeString(gua);
		dest.writeString(accuracy);
		dest.writeString(content);
		dest.writeString(expect);
		dest.writeString(number);
		dest.writeInt(id);
		dest.writeValue(isFavo);
		dest.writeString(lotteryName);
		dest.writeString(lotteryAbb);
	}

	/**
	 * Compares numerically, not as text: "85.50" against "9.00" gives 85.5 > 9.0, true, although
	 * "85.50" sorts before "9.00" as a string. Equal values return false. A null accuracy on
	 * either plan throws NullPointerException and a non-numeric one throws NumberFormatException;
	 * both reach the caller.
	 */
	public boolean greater(Plan plan) {
		double zql1 = Double.parseDouble(this.accuracy);
		double zql2 = Double.parseDouble(plan.accuracy);
		return zql1 > zql2;
	}
}
