/*
 * Central static configuration. It builds server and resource URLs by joining an agent code and
 * directory onto a server root, and holds a shared Common instance, a position index, local cache
 * paths under external storage and two hard-coded lottery lists. Static fields initialize in
 * declaration order on first use of the class, so each URL's base must be declared above it. Both
 * list methods build a fresh ArrayList on every call, so callers may change the result freely.
 */
package com.quavetia.lottery2.util;

import android.os.Environment;

import com.quavetia.lottery2.entity.Common;
import com.quavetia.lottery2.entity.Lottery;

import java.util.ArrayList;
import java.util.List;

public class Constants {
	public static String agent="CFTD",agentDir="CSC";
	/**
	 * agentPath is srv plus /GG/ plus agentDir plus a slash, so changing agentDir moves both this
	 * resource folder and the .aspx endpoint below. The strings are built once at class
	 * initialization, so reassigning srv later does not update them.
	 */
	public static String srv="http://www.lottery-server.example:3580",
	agentPath=srv+"/GG/"+agentDir+"/";

	/**
	 * srvUrl is srv, a slash, agentDir and .aspx. Each action URL appends one action query
	 * parameter to it. The notice, ad, about, version and apk URLs are agentPath plus agent plus a
	 * suffix, so they change together with agent. historyUrl and wealthUrl are absolute and do not
	 * depend on srv.
	 */
	public static String srvUrl = srv + "/"+agentDir+".aspx",
	regUrl = srvUrl + "?action=addUser",
	loginUrl = srvUrl + "?action=Login",
	changeUrl = srvUrl + "?action=editUser",
	planUrl = srvUrl + "?action=getSQLRGTempletList",
	noticeUrl = agentPath + agent + "Notice.txt",
	planContentUrl = srvUrl + "?action=getSQLRGTemplet",
	historyUrl = "http://www.history-server.example/CSC.aspx?action=getOpenData",
	adUrl = agentPath + agent + "_AD.txt",
	imgUrl = agentPath,
	aboutUrl = agentPath + agent + "_ABOUT.txt",
	checkUrl = agentPath + agent + "_VERSION.txt",
	apk_url=agentPath + agent + ".apk",
	wealthUrl="http://api.wealth-server.example/action.ashx";

	/**
	 * Mutable static instance shared by every caller in the process.
	 */
	public static Common common = new Common();

	/**
	 * Non-final static index shared process-wide, starting at 0.
	 */
	public static int position = 0;

	/**
	 * Evaluated once during class initialization, so the first use of Constants queries external
	 * storage.
	 */
	private static final String SD_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath(); // SD卡路径

	private static final String BASE_PATH = SD_PATH + "/lottery2"; // 应用缓存根目录
	private static final String BASE_IMAGE_TEMP = BASE_PATH + "/temp/"; // 临时文件路径
	/**
	 * Resolves to the external storage root followed by /lottery2/cache/images/.
	 */
	public static final String BASE_IMAGE_CACHE = BASE_PATH + "/cache/images/"; // 图片缓存路径

	private List<Lottery> lotteryList;

	/**
	 * Returns ten entries with distinct codes and third argument true, followed by 22 entries that
	 * all use code JQQD with third argument false.
	 */
	public static List<Lottery> getLotteryList() {
		List<Lottery> datas = new ArrayList<Lottery>();
		datas.add(new Lottery("重庆时时彩", "CQSSC", true));
		datas.add(new Lottery("新疆时时彩", "XJSSC", true));
		datas.add(new Lottery("天津时时彩", "TJSSC", true));
		datas.add(new Lottery("财富分分彩", "CFFFC", true));
		datas.add(new Lottery("财富三分彩", "CF3FC", true));
		datas.add(new Lottery("财富五分彩", "CF5FC", true));

		datas.add(new Lottery("广东11选5", "GD11X5", true));
		datas.add(new Lottery("山东11选5", "SD11X5", true));
		datas.add(new Lottery("江西11选5", "JX11X5", true));
		datas.add(new Lottery("北京赛车PK10", "PK10", true));

		datas.add(new Lottery("U彩分分彩", "JQQD",false)); 
		datas.add(new Lottery("U彩5分彩", "JQQD",false)); 
		datas.add(new Lottery("VR真人彩", "JQQD",false)); 
		datas.add(new Lottery("北京5分彩", "JQQD",false));  
		datas.add(new Lottery("韩国1.5分彩", "JQQD",false)); 
		datas.add(new Lottery("加拿大3.5分彩", "JQQD",false)); 
		datas.add(new Lottery("台湾5分彩", "JQQD",false)); 
		datas.add(new Lottery("拉菲分分彩", "JQQD",false)); 
		datas.add(new Lottery("拉菲分分彩", "JQQD",false)); 
		datas.add(new Lottery("BA分分彩", "JQQD",false)); 
		datas.add(new Lottery("M5分分彩", "JQQD",false)); 
		datas.add(new Lottery("合乐分分彩", "JQQD",false)); 
		datas.add(new Lottery("杏彩分分彩", "JQQD",false)); 
		datas.add(new Lottery("百乐分分彩", "JQQD",false)); 
		datas.add(new Lottery("大唐分分彩", "JQQD",false)); 
		datas.add(new Lottery("华人分分彩", "JQQD",false)); 
		datas.add(new Lottery("博悦分分彩", "JQQD",false)); 
		datas.add(new Lottery("CNC分分彩", "JQQD",false)); 
		datas.add(new Lottery("大洋分分彩", "JQQD",false)); 
		datas.add(new Lottery("牛彩分分彩", "JQQD",false)); 
		datas.add(new Lottery("久赢分分彩", "JQQD",false)); 
		datas.add(new Lottery("博牛分分彩", "JQQD",false)); 


		return datas;
	}

	/**
	 * Holds the same first ten entries as getLotteryList, in the same order, without the JQQD
	 * entries. The two lists are written out separately, so a change to one is not carried into
	 * the other.
	 */
	public static List<Lottery> getLotteryListInUse() {
		List<Lottery> datas = new ArrayList<Lottery>();
		datas.add(new Lottery("重庆时时彩", "CQSSC", true));
		datas.add(new Lottery("新疆时时彩", "XJSSC", true));
		datas.add(new Lottery("天津时时彩", "TJSSC", true));
		datas.add(new Lottery("财富分分彩", "CFFFC", true));
		datas.add(new Lottery("财富三分彩", "CF3FC", true));
		datas.add(new Lottery("财富五分彩", "CF5FC", true));

		datas.add(new Lottery("广东11选5", "GD11X5", true));
		datas.add(new Lottery("山东11选5", "SD11X5", true));
		datas.add(new Lottery("江西11选5", "JX11X5", true));
		datas.add(new Lottery("北京赛车PK10", "PK10", true));

		return datas;
	}
}
