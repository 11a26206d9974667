/*
 * Stand-in for the app's backend (the tracker service behind http://<host>:8080/tc/...), which can't be had: a small
 * working replacement on the JDK's HttpServer, bound to 127.0.0.1. It keeps accounts, devices, positions, fences,
 * sub-accounts, favourites, feedback, push ids and messages in memory while it runs; what an operator publishes
 * (agreement text, articles, newest version, battery hours) comes from stubs/server/data.json, read relative to the
 * working directory.
 *
 * App endpoints:
 *   POST /tc/JsonRequest   {"sService":..,"iType":0,"oForm":{..}} -> {"sService":..,"iCode":1,"sMsg":"","sExp":"","oForm":{"MSG":..}}
 *   POST /tc/addMember     multipart (UNAME, PWORD, NAME, MOBILE, VERIFICATION_CODE, avatar file) -> {"MSG":..,"MNO":..}
 *   POST /tc/setMember     multipart (MNO, EMAIL, MNAME, ADS, SEX, TNAME, [MOBILE, VCode], [hasPhoto], file) -> {"MSG":..}
 *   GET  /img/<name>       an avatar uploaded here, or the PNG of an article image named in data.json
 *   GET  /download/<apk>   the newest package named in data.json
 * Operator/device calls (GET query or POST form parameters; JSON answers with MSG "1" or an error text):
 *   /op/report  sn=<serial>, lon, lat, moving=1|0 (default 1), time=yyyy-MM-dd HH:mm:ss (default now),
 *               battery=0..100 (optional). Stands in for a tracker: every position the server answers comes from
 *               these reports. An unknown serial becomes a new, unbound device.
 *   /op/push    mno=<member number>, title, text: a message held for the member's push ids (refused while the member
 *               has switched messages off).
 *   /op/state   the accounts, devices, fences, sub-accounts, feedback, push ids and verification codes as JSON.
 * Verification codes and password reminders go to stdout ("SMS to <phone>: ...").
 * Run: java -cp <classes>:<android-all.jar> server.QdodoServer [port]   (port 8080 if none; 0 = a free one)
 */
