/*
 * Stand-in for the app's three http servers (accounts and plans, draws, wealth plans), which cannot
 * be had here. One JDK HttpServer on 127.0.0.1:${http.proxyPort} answers for all three: the app
 * reaches it through the JVM's http.proxyHost/http.proxyPort settings. Accounts live in memory;
 * draws, plans, wealth plans and the GG/CSC files are read from the files beside this one.
 */
package com.quavetia.lottery2.server;

import com.quavetia.lottery2.util.DES;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class StandInServer implements HttpHandler {
	private static final String DIR = "stubs/server/";
	private static boolean started;
	private final Map<String, String> accounts = new ConcurrentHashMap<String, String>();
	private final TimeZone zone = TimeZone.getDefault();// the server's own clock, set when it starts

	/** Starts the stand-in once for this JVM. */
	public static synchronized void start() throws IOException {
		if (!started) {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
			server.createContext("/", new StandInServer());
			server.start();
			started = true;
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> q = params(exchange.getRequestURI().getRawQuery());
		if ("POST".equals(exchange.getRequestMethod())) {
			q.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		}
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		int status = 200;
		try {
			if (path.startsWith("/GG/CSC/")) {
				body = Files.readAllBytes(Paths.get(DIR + path));
			} else if (path.equals("/CSC.aspx")) {
				body = csc(q).getBytes(StandardCharsets.UTF_8);
			} else if (path.equals("/action.ashx")) {
				body = wealth(q).getBytes(StandardCharsets.UTF_8);
			} else {
				throw new NoSuchFileException(path);
			}
		} catch (NoSuchFileException e) {
			status = 404;
			body = e.getMessage().getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private String csc(Map<String, String> q) throws Exception {
		String action = String.valueOf(q.get("action"));
		if (action.equals("addUser")) {// the app url-encodes each field itself before the form does
			String user = decode(q.get("UserID"));
			boolean added = accounts.putIfAbsent(user, decode(q.get("Password"))) == null;
			return DES.encrypt(added ? "1" : "Violation of PRIMARY KEY constraint 'PK_User': " + user, "DES_KEY");
		} else if (action.equals("Login")) {
			String pwd = DES.decrypt(q.get("Password"), "YOUR_PASSWORD_KEY");
			boolean right = pwd.equals(accounts.get(q.get("UserID")));
			return DES.encrypt(right ? "<?xml version=\"1.0\"?><User>" + xml(q.get("UserID")) + "</User>" : "-1", "YOUR_RESPONSE_KEY");
		} else if (action.equals("editUser")) {
			return DES.encrypt(accounts.replace(q.get("UserID"), q.get("Password")) != null ? "1" : "-1", "YOUR_KEY");
		} else if (action.equals("getOpenData")) {
			List<String> draws = new ArrayList<String>();
			for (String line : Files.readAllLines(Paths.get(DIR + "data/draws.txt"))) {
				if (line.startsWith(q.get("LotteryID") + "\t")) {
					draws.add(line.substring(line.indexOf('\t') + 1));
				}
			}
			draws.sort(Collections.reverseOrder());// newest first
			draws = draws.subList(0, Math.min(draws.size(), Integer.parseInt(q.get("ExpectCount"))));
			return DES.encrypt(draws.isEmpty() ? "-1" : String.join("\r\n", draws), "YOUR_RESPONSE_KEY");
		}
		// plans.txt: lottery, Template, Expect, Number, YesCount, NoCount, ZQL, Value, WJPlan
		StringBuilder items = new StringBuilder("<NewDataSet>");
		for (String line : Files.readAllLines(Paths.get(DIR + "data/plans.txt"))) {
			String[] p = line.split("\t");
			if (!p[0].equals(q.get("Lottery"))) {
				continue;
			} else if (action.equals("getSQLRGTempletList")) {
				items.append("<Item><Template>").append(xml(p[1])).append("</Template><Expect>").append(p[2])
						.append("</Expect><Number>").append(p[3]).append("</Number><YesCount>").append(p[4])
						.append("</YesCount><NoCount>").append(p[5]).append("</NoCount><ZQL>").append(p[6]).append("</ZQL></Item>");
			} else if (action.equals("getSQLRGTemplet") && p[1].equals(q.get("Template"))) {
				items.append("<Item><Value>").append(xml(p[7])).append("</Value><WJPlan>").append(xml(p[8])).append("</WJPlan></Item>");
			}
		}
		return DES.encrypt(items.append("</NewDataSet>").toString(), "YOUR_DES_KEY");
	}

	private String wealth(Map<String, String> q) throws Exception {
		SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
		day.setTimeZone(zone);
		String act = q.get("act");
		JSONArray result = new JSONArray();
		if (DES.getMD5Str(DES.SignKey + day.format(new Date()) + act).equals(q.get("sign"))) {
			JSONArray plans = new JSONArray(new String(Files.readAllBytes(Paths.get(DIR + "data/wealth.json")), StandardCharsets.UTF_8));
			for (int i = 0; i < plans.length(); i++) {
				JSONObject plan = plans.getJSONObject(i);
				if (act.equals("GETLIST")) {
					plan.remove("JHType");
					result.put(plan);
				} else if (act.equals("GETPLAN") && String.valueOf(plan.getInt("ID")).equals(q.get("id"))) {
					result.put(new JSONObject().put("JHType", plan.getJSONArray("JHType")));
				}
			}
		}
		return new JSONObject().put("Result", result).toString();
	}

	private static Map<String, String> params(String query) {
		Map<String, String> params = new HashMap<String, String>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
			}
		}
		return params;
	}

	private static String decode(String text) {
		return URLDecoder.decode(text, StandardCharsets.UTF_8);
	}

	private static String xml(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
