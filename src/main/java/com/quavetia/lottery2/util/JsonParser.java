/*
 * Static helpers turn server JSON text into model objects: lottery types, a content string, Plan
 * lists and nested JHType and Jh trees. Each first drops a leading byte order mark, which is not
 * valid at the start of JSON text, then reads a fixed top-level array key, data or Result. All but
 * parsePlan catch JSONException, log it and return what was built before the failure; parsePlan
 * rethrows. A null input throws NullPointerException at the mark check, outside every try block.
 */
package com.quavetia.lottery2.util;

import com.quavetia.lottery2.entity.JHType;
import com.quavetia.lottery2.entity.Jh;
import com.quavetia.lottery2.entity.Lottery;
import com.quavetia.lottery2.entity.Plan;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
	public static List<Lottery> parseJsonTypes(String jsons) {
		// Only one leading mark character is removed; any whitespace is left to the JSON parser.
		if (jsons.startsWith("\ufeff")) {
			jsons = jsons.substring(1);
		}
		List<Lottery> list = new ArrayList<Lottery>();
		try {
			// Expects an object whose data member is an array of objects, each with name and logo
			// strings.
			JSONArray array = new JSONObject(jsons).getJSONArray("data");
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				String name = object.getString("name");
				String logo = object.getString("logo");
				// logo goes into the second Lottery argument, the slot where Constants puts codes
				// such as CQSSC.
				Lottery one = new Lottery(name,logo,true);
				list.add(one);
			}
		} catch (JSONException e) {
			System.out.println("Jsons parse error !");
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Each loop pass overwrites content, so the last element's content wins. Null comes back when
	 * data is empty or parsing fails.
	 */
	public static String parseJsonNewsById(String jsons) {
		if (jsons.startsWith("\ufeff")) {
			jsons = jsons.substring(1);
		}
		String content = null;
		try {
			JSONArray array = new JSONObject(jsons).getJSONArray("data");
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				content = object.getString("content");
			}
		} catch (JSONException e) {
			System.out.println("Jsons parse error !");
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * 解析计划表
	 * 
	 * @param jsons
	 * @return
	 */
	public static List<Plan> parsePlan(String jsons) throws JSONException {
		if (jsons.startsWith("\ufeff")) {
			jsons = jsons.substring(1);
		}
		List<Plan> list = new ArrayList<Plan>();
		try {
			JSONObject json = new JSONObject(jsons);
			JSONArray array = json.getJSONArray("Result");
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				// Any missing key or non-numeric value throws here, and the whole parse aborts
				// through the rethrow below.
				int id = object.getInt("ID");
				String name = object.getString("Name");
				int zhong = object.getInt("ZNum");
				int gua = object.getInt("GNum");
				double accuracy = object.getDouble("WinRate");
				int period = object.getInt("Period");
				// WinRate arrives as a fraction and is scaled to a percentage with two decimals,
				// so 0.8567 becomes "85.67". The ## pattern makes integer digits optional, so 0
				// formats as ".00", which Plan.greater still parses as 0.0.
				DecimalFormat df = new DecimalFormat("##.00");
				Plan one = new Plan(id, name, String.valueOf(zhong),
						String.valueOf(gua), df.format(accuracy * 100),
						String.valueOf(period));
				list.add(one);
			}
		} catch (JSONException e) {
			System.out.println("Jsons parse error !");
			e.printStackTrace();
			// Rethrown after logging, so callers get the exception instead of a partial list.
			throw e;
		}
		return list;
	}
	
	/**
	 * 解析JH计划详情
	 * 
	 * @param jsons
	 * @return
	 */
	public static List<JHType> parseJHType(String jsons) {
		if (jsons.startsWith("\ufeff")) {
			jsons = jsons.substring(1);
		}
		List<JHType> jhTypes=new ArrayList<JHType>();
		try {
			JSONObject json = new JSONObject(jsons);
			JSONArray array = json.getJSONArray("Result");
			// Only the first Result element is read; an empty Result array throws, and the method
			// returns an empty list.
			JSONObject object=array.getJSONObject(0);
			JSONArray plans = object.getJSONArray("JHType");
			//循环每个JHType
			for (int i = 0; i < plans.length(); i++) {
				JSONObject planobj=plans.getJSONObject(i);
				int id = planobj.getInt("ID");  
				String Wanfa = planobj.getString("Wanfa");  
				String Weishu = planobj.getString("Weishu");  
				String Leixing = planobj.getString("Leixing");  
				String JihuaQishu = planobj.getString("JihuaQishu");  
				int Qishu = planobj.getInt("Qishu");  
				int Zhushu = planobj.getInt("Zhushu");  
				int Zhong = planobj.getInt("Zhong");  
				int Gua = planobj.getInt("Gua");  
				double Gailv = planobj.getDouble("Gailv");
				DecimalFormat df = new DecimalFormat("##.00");
				// Gailv is scaled like WinRate but gains a % suffix, so 0.5 becomes "50.00%".
				String winrate = df.format(Gailv * 100)+"%";
				List<Jh> jhList=new ArrayList<Jh>();
				JSONArray jhs=planobj.getJSONArray("JhList");
				//循环一个JH
				for (int j = 0; j < jhs.length(); j++) {
					JSONObject jh = jhs.getJSONObject(j);
					long StartQihao= jh.getLong("StartQihao");
					long EndQihao = jh.getLong("EndQihao");
					String Touzhuhao = jh.getString("Touzhuhao");
					String Kaijianghao = jh.getString("Kaijianghao");
					String Zhongjianghao = jh.getString("Zhongjianghao");
					String Zhong2 = jh.getString("Zhong");
					int Dai = jh.getInt("Dai");
					int Gua2 = jh.getInt("Gua");
					Jh item = new Jh(StartQihao, EndQihao, Touzhuhao, Kaijianghao, Zhongjianghao, Zhong2, Dai, Gua2);
					jhList.add(item);
				}
				// Added only after its whole JhList is read, so a failure inside one type drops
				// that type and every later one but keeps the earlier ones.
				JHType jhtype=new JHType(id, Wanfa, Weishu, Leixing, JihuaQishu, Qishu, Zhushu, Zhong, Gua, winrate, jhList);
				jhTypes.add(jhtype);
			}
		} catch (JSONException e) {
			System.out.println("Jsons parse error !");
			e.printStackTrace();
		}
		return jhTypes;
	}
}