package server;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public class QdodoServer {
	static final String DATA_FILE = "stubs/server/data.json";
	static final String STAMP = "yyyy-MM-dd HH:mm:ss.S", TIME = "yyyy-MM-dd HH:mm:ss", DAY = "yyyy-MM-dd";

	/** One reported position of a device. */
	static class Pos {
		final long t;
		final double lon, lat;
		final boolean moving;

		Pos(long t, double lon, double lat, boolean moving) {
			this.t = t; this.lon = lon; this.lat = lat; this.moving = moving;
		}
	}

	/** One pushed message and the push ids (UId/CId) it was handed to. */
	static class Msg {
		final String mno, title, txt, time;
		final Set<String> deliveredTo = new HashSet<String>();

		Msg(String mno, String title, String txt, String time) {
			this.mno = mno; this.title = title; this.txt = txt; this.time = time;
		}
	}

	private final HttpServer http;
	private final JSONObject data;
	private final Random random = new Random();
	private final List<Map<String, String>> members = new ArrayList<>(), devices = new ArrayList<>(),
			boxes = new ArrayList<>(), subs = new ArrayList<>(), feedback = new ArrayList<>(), bindings = new ArrayList<>();
	private final Map<String, List<Pos>> positions = new HashMap<>();
	private final Map<String, String> codes = new LinkedHashMap<>();
	private final Map<String, byte[]> avatars = new HashMap<>();
	private final Set<String> favourites = new HashSet<>();
	private final List<Msg> messages = new ArrayList<>();
	private int nextMno = 10001, nextUid = 1001, nextPid = 1, nextSid = 1, nextImage = 1;

	private QdodoServer(int port) throws Exception {
		data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public static QdodoServer start(int port) {
		try {
			return new QdodoServer(port);
		} catch (Exception e) {
			throw new IllegalStateException("QdodoServer could not start on port " + port, e);
		}
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public static void main(String[] args) {
		QdodoServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("QdodoServer listening on http://127.0.0.1:" + server.getPort());
	}

	// ------------------------------------------------------------------ HTTP

	private synchronized void handle(HttpExchange x) {
		try {
			String path = x.getRequestURI().getPath();
			byte[] body = x.getRequestBody().readAllBytes();
			String base = "http://" + x.getRequestHeaders().getFirst("Host");
			if (path.equals("/tc/JsonRequest")) {
				reply(x, 200, "application/json;charset=UTF-8", exchange(new String(body, StandardCharsets.UTF_8), base));
			} else if (path.equals("/tc/addMember") || path.equals("/tc/setMember")) {
				Map<String, String> fields = new HashMap<>();
				Map<String, byte[]> files = new HashMap<>();
				multipart(x.getRequestHeaders().getFirst("Content-Type"), body, fields, files);
				JSONObject r = path.equals("/tc/addMember") ? addMember(fields, files, base) : setMember(fields, files, base);
				reply(x, 200, "application/json;charset=UTF-8", r.toString());
			} else if (path.startsWith("/img/")) {
				String name = path.substring(5);
				byte[] image = avatars.containsKey(name) ? avatars.get(name) : article("image", name) != null ? png(name) : null;
				reply(x, image != null ? 200 : 404, name.endsWith(".png") ? "image/png" : "image/jpeg", image);
			} else if (path.startsWith("/download/") && path.substring(10).equals(newest().getString("apk"))) {
				reply(x, 200, "application/vnd.android.package-archive", "qdodo versionCode " + newest().getString("version"));
			} else if (path.startsWith("/op/")) {
				Map<String, String> p = params(x.getRequestURI().getRawQuery());
				p.putAll(params(new String(body, StandardCharsets.UTF_8)));
				JSONObject r = path.equals("/op/report") ? report(p) : path.equals("/op/push") ? push(p)
						: path.equals("/op/state") ? state() : null;
				reply(x, r == null ? 404 : r.has("MSG") && !r.getString("MSG").equals("1") ? 400 : 200,
						"application/json;charset=UTF-8", r == null ? "{\"MSG\":\"no such call\"}" : r.toString(1));
			} else {
				reply(x, 404, "text/plain", "not found");
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				reply(x, 500, "text/plain", e.toString());
			} catch (Exception ignored) {
			}
		}
	}

	private static void reply(HttpExchange x, int code, String type, Object body) throws Exception {
		byte[] bytes = body == null ? new byte[0] : body instanceof byte[] ? (byte[]) body
				: body.toString().getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		x.getResponseBody().write(bytes);
		x.close();
	}

	private static Map<String, String> params(String text) throws Exception {
		Map<String, String> map = new HashMap<>();
		if (text != null && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return map;
	}

	/** Splits a multipart/form-data body into its text fields and its (non-empty) files. */
	private static void multipart(String type, byte[] body, Map<String, String> fields, Map<String, byte[]> files) {
		Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
		if (!b.find()) {
			return;
		}
		byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, delimiter, 0);
		while (at >= 0) {
			int start = at + delimiter.length, next = indexOf(body, delimiter, start);
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (next < 0 || headEnd < 0 || headEnd > next) {
				break;
			}
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
			Matcher name = Pattern.compile("[^e]name=\"([^\"]*)\"").matcher(head);
			if (name.find()) {
				if (head.contains("filename=")) {
					if (content.length > 0) {
						files.put(name.group(1), content);
					}
				} else {
					fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
				}
			}
			at = next;
		}
	}

	private static int indexOf(byte[] in, byte[] what, int from) {
		outer: for (int i = from; i <= in.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (in[i + j] != what[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	// ------------------------------------------------------------------ /tc/JsonRequest

	private String exchange(String text, String base) throws Exception {
		JSONObject request = new JSONObject(text);
		String service = request.optString("sService");
		JSONObject f = request.optJSONObject("oForm") != null ? request.optJSONObject("oForm") : new JSONObject();
		JSONObject form = switch (service) {
			case "logTC" -> logTC(f);
			case "getVCode" -> getVCode(f);
			case "getFile" -> msg("1").put("str", data.getString("agreement"));
			case "rebackPasssword" -> rebackPassword(f);
			case "bindingUnit" -> bindingUnit(f);
			case "listUnit" -> listUnit(f);
			case "editUnit" -> editUnit(f);
			case "setUnit" -> setUnit(f);
			case "tracking" -> tracking(f);
			case "track" -> track(f);
			case "getHistory" -> getHistory(f);
			case "reSetMember" -> reSetMember(f);
			case "getBoxes" -> getBoxes(f);
			case "addBox" -> addBox(f);
			case "edittheBox" -> editBox(f);
			case "getInformation" -> getInformation(f, base);
			case "editInformation" -> editInformation(f);
			case "addFeedBack" -> addFeedback(f);
			case "upgrade" -> msg("1").put("version", newest().getString("version"))
					.put("apk_download_link", base + "/download/" + newest().getString("apk"));
			case "isopenMSGsend" -> setReceive(f);
			case "logout" -> logout(f);
			case "resetPs" -> resetPassword(f);
			case "getSUser" -> getSubUsers(f);
			case "editSUser" -> editSubUser(f);
			case "setUCid" -> setPushIds(f);
			case "getIosBaidu" -> getMessages(f);
			default -> null;
		};
		return new JSONObject().put("sService", service).put("iCode", form != null ? 1 : -1)
				.put("sMsg", form != null ? "" : "未知服务: " + service).put("sExp", "")
				.put("oForm", form != null ? form : new JSONObject()).toString();
	}

	private JSONObject logTC(JSONObject f) throws Exception {
		String name = s(f, "UNAME"), password = s(f, "PWORD"), type = s(f, "logtype");
		if (type.equals("0") || type.equals("1")) {
			// QQ / Weibo users: the account name is the platform's user id behind a 3-letter prefix (the app cuts it off)
			if (name.isEmpty()) {
				return msg("登录失败");
			}
			String account = (type.equals("0") ? "QQ_" : "WB_") + name;
			Map<String, String> member = find(members, "UNAME", account);
			if (member == null) {
				member = newMember(account, "", "", s(f, "MNAME"));
				member.put("SEX", s(f, "SEX"));
				member.put("IMAGE", s(f, "Image"));
			}
			return mainLogin(member);
		}
		Map<String, String> member = find(members, "UNAME", name);
		if (member != null && member.get("PWORD").equals(password)) {
			return mainLogin(member);
		}
		Map<String, String> sub = find(subs, "SUSER", name);
		if (sub != null && sub.get("SPWD").equals(password)) {
			Map<String, String> owner = find(members, "MNO", sub.get("MNO"));
			JSONObject row = row(owner, "ADS", "SEX").put("SUB_USER", sub.get("SUSER")).put("MEMBER_NO", sub.get("MNO"))
					.put("SUB_USER_ALIAS", sub.get("SALIAS")).put("SUB_USER_ID", sub.get("SID"));
			return msg("1").put("ISP", "0").put("DS", new JSONArray().put(row));
		}
		return msg("用户名或密码错误");
	}

	private JSONObject mainLogin(Map<String, String> member) throws Exception {
		member.put("TOKEN", Long.toHexString(random.nextLong() & Long.MAX_VALUE));
		return msg("1").put("ISP", "1").put("DS", new JSONArray().put(
				row(member, "MNO", "UNAME", "MNAME", "TNAME", "MOBILE", "EMAIL", "SEX", "ADS", "IMAGE", "TOKEN")));
	}

	private Map<String, String> newMember(String account, String password, String mobile, String nickname) {
		Map<String, String> member = rec("MNO", "" + nextMno++, "UNAME", account, "PWORD", password, "MOBILE", mobile,
				"MNAME", nickname, "RECEIVEMSG", "1");
		members.add(member);
		return member;
	}

	private JSONObject getVCode(JSONObject f) throws Exception {
		String phone = s(f, "PHONE");
		if (!phone.matches("\\d{11}")) {
			return msg("-1");
		}
		String code = String.format("%04d", random.nextInt(10000));
		codes.put(phone, code);
		System.out.println("SMS to " + phone + ": verification code " + code);
		return msg("1");
	}

	private JSONObject rebackPassword(JSONObject f) throws Exception {
		Map<String, String> member = find(members, "MOBILE", s(f, "MOBILE"));
		if (member == null || s(f, "MOBILE").isEmpty()) {
			return msg("该手机号码未注册");
		}
		System.out.println("SMS to " + member.get("MOBILE") + ": account " + member.get("UNAME") + ", password "
				+ member.get("PWORD"));
		return msg("1");
	}

	private JSONObject addMember(Map<String, String> p, Map<String, byte[]> files, String base) throws Exception {
		String name = p.getOrDefault("UNAME", ""), mobile = p.getOrDefault("MOBILE", "");
		String error = null;
		if (name.isEmpty() || p.getOrDefault("PWORD", "").isEmpty()) {
			error = "用户名和密码不能为空";
		} else if (mobile.isEmpty() || !p.getOrDefault("VERIFICATION_CODE", "").equals(codes.get(mobile))) {
			error = "验证码错误";
		} else if (find(members, "UNAME", name) != null || find(subs, "SUSER", name) != null) {
			error = "用户名已存在";
		} else if (find(members, "MOBILE", mobile) != null) {
			error = "该手机号码已注册";
		}
		if (error != null) {
			return msg(error).put("MNO", "");
		}
		codes.remove(mobile);
		Map<String, String> member = newMember(name, p.get("PWORD"), mobile, p.getOrDefault("NAME", ""));
		saveAvatar(member, files, base);
		return msg("1").put("MNO", member.get("MNO"));
	}

	private JSONObject setMember(Map<String, String> p, Map<String, byte[]> files, String base) throws Exception {
		Map<String, String> member = find(members, "MNO", p.getOrDefault("MNO", ""));
		if (member == null) {
			return msg("用户不存在");
		}
		String mobile = p.get("MOBILE");
		if (mobile != null && !mobile.equals(member.get("MOBILE"))) {
			if (!p.getOrDefault("VCode", "").equals(codes.get(mobile))) {
				return msg("验证码错误");
			}
			if (find(members, "MOBILE", mobile) != null) {
				return msg("该手机号码已注册");
			}
			codes.remove(mobile);
			member.put("MOBILE", mobile);
		}
		for (String key : new String[] { "EMAIL", "MNAME", "ADS", "SEX", "TNAME" }) {
			if (p.containsKey(key)) {
				member.put(key, p.get(key));
			}
		}
		if (!"1".equals(p.get("hasPhoto"))) {
			saveAvatar(member, files, base);
		}
		return msg("1");
	}

	private void saveAvatar(Map<String, String> member, Map<String, byte[]> files, String base) {
		if (!files.isEmpty()) {
			byte[] image = files.values().iterator().next();
			boolean png = image.length > 3 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
			String name = "avatar" + member.get("MNO") + "_" + nextImage++ + (png ? ".png" : ".jpg");
			avatars.put(name, image);
			member.put("IMAGE", base + "/img/" + name);
		}
	}

	// ------------------------------------------------------------------ devices, positions, fences

	private JSONObject bindingUnit(JSONObject f) throws Exception {
		String sn = s(f, "SN"), alias = s(f, "ALIAS"), mno = s(f, "MNO");
		if (find(members, "MNO", mno) == null) {
			return msg("用户不存在");
		} else if (sn.isEmpty() || alias.isEmpty()) {
			return msg("设备序列号和别名不能为空");
		}
		Map<String, String> device = find(devices, "SN", sn);
		if (device == null) {
			device = newDevice(sn);
		} else if (!device.get("MNO").isEmpty()) {
			return msg(device.get("MNO").equals(mno) ? "该设备已绑定" : "该设备已被其他用户绑定");
		}
		device.put("MNO", mno);
		device.put("ALIAS", alias);
		return msg("1").put("UID", device.get("UID"));
	}

	private Map<String, String> newDevice(String sn) {
		Map<String, String> device = rec("UID", "" + nextUid++, "SN", sn, "ALIAS", "", "MNO", "", "ST", "01110", "RUN", "");
		devices.add(device);
		positions.put(device.get("UID"), new ArrayList<Pos>());
		return device;
	}

	private JSONObject listUnit(JSONObject f) throws Exception {
		JSONArray ds = new JSONArray(), dse = new JSONArray();
		for (Map<String, String> device : all(devices, "MNO", s(f, "MNO"))) {
			JSONObject row = row(device, "UID", "SN", "ALIAS");
			if (s(f, "needDIFF").equals("yes")) {
				String battery = device.get("BATTERY");
				row.put("DIFF", battery != null ? battery : "没有数据").put("REMAININGTIME", battery == null ? "没有数据"
						: "" + Math.round(Integer.parseInt(battery) * data.getDouble("batteryHours") / 100));
			}
			ds.put(row);
			for (Map<String, String> box : all(boxes, "UID", device.get("UID"))) {
				dse.put(row(box, "UID", "PTYPE", "LAT", "LON", "POINT", "SIDELENGTH", "DAY", "BTIME", "ETIME")
						.put("ISOPEN", box.get("STATE")));
			}
		}
		return msg("1").put("ds", ds).put("DSE", dse);
	}

	private JSONObject editUnit(JSONObject f) throws Exception {
		Map<String, String> device = find(devices, "UID", s(f, "UID"));
		if (device == null || device.get("MNO").isEmpty()) {
			return msg("设备不存在");
		} else if (s(f, "action").equals("delete")) {
			device.put("MNO", "");
			device.put("ALIAS", "");
			device.put("RUN", "");
			boxes.removeAll(all(boxes, "UID", device.get("UID")));
		} else if (s(f, "action").equals("reset") && !s(f, "ALIAS").isEmpty()) {
			device.put("ALIAS", s(f, "ALIAS"));
		} else {
			return msg("-1");
		}
		return msg("1");
	}

	private JSONObject setUnit(JSONObject f) throws Exception {
		Map<String, String> device = find(devices, "UID", s(f, "UID"));
		if (device == null || device.get("MNO").isEmpty()) {
			return msg("设备不存在");
		} else if (!s(f, "st").matches("[01]{5}")) {
			return msg("-1");
		}
		device.put("ST", s(f, "st"));
		return msg("1");
	}

	/** Locate now (cis 1), start a run of cis steps every time seconds (cis > 1), or stop a run (cis 0). */
	private JSONObject tracking(JSONObject f) throws Exception {
		Map<String, String> device = find(devices, "UID", s(f, "UID"));
		if (device == null || device.get("MNO").isEmpty()) {
			return position(msg("-1"), device, null, 0).put("ISSEND", "0");
		}
		int steps = number(s(f, "cis")), interval = number(s(f, "time"));
		Pos last = latest(device);
		String result;
		if (steps == 0) {
			device.put("RUN", "");
			result = "1";
		} else if (running(device)) {
			result = "该设备正在查询中，请稍后再试";
		} else if (last == null) {
			result = "-1";
		} else {
			result = "1";
			device.put("MODE", s(f, "action"));
			device.put("RUN", steps > 1 ? System.currentTimeMillis() + "," + interval : "");
		}
		return position(msg(result), device, last, last == null ? 0 : parse(format(DAY, last.t)).getTime()).put("ISSEND", "1");
	}

	/** One step of a run: the newest position and the distance since the run's start; isover ends the run. */
	private JSONObject track(JSONObject f) throws Exception {
		Map<String, String> device = find(devices, "UID", s(f, "UID"));
		Pos last = device == null ? null : latest(device);
		Date start = parse(s(f, "start"));
		JSONObject r = position(msg(device == null ? "-1" : last == null ? "设备没有上报位置" : "1"), device, last,
				start != null ? start.getTime() : last != null ? last.t : 0);
		if (last == null) {
			r.put("point", "0,0");
		}
		boolean over = s(f, "isover").equals("1");
		if (device != null && !device.get("RUN").isEmpty()) {
			device.put("RUN", over ? "" : System.currentTimeMillis() + device.get("RUN").substring(device.get("RUN").indexOf(',')));
		}
		return r.put("ISOVER", over ? "1" : "0");
	}

	private JSONObject position(JSONObject r, Map<String, String> device, Pos p, long since) throws Exception {
		return r.put("point", p == null ? "" : p.lon + "," + p.lat).put("out", p == null ? "" : p.moving ? "1" : "0")
				.put("time", format(STAMP, p == null ? System.currentTimeMillis() : p.t))
				.put("TOTALMILE", p == null ? "0" : km(distance(positions.get(device.get("UID")), since, p.t)));
	}

	private boolean running(Map<String, String> device) {
		String[] run = device.get("RUN").split(",");
		return run.length == 2 && System.currentTimeMillis() - Long.parseLong(run[0]) < (number(run[1]) * 2 + 30) * 1000L;
	}

	private JSONObject getHistory(JSONObject f) throws Exception {
		Date day = parse(s(f, "time"));
		List<Pos> points = positions.getOrDefault(s(f, "UID"), new ArrayList<Pos>());
		JSONArray ds = new JSONArray();
		for (Pos p : points) {
			if (day != null && format(DAY, p.t).equals(format(DAY, day.getTime()))) {
				ds.put(new JSONObject().put("LON", "" + p.lon).put("LAT", "" + p.lat).put("OUT", p.moving ? "1" : "0")
						.put("STAMP", format(STAMP, p.t)).put("TOTALMILE", km(distance(points, day.getTime(), p.t))));
			}
		}
		return msg(day == null ? "-1" : "1").put("DS", ds);
	}

	private JSONObject reSetMember(JSONObject f) throws Exception {
		for (Map<String, String> device : all(devices, "MNO", s(f, "MNO"))) {
			device.put("RUN", "");
		}
		return msg(find(members, "MNO", s(f, "MNO")) != null ? "1" : "用户不存在");
	}

	private JSONObject getBoxes(JSONObject f) throws Exception {
		JSONArray ds = new JSONArray();
		for (Map<String, String> box : all(boxes, "UID", s(f, "UID"))) {
			if (s(f, "PTYPE").isEmpty() || box.get("PTYPE").equals(s(f, "PTYPE"))) {
				ds.put(row(box, "PID", "UID", "ALIAS", "PTYPE", "LAT", "LON", "POINT", "SIDELENGTH", "DAY", "BTIME", "ETIME",
						"STATE").put("PNO", "" + box.get("POINT").split("\\?").length));
			}
		}
		return msg(find(devices, "UID", s(f, "UID")) != null ? "1" : "设备不存在").put("DS", ds);
	}

	private JSONObject addBox(JSONObject f) throws Exception {
		Map<String, String> device = find(devices, "UID", s(f, "UID"));
		if (device == null || !device.get("MNO").equals(s(f, "MNO"))) {
			return msg("设备不存在");
		} else if (s(f, "ALIAS").isEmpty() || s(f, "DPOINT").isEmpty()) {
			return msg("请输入名称和地址");
		}
		Map<String, String> box = rec("PID", "" + nextPid++, "UID", s(f, "UID"), "STATE", "1");
		boxes.add(box);
		return saveBox(box, f);
	}

	private JSONObject editBox(JSONObject f) throws Exception {
		Map<String, String> box = find(boxes, "PID", s(f, "PID"));
		if (box == null || !box.get("UID").equals(s(f, "UID"))) {
			return msg("-1");
		}
		switch (s(f, "action")) {
			case "open": box.put("STATE", "1"); return msg("1");
			case "close": box.put("STATE", "0"); return msg("1");
			case "delete": boxes.remove(box); return msg("1");
			case "edit": return s(f, "ALIAS").isEmpty() ? msg("请输入名称") : saveBox(box, f);
			default: return msg("-1");
		}
	}

	private JSONObject saveBox(Map<String, String> box, JSONObject f) throws Exception {
		for (String key : new String[] { "ALIAS", "PTYPE", "LAT", "LON", "SIDELENGTH", "DAY", "BTIME", "ETIME", "STATE" }) {
			if (!s(f, key).isEmpty() || !box.containsKey(key)) {
				box.put(key, s(f, key));
			}
		}
		box.put("POINT", s(f, "DPOINT").isEmpty() ? box.getOrDefault("POINT", "") : s(f, "DPOINT"));
		return msg("1");
	}

	/** Operator/device call: one position report of a tracker. */
	private JSONObject report(Map<String, String> p) throws Exception {
		Map<String, String> device = find(devices, "SN", p.getOrDefault("sn", ""));
		if (device == null && !p.getOrDefault("sn", "").isEmpty()) {
			device = newDevice(p.get("sn"));
		}
		Date time = p.containsKey("time") ? parse(p.get("time")) : new Date();
		if (device == null || time == null || !p.getOrDefault("lon", "").matches("-?[\\d.]+")
				|| !p.getOrDefault("lat", "").matches("-?[\\d.]+")) {
			return msg("需要 sn、lon、lat，time 格式 yyyy-MM-dd HH:mm:ss");
		}
		if (p.getOrDefault("battery", "").matches("\\d{1,3}")) {
			device.put("BATTERY", "" + Math.min(100, Integer.parseInt(p.get("battery"))));
		}
		List<Pos> list = positions.get(device.get("UID"));
		Pos pos = new Pos(time.getTime(), Double.parseDouble(p.get("lon")), Double.parseDouble(p.get("lat")),
				!p.getOrDefault("moving", "1").matches("0|false|no"));
		int at = list.size();
		while (at > 0 && list.get(at - 1).t > pos.t) {
			at--;
		}
		list.add(at, pos);
		return msg("1");
	}

	private Pos latest(Map<String, String> device) {
		List<Pos> list = positions.get(device.get("UID"));
		return list.isEmpty() ? null : list.get(list.size() - 1);
	}

	private static double distance(List<Pos> list, long from, long to) {
		double metres = 0;
		Pos previous = null;
		for (Pos p : list) {
			if (p.t >= from && p.t <= to) {
				metres += previous == null ? 0
						: AMapUtils.calculateLineDistance(new LatLng(previous.lat, previous.lon), new LatLng(p.lat, p.lon));
				previous = p;
			}
		}
		return metres;
	}

	// ------------------------------------------------------------------ articles, favourites, account settings

	private JSONObject getInformation(JSONObject f, String base) throws Exception {
		JSONArray ds = new JSONArray(), articles = data.getJSONArray("articles");
		for (int i = 0; i < articles.length(); i++) {
			JSONObject a = articles.getJSONObject(i);
			ds.put(new JSONObject().put("INFORMATION_ID", a.optString("id")).put("TITLE", a.optString("title"))
					.put("LOGOTEXT", a.optString("summary")).put("INFO_TEXT", a.optString("body"))
					.put("LOGO_URL", base + "/img/" + a.optString("image")).put("REL_TIME", a.optString("time"))
					.put("CRE_TIME", a.optString("time")).put("STATUS", "1")
					.put("COLLECTION", favourites.contains(s(f, "MNO") + "/" + a.optString("id")) ? "1" : "0"));
		}
		return msg("1").put("ds", ds);
	}

	private JSONObject editInformation(JSONObject f) throws Exception {
		String mno = s(f, "MNO"), id = s(f, "INFORMATION_ID"), action = s(f, "action"), key = mno + "/" + id;
		String result;
		if (find(members, "MNO", mno) == null) {
			result = "用户不存在";
		} else if (action.equals("add")) {
			result = article("id", id) == null ? "资讯不存在" : favourites.add(key) ? "1" : "已经收藏过了";
		} else if (action.equals("delete")) {
			result = favourites.remove(key) ? "1" : "该资讯未收藏";
		} else if (action.equals("deleteall")) {
			favourites.removeIf(k -> k.startsWith(mno + "/"));
			result = "1";
		} else {
			result = "-1";
		}
		return msg(result).put("INFORMATION_ID", id).put("action", action).put("ACTION", action);
	}

	private JSONObject article(String key, String value) throws Exception {
		JSONArray articles = data.getJSONArray("articles");
		for (int i = 0; i < articles.length(); i++) {
			if (articles.getJSONObject(i).optString(key).equals(value)) {
				return articles.getJSONObject(i);
			}
		}
		return null;
	}

	private JSONObject newest() throws Exception {
		return data.getJSONObject("newest");
	}

	private JSONObject addFeedback(JSONObject f) throws Exception {
		if (find(members, "MNO", s(f, "MNO")) == null || s(f, "FTEXT").trim().isEmpty()) {
			return msg("-1");
		}
		feedback.add(rec("MNO", s(f, "MNO"), "FTEXT", s(f, "FTEXT")));
		return msg("1");
	}

	private JSONObject setReceive(JSONObject f) throws Exception {
		Map<String, String> member = find(members, "MNO", s(f, "MNO"));
		if (member == null || member.getOrDefault("MOBILE", "").isEmpty() || !s(f, "RECEIVEMSG").matches("[12]")) {
			return msg("-1");
		}
		member.put("RECEIVEMSG", s(f, "RECEIVEMSG"));
		return msg("1");
	}

	private JSONObject logout(JSONObject f) throws Exception {
		Map<String, String> member = find(members, "MNO", s(f, "MNO"));
		if (member == null) {
			return msg("用户不存在");
		}
		if (!s(f, "isp").equals("0")) {
			member.put("TOKEN", "");
		}
		return msg("1");
	}

	private JSONObject resetPassword(JSONObject f) throws Exception {
		Map<String, String> member = find(members, "MNO", s(f, "MNO"));
		if (member == null) {
			return msg("用户不存在");
		} else if (!member.get("PWORD").equals(s(f, "ops"))) {
			return msg("原密码错误");
		} else if (s(f, "nps").length() < 6) {
			return msg("新密码的长度要大于6位");
		}
		member.put("PWORD", s(f, "nps"));
		return msg("1");
	}

	private JSONObject getSubUsers(JSONObject f) throws Exception {
		JSONArray ds = new JSONArray();
		for (Map<String, String> sub : all(subs, "MNO", s(f, "MNO"))) {
			ds.put(row(sub, "SID", "SALIAS", "SUSER", "SPWD", "userId", "ChannelId").put("mno", sub.get("MNO")));
		}
		return msg("1").put("ds", ds);
	}

	private JSONObject editSubUser(JSONObject f) throws Exception {
		String mno = s(f, "MNO"), action = s(f, "action"), account = s(f, "SUSER");
		Map<String, String> sub = find(subs, "SID", s(f, "SID"));
		if (find(members, "MNO", mno) == null) {
			return msg("用户不存在");
		} else if (!action.equals("add") && (sub == null || !sub.get("MNO").equals(mno))) {
			return msg("副账号不存在");
		} else if (action.equals("delete")) {
			subs.remove(sub);
			return msg("1");
		} else if (!action.equals("add") && !action.equals("edit")) {
			return msg("-1");
		} else if (s(f, "SALIAS").isEmpty() || account.isEmpty() || s(f, "SPWD").length() < 6) {
			return msg("别名、账号和密码不能为空，密码至少6位");
		} else if (action.equals("add") && all(subs, "MNO", mno).size() >= 5) {
			return msg("最多只能添加5个副账号");
		}
		Map<String, String> same = find(subs, "SUSER", account);
		if (find(members, "UNAME", account) != null || same != null && same != sub) {
			return msg("该账号已存在");
		}
		if (action.equals("add")) {
			sub = rec("SID", "" + nextSid++, "MNO", mno, "userId", "", "ChannelId", "");
			subs.add(sub);
		}
		sub.put("SALIAS", s(f, "SALIAS"));
		sub.put("SUSER", account);
		sub.put("SPWD", s(f, "SPWD"));
		return msg("1");
	}

	// ------------------------------------------------------------------ push ids and messages

	private JSONObject setPushIds(JSONObject f) throws Exception {
		String mno = s(f, "MNO"), userId = s(f, "UId"), channelId = s(f, "CId");
		Map<String, String> sub = s(f, "isp").equals("0") ? find(subs, "SID", mno) : null;
		String owner = sub != null ? sub.get("MNO") : find(members, "MNO", mno) != null ? mno : null;
		if (owner == null) {
			return msg("用户不存在");
		} else if (userId.isEmpty()) {
			return msg("-1");
		}
		if (sub != null) {
			sub.put("userId", userId);
			sub.put("ChannelId", channelId);
		}
		bindings.removeIf(b -> b.get("UId").equals(userId) && b.get("CId").equals(channelId));
		bindings.add(rec("MNO", owner, "UId", userId, "CId", channelId));
		return msg("1");
	}

	/** The messages held for the member(s) bound to these push ids, each handed to a pair of ids once. */
	private JSONObject getMessages(JSONObject f) throws Exception {
		String ids = s(f, "UserId") + "/" + s(f, "ChannelId");
		Set<String> owners = new HashSet<>();
		for (Map<String, String> b : bindings) {
			if ((b.get("UId") + "/" + b.get("CId")).equals(ids)) {
				owners.add(b.get("MNO"));
			}
		}
		JSONArray ds = new JSONArray();
		for (Msg m : messages) {
			if (owners.contains(m.mno) && m.deliveredTo.add(ids)) {
				ds.put(new JSONObject().put("CTIME", m.time).put("CONTEXT",
						new JSONObject().put("MNO", m.mno).put("title", m.title).put("txt", m.txt).toString()));
			}
		}
		return msg("1").put("ds", ds);
	}

	/** Operator call standing in for the push console. */
	private JSONObject push(Map<String, String> p) throws Exception {
		Map<String, String> member = find(members, "MNO", p.getOrDefault("mno", ""));
		if (member == null || p.getOrDefault("title", "").isEmpty()) {
			return msg("需要 mno 指明的用户和 title");
		} else if (member.get("RECEIVEMSG").equals("2")) {
			return msg("该用户已关闭消息接收");
		}
		messages.add(new Msg(member.get("MNO"), p.get("title"), p.getOrDefault("text", ""), format(TIME, System.currentTimeMillis())));
		return msg("1");
	}

	private JSONObject state() throws Exception {
		return new JSONObject().put("members", new JSONArray(members)).put("devices", new JSONArray(devices))
				.put("fences", new JSONArray(boxes)).put("subAccounts", new JSONArray(subs))
				.put("feedback", new JSONArray(feedback)).put("pushIds", new JSONArray(bindings)).put("codes", new JSONObject(codes));
	}

	// ------------------------------------------------------------------ small helpers

	private static String s(JSONObject f, String key) {
		Object value = f.opt(key);
		return value == null || value == JSONObject.NULL ? "" : value.toString();
	}

	private static JSONObject msg(String msg) throws Exception {
		return new JSONObject().put("MSG", msg);
	}

	private static Map<String, String> rec(String... keyValues) {
		Map<String, String> rec = new LinkedHashMap<>();
		for (int i = 0; i < keyValues.length; i += 2) {
			rec.put(keyValues[i], keyValues[i + 1]);
		}
		return rec;
	}

	private static JSONObject row(Map<String, String> rec, String... keys) throws Exception {
		JSONObject row = new JSONObject();
		for (String key : keys) {
			row.put(key, rec.getOrDefault(key, ""));
		}
		return row;
	}

	private static Map<String, String> find(List<Map<String, String>> list, String key, String value) {
		List<Map<String, String>> found = all(list, key, value);
		return found.isEmpty() ? null : found.get(0);
	}

	private static List<Map<String, String>> all(List<Map<String, String>> list, String key, String value) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> rec : list) {
			if (value != null && value.equals(rec.get(key))) {
				found.add(rec);
			}
		}
		return found;
	}

	private static int number(String text) {
		return text.matches("\\d{1,9}") ? Integer.parseInt(text) : 0;
	}

	private static String km(double metres) {
		return String.format(Locale.US, "%.2f", metres / 1000);
	}

	private static String format(String pattern, long time) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
	}

	/** Reads a time as the app or an operator writes it: yyyy-MM-dd HH:mm:ss[.S], or yyyy-M-d. */
	private static Date parse(String text) {
		for (String pattern : new String[] { STAMP, TIME, "yyyy-M-d" }) {
			try {
				SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
				f.setLenient(false);
				return f.parse(text);
			} catch (Exception e) {
				// try the next form
			}
		}
		return null;
	}

	/** A small solid PNG whose colour comes from the name. */
	private static byte[] png(String name) throws Exception {
		BufferedImage image = new BufferedImage(96, 72, BufferedImage.TYPE_INT_RGB);
		int[] pixels = new int[96 * 72];
		Arrays.fill(pixels, name.hashCode() & 0x7f7f7f | 0x404040);
		image.setRGB(0, 0, 96, 72, pixels, 0, 96);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
