/*
 * JkezServer: a stand-in for the "jkezapp" server of 健康e族, which can't be had.
 *
 * A small working replacement, JDK 17 only: `java stubs/server/JkezServer.java [dataDir]`
 * (dataDir defaults to target/jkezserver under the current directory; -Dport=NNNN overrides port 80,
 * -Dbind=ADDRESS binds one address instead of all).
 *
 * It answers form POSTs to /jkezapp/<name> in the XML that the client's RequestParams/XmlRecordParser read:
 * <root><success>CODE</success><record><field>..</field>..</record>..</root>, or simple tags beside the code.
 * It keeps, in memory and in <dataDir>/state.bin (so a restart keeps them):
 *   - users (registered with a verify code, or by a partner), their profile and head image;
 *   - each user's readings per type, returned paged and newest first (findPageList) or by month (findMonthList);
 *   - each user's health (warning) settings, the feedback, phone/client reports, online times, news read counts.
 * Verify codes (6 digits, valid -Dcode.ttl seconds, default 600) can't be sent by SMS: each is printed to stdout and
 * appended as "<mobile> <code>" to <dataDir>/codes.log.
 * Health news comes from news.txt beside this file; each article has a placeholder picture of its own colour,
 * served as /jkezapp/news/<id>.png, in the list's imgUrl and atop the article's body. The current app version comes
 * from <dataDir>/version.txt (first line the version, further lines the description) or -Dversion; without either
 * there is no newer version.
 * It also answers the partner registration POST /api/PublicApi/Register with the JSON that EcgJsonUserData reads;
 * the partner UserID of a mobile is the same id as its jkezapp user id. The ECG analysis POST
 * /api/PublicApi/EcgAnalysis answers only the heart rate, counted from the posted recording.
 * checkAppkey always refuses (600): the partner appkey is a licence check and stays in force.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class JkezServer {
	static final String OK = "200", FAIL = "600";
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final Pattern LOOSE_TIME = Pattern.compile(
			"(\\d{4})\\D(\\d{1,2})\\D(\\d{1,2})(?:\\D+(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?)?(?:\\.\\d*)?");
	static final SecureRandom RANDOM = new SecureRandom();
	static final Object LOCK = new Object();

	/** Fields the login record carries (healthset/LoginRequest, LoginInfoStore). */
	static final String[] USER_FIELDS = { "id", "mo", "psd", "name", "mailbox", "tel", "sex", "height", "age",
			"headNewImg", "blood", "birthday", "address", "liveaddress", "idCard" };
	/** Fields upuserinfo may change (user/UserInfoUploader, UserSetting, ChangePwd). */
	static final Set<String> EDITABLE = Set.of("name", "sex", "blood", "height", "birthday", "address", "liveaddress",
			"mailbox", "tel", "age", "idCard", "psd");
	/** Health settings with the defaults of HealthSetStore.loadLocalSettings (null: no default). */
	static final String[][] SETTINGS = { { "doctortel", null }, { "familytel", null }, { "friendtel", null },
			{ "bpuploadsw", "1" }, { "messagesw", "1" }, { "maxpcp", "139" }, { "minpcp", "90" }, { "maxpdp", "89" },
			{ "minpdp", "60" }, { "morningMaxBds", "6.1" }, { "morningMinBds", "3.9" }, { "pbgMaxBds", "8.0" },
			{ "pbgMinBds", "4.4" }, { "acMaxBds", "6.1" }, { "acMinBds", "4.4" }, { "qnMaxBds", "8.0" },
			{ "qnMinBds", "4.4" }, { "maxWeight", "70.0" }, { "minWeight", "40.0" }, { "fatMax", "28" },
			{ "fatMin", "23" }, { "moiMax", "52" }, { "moiMin", "49" }, { "vFatMax", "9" }, { "vFatMin", "1" },
			{ "maxTc", "5.2" }, { "minTc", "3.0" }, { "maxHdl", "5.2" }, { "minHdl", "3.0" }, { "maxLdl", "5.2" },
			{ "minLdl", "3.0" }, { "maxTg", "5.2" }, { "minTg", "3.0" }, { "maxUa", "0.42" }, { "minUa", "0.2" },
			{ "etgw", "37.5" }, { "etg", "36.5" }, { "sgtel1", null }, { "sgtel2", null }, { "sgtel3", null },
			{ "sossw", "1" }, { "positionsw", "1" }, { "sguploadsw", "1" }, { "intervaltime", "60" },
			{ "maxbmp", "160" }, { "minbmp", "40" }, { "maxBloodoxygen", "99" }, { "minBloodoxygen", "94" },
			{ "maxPulserate", "90" }, { "minPulserate", "40" } };
	/**
	 * Reading types (the "type" of findPageList/findMonthList) and the fields their callers read besides id and
	 * createTime: 1 blood pressure, 2 blood sugar, 3 weight (uploadelsdata type=1), 4 body fat (uploadelsdata
	 * type=2), 5 uric acid, 6 cholesterol, 8 temperature, 11 ECG, 12 SpO2.
	 */
	static final Map<String, String[]> READ_FIELDS = Map.of(
			"1", new String[] { "pm", "pcp", "pdp" },
			"2", new String[] { "bds", "mensType" },
			"3", new String[] { "weight", "height" },
			"4", new String[] { "weight", "height", "skeleton", "fat", "muscle", "moisture", "visceralFat", "bmr",
					"weightPct", "protein", "healthScore", "physicalAge", "age", "sex" },
			"5", new String[] { "ua" },
			"6", new String[] { "tc", "tg", "hdl", "ldl", "apoplexy" },
			"8", new String[] { "etg" },
			"11", new String[] { "ecg", "ecgdsr", "pngfile" },
			"12", new String[] { "bloodOxygen", "pulseRate", "pi", "testingTime", "bloodOxygenResult" });
	/** Posted fields that name the user or the time rather than the reading. */
	static final Set<String> NOT_READING = Set.of("userid", "userId", "id", "createtime", "createTime", "dtid", "type");

	static Path dataDir;
	static Map<String, Object> state;
	static Map<String, Map<String, String>> users;      // user id -> profile (has "psd" once registered)
	static Map<String, String> ids;                      // mobile -> user id (also given to partner registrations)
	static List<Map<String, String>> readings;           // id, userId, readingType, createTime + posted fields
	static Map<String, Map<String, String>> settings;   // user id -> saved health settings
	static List<Map<String, String>> feedback;
	static Map<String, Map<String, String>> phones;     // device (imei) -> last phone info
	static Map<String, String> clients;                  // device (imei) -> client version it reported
	static Map<String, String> online;                   // user id -> last appOnLine time
	static Map<String, String> newsHits;                 // article id -> read count
	static Map<String, Long> seq;                        // counters for user and reading ids
	static List<Map<String, String>> news = new ArrayList<>();

	/** Verify codes in force, by purpose + mobile, and when codes were sent. Not persisted: they expire anyway. */
	static final Map<String, String[]> codes = new HashMap<>();
	static final Map<String, List<Long>> codeSends = new HashMap<>();

	public static void main(String[] args) throws Exception {
		dataDir = Paths.get(args.length > 0 ? args[0] : "target/jkezserver").toAbsolutePath();
		Files.createDirectories(dataDir.resolve("files"));
		load();
		loadNews();
		int port = Integer.getInteger("port", 80);
		String bind = System.getProperty("bind");
		HttpServer server = HttpServer.create(
				bind == null ? new InetSocketAddress(port) : new InetSocketAddress(bind, port), 0);
		server.createContext("/", JkezServer::handle);
		server.setExecutor(Executors.newFixedThreadPool(4));
		server.start();
		System.out.println("JkezServer listening on " + port);
		System.out.flush();
	}

	// ---------------------------------------------------------------- HTTP

	static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = ex.getRequestBody().readAllBytes();
			Map<String, String> p = new LinkedHashMap<>();
			parseForm(ex.getRequestURI().getRawQuery(), p);
			String contentType = ex.getRequestHeaders().getFirst("Content-Type");
			boolean multipart = contentType != null && contentType.toLowerCase().startsWith("multipart/form-data");
			byte[] file = multipart ? filePart(contentType, body) : null;
			if (!multipart) parseForm(new String(body, StandardCharsets.UTF_8), p);
			String host = ex.getRequestHeaders().getFirst("Host");
			host = host != null ? host : "localhost:" + ex.getLocalAddress().getPort();
			String name = path.startsWith("/jkezapp/") ? path.substring("/jkezapp/".length()) : null;
			if (name != null && name.contains("/")) {
				serveFile(ex, name);
				return;
			}
			String type = "text/xml; charset=UTF-8", answer = null, logged = null;
			synchronized (LOCK) {
				if (path.equals("/api/PublicApi/Register")) {
					type = "application/json; charset=UTF-8";
					answer = logged = partnerRegister(p);
				} else if (path.equals("/api/PublicApi/EcgAnalysis")) {
					type = "application/json; charset=UTF-8";
					answer = logged = ecgAnalysis(file);
				} else if (name != null) {
					Reply reply = dispatch(name, p, file, host);
					answer = reply == null ? null : reply.toXml();
					logged = reply == null ? null : reply.code;
				}
				if (answer != null) save();
			}
			log(ex, answer == null ? "404" : logged);
			if (answer == null) {
				send(ex, 404, "text/plain", "no such endpoint\n".getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, type, answer.getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", ("error: " + e + "\n").getBytes(StandardCharsets.UTF_8));
		}
	}

	static Reply dispatch(String name, Map<String, String> p, byte[] file, String host) throws IOException {
		return switch (name) {
		case "getSystemTime" -> new Reply(OK).simple("systemTime", String.valueOf(System.currentTimeMillis()));
		case "verifyCode" -> sendCode("register", p);
		case "resetPassCode" -> sendCode("reset", p);
		case "register" -> register(p);
		case "coUserRegister" -> coUserRegister(p);
		case "login" -> login(p);
		case "resetPass" -> resetPass(p);
		case "upuserinfo" -> file != null ? uploadHead(p, file) : updateUser(p);
		// the partner appkey is a licence check that stays in force: always refused
		case "checkAppkey" -> new Reply(FAIL);
		case "uploadPhoneInfo", "uploadPhoneForSdk" -> phoneInfo(name, p);
		case "client" -> clientVersion(p);
		case "vsUpd" -> versionUpdate(p, host);
		case "appOnLine" -> appOnLine(p);
		case "uploadfeedback" -> uploadFeedback(p);
		case "findHealthSet" -> findHealthSet(p);
		case "saveHealthSet" -> saveHealthSet(p);
		case "findMsgListV2" -> newsList(p, host);
		case "findMsgContentV2" -> newsContent(p, host);
		case "uploadbpdate" -> upload(p, "1", "bpData");
		case "uploadbdsdata" -> p.containsKey("bdsId") ? changeMealType(p) : upload(p, "2", "bdsData");
		case "uploadelsdata" -> upload(p, "2".equals(p.get("type")) ? "4" : "3", "esData");
		case "uploadUaData" -> upload(p, "5", "uaData");
		case "uploadTcData" -> upload(p, "6", "tcData");
		case "uploadEtgData" -> upload(p, "8", "etgData");
		case "uploadBloodoxygenData" -> upload(p, "12", "bloodoxygenData");
		case "uploadEcgData" -> file != null ? ecgPicture(p, file) : upload(p, "11", "ecgData");
		case "findPageList" -> findPageList(p);
		case "findMonthList" -> findMonthList(p);
		default -> null;
		};
	}

	/** GET /jkezapp/<dir>/<file>: head images, ECG pictures, news pictures and update packages kept under <dataDir>/files. */
	static void serveFile(HttpExchange ex, String name) throws IOException {
		String[] parts = name.split("/");
		Path f = null;
		if (parts.length == 2 && Set.of("head", "ecg", "download", "news").contains(parts[0])
				&& parts[1].matches("[A-Za-z0-9._-]+") && !parts[1].startsWith(".")) {
			f = dataDir.resolve("files").resolve(parts[0]).resolve(parts[1]);
		}
		boolean found = f != null && Files.isRegularFile(f);
		log(ex, found ? "file" : "404");
		String type = name.endsWith(".png") ? "image/png"
				: name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
		send(ex, found ? 200 : 404, found ? type : "text/plain",
				found ? Files.readAllBytes(f) : "not found\n".getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	static void log(HttpExchange ex, String result) {
		System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + result);
		System.out.flush();
	}

	/** Form fields; values the client appends without encoding are kept as they are. */
	static void parseForm(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(decode(key), decode(value));
		}
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	/** The bytes of the file part of a multipart/form-data body (utils/UploadTask sends one part, uploadImage). */
	static byte[] filePart(String contentType, byte[] body) {
		int b = contentType.indexOf("boundary=");
		if (b < 0) return null;
		String boundary = contentType.substring(b + "boundary=".length()).split(";")[0].trim().replace("\"", "");
		String text = new String(body, StandardCharsets.ISO_8859_1); // one char a byte, so indexes match
		int head = text.indexOf("filename=");
		int start = head < 0 ? -1 : text.indexOf("\r\n\r\n", head);
		int end = start < 0 ? -1 : text.indexOf("\r\n--" + boundary, start);
		return end < 0 ? null : Arrays.copyOfRange(body, start + 4, end);
	}

	/** One XML reply: the code in <success>, then records and simple tags. */
	static final class Reply {
		final String code;
		final StringBuilder body = new StringBuilder();
		/** The code is in a data record instead (the ECG picture reply): no top-level success element. */
		boolean codeInData;

		Reply(String code) {
			this.code = code;
		}

		/** A record element holding the named fields that have a value. */
		Reply record(String tag, Map<String, String> values, String... fields) {
			body.append('<').append(tag).append('>');
			for (String f : fields) {
				String v = values.get(f);
				if (v != null && !v.isEmpty()) {
					body.append('<').append(f).append('>').append(xml(v)).append("</").append(f).append('>');
				}
			}
			body.append("</").append(tag).append('>');
			return this;
		}

		Reply simple(String tag, String value) {
			if (value != null && !value.isEmpty()) {
				body.append('<').append(tag).append('>').append(xml(value)).append("</").append(tag).append('>');
			}
			return this;
		}

		String toXml() {
			String success = "<success>" + code + "</success>";
			success = codeInData ? "<data>" + success + "</data>" : success;
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>" + success + body + "</root>";
		}
	}

	static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&apos;");
	}

	// ---------------------------------------------------------------- accounts

	/** verifyCode (purpose "register") and resetPassCode ("reset"): mo, t (server time), p = MD5(t+mo+salt). */
	static Reply sendCode(String purpose, Map<String, String> p) throws IOException {
		String mo = p.get("mo"), t = p.get("t"), sign = p.get("p");
		if (mo == null || !mo.matches("\\d{11}")) return new Reply("610");
		Long time = toMillis(t); // the server time the client fetched just before
		if (time == null || Math.abs(System.currentTimeMillis() - time) > 600_000) return new Reply("611");
		String salt = System.getProperty("sign.salt", "SIGN_SALT_PLACEHOLDER");
		if (sign == null || !sign.equalsIgnoreCase(md5(t + mo + salt))) return new Reply("610");
		boolean registered = userByMobile(mo) != null;
		if (purpose.equals("register") == registered) return new Reply("601"); // 用户已注册 / 用户未注册
		String key = purpose + ":" + mo;
		long now = System.currentTimeMillis();
		List<Long> sent = codeSends.computeIfAbsent(key, k -> new ArrayList<>());
		sent.removeIf(s -> now - s > 24 * 3600 * 1000L);
		if (!sent.isEmpty() && now - sent.get(sent.size() - 1) < Long.getLong("code.interval", 60) * 1000) {
			return new Reply("604"); // 发送过于频繁
		}
		if (sent.size() >= 3) return new Reply("602"); // 已发送3次验证码
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		codes.put(key, new String[] { code, String.valueOf(now + Long.getLong("code.ttl", 600) * 1000) });
		sent.add(now);
		System.out.println("verify code (" + purpose + ") for " + mo + ": " + code);
		Files.writeString(dataDir.resolve("codes.log"), mo + " " + code + "\n", StandardCharsets.UTF_8,
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		return new Reply(OK);
	}

	/** Checks and uses up a verify code: null if good, else 601 (wrong or none) or 602 (expired). */
	static String checkCode(String purpose, String mo, String code) {
		String[] issued = codes.get(purpose + ":" + mo);
		if (issued == null || code == null || !issued[0].equals(code.trim())) return "601";
		codes.remove(purpose + ":" + mo);
		return System.currentTimeMillis() > Long.parseLong(issued[1]) ? "602" : null;
	}

	/** register: mo, psd (MD5 upper case, stored as sent), code; 601 wrong code, 602 code expired, 600 failed. */
	static Reply register(Map<String, String> p) {
		String mo = p.get("mo"), psd = p.get("psd");
		String bad = checkCode("register", mo, p.get("code"));
		if (bad != null) return new Reply(bad);
		if (blank(psd) || userByMobile(mo) != null) return new Reply(FAIL);
		Map<String, String> u = newUser(mo, psd);
		u.put("imei", p.get("imei"));
		u.put("imsi", p.get("imsi"));
		return new Reply(OK);
	}

	/**
	 * coUserRegister (partner SDK): mo, psd, userName, sex, coMark, sign = MD5(vs+imei+mo+imsi+coMark);
	 * 200 registered, 201 already there, 601 unknown partner, 602 bad sign.
	 */
	static Reply coUserRegister(Map<String, String> p) {
		String mo = p.get("mo"), psd = p.get("psd"), coMark = p.get("coMark");
		List<String> partners = Arrays.asList(System.getProperty("partners", "fmdanyst").split(","));
		if (coMark == null || !partners.contains(coMark)) return new Reply("601"); // 合作方不存在
		String sign = md5(p.getOrDefault("vs", "") + p.getOrDefault("imei", "") + mo + p.getOrDefault("imsi", "")
				+ coMark);
		if (!sign.equalsIgnoreCase(p.get("sign"))) return new Reply("602"); // 密钥错误
		if (blank(mo) || blank(psd)) return new Reply(FAIL);
		if (userByMobile(mo) != null) return new Reply("201");
		Map<String, String> u = newUser(mo, psd);
		u.put("name", p.get("userName"));
		u.put("sex", p.get("sex"));
		u.put("coMark", coMark);
		return new Reply(OK);
	}

	/** login: mo, psd; 200 with the userinfo record, 601 no such user, 602 wrong password, 600 missing fields. */
	static Reply login(Map<String, String> p) {
		String mo = p.get("mo"), psd = p.get("psd");
		if (blank(mo) || blank(psd)) return new Reply(FAIL);
		Map<String, String> u = userByMobile(mo);
		if (u == null) return new Reply("601");
		if (!psd.equalsIgnoreCase(u.get("psd"))) return new Reply("602");
		u.put("lastLogin", now());
		u.put("loginType", p.get("loginType"));
		return new Reply(OK).record("userinfo", u, USER_FIELDS);
	}

	/** resetPass: mo, code; the password becomes 123456, as ForgetPwd tells the user. */
	static Reply resetPass(Map<String, String> p) {
		String mo = p.get("mo");
		String bad = checkCode("reset", mo, p.get("code"));
		if (bad != null) return new Reply(bad);
		Map<String, String> u = userByMobile(mo);
		if (u == null) return new Reply("601");
		u.put("psd", md5("123456"));
		return new Reply(OK);
	}

	/** upuserinfo: id (the user id; a mobile is taken too) and any of EDITABLE. */
	static Reply updateUser(Map<String, String> p) {
		Map<String, String> u = userById(p.get("id"));
		if (u == null) return new Reply(FAIL);
		boolean changed = false;
		for (Map.Entry<String, String> e : p.entrySet()) {
			if (EDITABLE.contains(e.getKey()) && !(e.getKey().equals("psd") && blank(e.getValue()))) {
				u.put(e.getKey(), e.getValue());
				changed = true;
			}
		}
		return new Reply(changed ? OK : FAIL);
	}

	/** upuserinfo?id=.. with a multipart file (user/UserHead): keeps it and records its path as headNewImg. */
	static Reply uploadHead(Map<String, String> p, byte[] file) throws IOException {
		Map<String, String> u = userById(p.get("id"));
		if (u == null || file.length == 0) return new Reply(FAIL);
		String id = u.get("id");
		Path dir = Files.createDirectories(dataDir.resolve("files").resolve("head"));
		Files.write(dir.resolve(id + ".png"), file);
		u.put("headNewImg", "/head/" + id + ".png");
		return new Reply(OK).record("userinfo", u, "id", "headNewImg");
	}

	/** api/PublicApi/Register (healthset/RegisterRequest): loginName, password, vKey, vCode; JSON (EcgJsonUserData). */
	static String partnerRegister(Map<String, String> p) {
		String loginName = p.get("loginName"), vKey = p.get("vKey"), vCode = p.get("vCode");
		String orgId = p.getOrDefault("orgID", "");
		if (blank(loginName) || blank(p.get("password"))) return json(1, "缺少用户名或密码", orgId, null);
		String digest = vKey == null ? null : sha256(vKey);
		if (digest == null || vCode == null
				|| !vCode.equalsIgnoreCase(digest.substring(0, 10) + digest.substring(20, 30))) {
			return json(2, "校验码错误", orgId, null);
		}
		boolean known = ids.containsKey(loginName);
		return json(0, known ? "用户已存在" : "注册成功", orgId, idFor(loginName));
	}

	/**
	 * api/PublicApi/EcgAnalysis (ecglib EcgAnalysisApi): multipart with the .ecg recording (ecglib EcgFileWriter:
	 * "ZRQE", ints version, mode, leads, rate, samples a lead, then 16-bit samples lead after lead, big-endian).
	 * A diagnostic analysis can't be had: the JSON (EcgAnalyzeResponse) gives the heart rate counted from the first
	 * lead's R peaks (local maxima above 60% of its range, at least 0.25 s apart) and leaves the rest empty.
	 */
	static String ecgAnalysis(byte[] file) {
		java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(file == null ? new byte[0] : file);
		if (b.remaining() < 24 || b.getInt() != 0x5A525145) return "{\"ResultCode\":\"1\"}";
		b.position(16);
		int rate = b.getInt(), n = Math.min(b.getInt(), b.remaining() / 2), min = Short.MAX_VALUE, max = Short.MIN_VALUE;
		short[] x = new short[Math.max(n, 0)];
		for (int i = 0; i < x.length; i++) {
			x[i] = b.getShort();
			min = Math.min(min, x[i]);
			max = Math.max(max, x[i]);
		}
		int level = min + (max - min) * 3 / 5, first = -1, last = -1, beats = 0;
		for (int i = 1; i + 1 < x.length; i++) {
			if (max > min && x[i] >= level && x[i] >= x[i - 1] && x[i] > x[i + 1] && (last < 0 || i - last > rate / 4)) {
				first = first < 0 ? i : first;
				last = i;
				beats++;
			}
		}
		long hr = beats > 1 ? Math.round(60.0 * rate * (beats - 1) / (last - first)) : 0;
		StringBuilder json = new StringBuilder("{\"ResultCode\":\"0\",\"HeartRate\":\"" + hr + "\"");
		for (String k : "PR QRSwaveT PwaveT QT QTc PwaveAxis RwaveAxis TwaveAxis PAmpV1 PAmpNegV1 PAreaV1 SV1 SV2 RV5 RV6 PWaveTV1 PtfV1 NormalECG DGSResult".split(" ")) {
			json.append(",\"").append(k).append("\":\"\"");
		}
		return json.append('}').toString();
	}

	static String json(int code, String msg, String orgId, String userId) {
		return "{\"Msg\":\"" + msg + "\",\"OrgID\":\"" + orgId.replaceAll("[\"\\\\]", "") + "\",\"ResultCode\":" + code
				+ (userId == null ? "" : ",\"UserID\":\"" + userId + "\"") + "}";
	}

	// ---------------------------------------------------------------- device, version, presence, feedback

	static Reply phoneInfo(String name, Map<String, String> p) {
		Map<String, String> info = new LinkedHashMap<>(p);
		info.put("endpoint", name);
		info.put("time", now());
		phones.put(device(p.get("imei")), info);
		return new Reply(OK);
	}

	/** client: imei, vsNum and device details; remembers the version the device runs. */
	static Reply clientVersion(Map<String, String> p) {
		if (blank(p.get("vsNum"))) return new Reply(FAIL);
		clients.put(device(p.get("imei")), p.get("vsNum"));
		return new Reply(OK);
	}

	/**
	 * vsUpd: imei. 200 with an upVs record (vsNum, url, desc with '#' line breaks, updateType 0) when the server has a
	 * version newer than the one the device reported through /client (or reported none); otherwise 600, which both
	 * callers show as "当前已是最新版本".
	 */
	static Reply versionUpdate(Map<String, String> p, String host) throws IOException {
		String version = System.getProperty("version"), desc = System.getProperty("version.desc", "");
		Path file = dataDir.resolve("version.txt");
		if (Files.isRegularFile(file)) {
			List<String> lines = new ArrayList<>(Files.readAllLines(file, StandardCharsets.UTF_8));
			lines.removeIf(String::isBlank);
			if (!lines.isEmpty()) {
				version = lines.remove(0).trim();
				desc = String.join("#", lines);
			}
		}
		String running = clients.get(device(p.get("imei")));
		if (blank(version) || (running != null && compareVersions(version, running) <= 0)) return new Reply(FAIL);
		Map<String, String> v = Map.of("vsNum", version, "url", "http://" + host + "/jkezapp/download/jkezt-" + version
				+ ".apk", "desc", desc.isEmpty() ? "新版本 " + version : desc, "updateType", "0");
		return new Reply(OK).record("upVs", v, "vsNum", "url", "desc", "updateType");
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\D+"), y = b.split("\\D+");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			long u = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
			long v = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
			if (u != v) return Long.compare(u, v);
		}
		return 0;
	}

	static Reply appOnLine(Map<String, String> p) {
		String userId = p.get("userid");
		if (!knownUser(userId)) return new Reply(FAIL);
		online.put(userId, now());
		return new Reply(OK);
	}

	static Reply uploadFeedback(Map<String, String> p) {
		String userId = p.get("userid"), text = p.get("text");
		if (!knownUser(userId) || blank(text)) return new Reply(FAIL);
		feedback.add(new LinkedHashMap<>(Map.of("userId", userId, "time", now(), "text", text)));
		return new Reply(OK);
	}

	// ---------------------------------------------------------------- health settings

	/** findHealthSet: userid; one bpset record, saved values over the app's defaults. */
	static Reply findHealthSet(Map<String, String> p) {
		String userId = p.get("userid");
		if (!knownUser(userId)) return new Reply(FAIL);
		Map<String, String> values = new HashMap<>();
		String[] names = new String[SETTINGS.length];
		for (int i = 0; i < SETTINGS.length; i++) {
			names[i] = SETTINGS[i][0];
			values.put(names[i], SETTINGS[i][1]);
		}
		values.putAll(settings.getOrDefault(userId, Map.of()));
		return new Reply(OK).record("bpset", values, names);
	}

	/** saveHealthSet: userid and the setting fields posted (hwarning/WarningSettingSaver sends one or two). */
	static Reply saveHealthSet(Map<String, String> p) {
		String userId = p.get("userid");
		if (!knownUser(userId)) return new Reply(FAIL);
		Map<String, String> saved = settings.computeIfAbsent(userId, k -> new LinkedHashMap<>());
		boolean any = false;
		for (String[] s : SETTINGS) {
			if (p.containsKey(s[0])) {
				saved.put(s[0], p.get(s[0]));
				any = true;
			}
		}
		return new Reply(any ? OK : FAIL);
	}

	// ---------------------------------------------------------------- readings

	/**
	 * The upload endpoints: the user (userid, or id for uploadelsdata), the reading's fields, createtime (or
	 * createTime) for a reading entered by hand, else now. uploadelsdata with dtid updates that reading.
	 * Replies 200 with a record (recordTag) holding createTime and id.
	 */
	static Reply upload(Map<String, String> p, String type, String recordTag) {
		String userId = first(p, "userid", "userId", "id");
		if (!knownUser(userId)) return new Reply(FAIL);
		LocalDateTime when = LocalDateTime.now();
		String given = first(p, "createtime", "createTime");
		if (!blank(given) && !given.equals("null")) {
			when = parseTime(given);
			if (when == null) return new Reply(FAIL);
		}
		Map<String, String> fields = new LinkedHashMap<>(p);
		fields.keySet().removeAll(NOT_READING);
		normalise(type, fields);
		Map<String, String> r = p.containsKey("dtid") ? reading(p.get("dtid")) : null;
		if (r == null || !userId.equals(r.get("userId"))) {
			r = new LinkedHashMap<>();
			r.put("id", String.valueOf(next("reading")));
			r.put("userId", userId);
			r.put("createTime", when.format(TIME));
			readings.add(r);
		}
		r.put("readingType", type);
		r.putAll(fields);
		return new Reply(OK).record(recordTag, r, "createTime", "id");
	}

	/**
	 * Puts uploaded values in the form the readers expect: blood sugar is uploaded in mmol/L ("4.5") but read as
	 * tenths (bds/10); body fat values are uploaded times 100 but read as they are; an ECG upload is JSON, of which
	 * NormalECG and DGSResult are read back as ecg and ecgdsr.
	 */
	static void normalise(String type, Map<String, String> f) {
		if (type.equals("2") && f.containsKey("bds") && f.get("bds").contains(".")) {
			f.put("bds", String.valueOf(Math.round(toDouble(f.get("bds")) * 10)));
		} else if (type.equals("4")) {
			for (String k : new String[] { "weight", "skeleton", "fat", "muscle", "moisture", "protein" }) {
				if (!blank(f.get(k))) f.put(k, String.valueOf(Math.round(toDouble(f.get(k))) / 100.0));
			}
		} else if (type.equals("11") && f.containsKey("ecg")) {
			String json = f.get("ecg");
			f.put("ecgJson", json);
			String normal = jsonValue(json, "NormalECG"), result = jsonValue(json, "DGSResult");
			if (normal != null) f.put("ecg", normal);
			if (result != null) f.put("ecgdsr", result);
		}
	}

	static String jsonValue(String json, String key) {
		Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(?:\"([^\"]*)\"|([^,}\\s]+))").matcher(json);
		return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
	}

	/** uploadbdsdata with bdsId and mensType only (bloodsugar/BsRepository.updateBdsRecord): a new meal period. */
	static Reply changeMealType(Map<String, String> p) {
		Map<String, String> r = reading(p.get("bdsId"));
		if (r == null || !"2".equals(r.get("readingType")) || blank(p.get("mensType"))) return new Reply(FAIL);
		r.put("mensType", p.get("mensType"));
		return new Reply(OK);
	}

	/**
	 * uploadEcgData?dtid=<id> with the ECG picture (health/ecg/EcgAdapter.uploadImage). The caller parses the reply
	 * twice: first record data with field success (so no success element may stand outside it), which must be 200,
	 * then ecgData with createTime, id and pngFile.
	 */
	static Reply ecgPicture(Map<String, String> p, byte[] file) throws IOException {
		Map<String, String> r = reading(p.get("dtid"));
		Reply reply = new Reply(r == null || !"11".equals(r.get("readingType")) || file.length == 0 ? FAIL : OK);
		reply.codeInData = true;
		if (reply.code.equals(FAIL)) return reply;
		String id = r.get("id");
		Path dir = Files.createDirectories(dataDir.resolve("files").resolve("ecg"));
		Files.write(dir.resolve(id + ".png"), file);
		r.put("pngfile", "/ecg/" + id + ".png");
		Map<String, String> v = new HashMap<>(r);
		v.put("pngFile", r.get("pngfile"));
		return reply.record("ecgData", v, "createTime", "id", "pngFile");
	}

	/** findPageList: userId, type, page (from 0), size (20), createTime (newest time the caller holds, inclusive). */
	static Reply findPageList(Map<String, String> p) {
		String userId = first(p, "userId", "userid"), type = p.get("type");
		if (!knownUser(userId) || type == null || !READ_FIELDS.containsKey(type)) return new Reply(FAIL);
		return readingsReply(page(userReadings(userId, type), "createTime", p), type);
	}

	/**
	 * One page of a list sorted newest first: page (from 0) and size (20) from the form; createTime, when given, is
	 * the newest time the caller already holds, and nothing newer counts (so pages stay put while new items come).
	 */
	static List<Map<String, String>> page(List<Map<String, String>> list, String timeKey, Map<String, String> p) {
		LocalDateTime upTo = blank(p.get("createTime")) ? null : parseTime(p.get("createTime"));
		if (upTo != null) list.removeIf(r -> r.get(timeKey).compareTo(upTo.format(TIME)) > 0);
		int page = Math.max(toInt(p.get("page"), 0), 0), size = Math.max(toInt(p.get("size"), 20), 1);
		int from = (int) Math.min((long) page * size, list.size());
		return list.subList(from, Math.min(from + size, list.size()));
	}

	/** findMonthList: userId, type, createTime and minCreateTime, the two ends of the span (the later one excluded). */
	static Reply findMonthList(Map<String, String> p) {
		String userId = first(p, "userId", "userid"), type = p.get("type");
		LocalDateTime a = parseTime(p.get("createTime")), b = parseTime(p.get("minCreateTime"));
		if (!knownUser(userId) || type == null || !READ_FIELDS.containsKey(type) || a == null || b == null) {
			return new Reply(FAIL);
		}
		String from = (a.isBefore(b) ? a : b).format(TIME), to = (a.isBefore(b) ? b : a).format(TIME);
		List<Map<String, String>> list = userReadings(userId, type);
		list.removeIf(r -> r.get("createTime").compareTo(from) < 0 || r.get("createTime").compareTo(to) >= 0);
		return readingsReply(list, type);
	}

	/** Item records with id, the type's fields and createTime; 600 ("没有数据啦") when there are none. */
	static Reply readingsReply(List<Map<String, String>> list, String type) {
		if (list.isEmpty()) return new Reply(FAIL);
		String[] read = READ_FIELDS.get(type);
		String[] fields = new String[read.length + 2];
		fields[0] = "id";
		System.arraycopy(read, 0, fields, 1, read.length);
		fields[fields.length - 1] = "createTime";
		Reply reply = new Reply(OK);
		for (Map<String, String> r : list) reply.record("item", r, fields);
		return reply;
	}

	/** A user's readings of one type, newest first. */
	static List<Map<String, String>> userReadings(String userId, String type) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> r : readings) {
			if (userId.equals(r.get("userId")) && type.equals(r.get("readingType"))) list.add(r);
		}
		list.sort(Comparator.comparing((Map<String, String> r) -> r.get("createTime"))
				.thenComparingLong(r -> Long.parseLong(r.get("id"))).reversed());
		return list;
	}

	static Map<String, String> reading(String id) {
		for (Map<String, String> r : readings) {
			if (r.get("id").equals(id)) return r;
		}
		return null;
	}

	// ---------------------------------------------------------------- health news

	/** findMsgListV2: type (always 1), page, size, createTime (newest date the caller holds); item records. */
	static Reply newsList(Map<String, String> p, String host) {
		List<Map<String, String>> list = new ArrayList<>(news);
		list.sort(Comparator.comparing((Map<String, String> n) -> n.get("ndate")).reversed());
		List<Map<String, String>> shown = page(list, "ndate", p);
		if (shown.isEmpty()) return new Reply(FAIL);
		Reply reply = new Reply(OK);
		for (Map<String, String> n : shown) {
			reply.record("item", article(n, host), "id", "ktitle", "ndate", "knhit", "imgUrl", "csummary");
		}
		return reply;
	}

	/** findMsgContentV2: id; the article as simple tags (kcontent is HTML), counting the read. */
	static Reply newsContent(Map<String, String> p, String host) {
		for (Map<String, String> n : news) {
			if (n.get("id").equals(p.get("id"))) {
				newsHits.merge(n.get("id"), "1", (a, b) -> String.valueOf(Long.parseLong(a) + 1));
				Map<String, String> a = article(n, host);
				Reply reply = new Reply(OK);
				for (String tag : new String[] { "id", "knhit", "ktitle", "kcontent", "ndate", "source", "author" }) {
					reply.simple(tag, a.get(tag));
				}
				return reply;
			}
		}
		return new Reply(FAIL);
	}

	/** An article with its read count and its picture (an HTML img, as the list's imgUrl and atop the body). */
	static Map<String, String> article(Map<String, String> n, String host) {
		Map<String, String> a = new HashMap<>(n);
		a.put("knhit", newsHits.getOrDefault(n.get("id"), "0"));
		a.put("imgUrl", "<img src=\"http://" + host + "/jkezapp/news/" + n.get("id") + ".png\" />");
		a.put("kcontent", a.get("imgUrl") + n.get("kcontent"));
		return a;
	}

	/** Reads news.txt: blocks ended by "%%", "key: value" lines, a blank line, then one paragraph a line. */
	static void loadNews() throws Exception {
		Path file = System.getProperty("news") != null ? Paths.get(System.getProperty("news")) : null;
		if (file == null) {
			Path source = Paths.get(JkezServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			file = (Files.isDirectory(source) ? source : source.getParent()).resolve("news.txt");
			if (!Files.isRegularFile(file)) {
				file = Paths.get("stubs/server/news.txt");
			}
		}
		Map<String, String> tags = Map.of("title", "ktitle", "date", "ndate", "summary", "csummary");
		Map<String, String> item = new LinkedHashMap<>();
		StringBuilder body = new StringBuilder();
		boolean inBody = false;
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			if (line.startsWith("#")) continue;
			if (line.trim().equals("%%")) {
				if (item.containsKey("id")) {
					item.put("kcontent", body.toString());
					news.add(item);
					Files.createDirectories(dataDir.resolve("files/news"));
					BufferedImage picture = new BufferedImage(150, 120, BufferedImage.TYPE_INT_RGB);
					Graphics2D g = picture.createGraphics();
					g.setColor(Color.getHSBColor(item.get("id").hashCode() * 0.27f, 0.45f, 0.9f));
					g.fillRect(0, 0, 150, 120);
					ImageIO.write(picture, "png", dataDir.resolve("files/news/" + item.get("id") + ".png").toFile());
				}
				item = new LinkedHashMap<>();
				body = new StringBuilder();
				inBody = false;
			} else if (!inBody && line.isBlank()) {
				inBody = !item.isEmpty();
			} else if (!inBody && line.contains(":")) {
				String key = line.substring(0, line.indexOf(':')).trim();
				item.put(tags.getOrDefault(key, key), line.substring(line.indexOf(':') + 1).trim());
			} else if (!line.isBlank()) {
				body.append("<p>").append(line.trim()).append("</p>");
			}
		}
		System.out.println("JkezServer: " + news.size() + " news articles from " + file);
	}

	// ---------------------------------------------------------------- users, ids, state

	/** The id of a mobile (login name), given once and shared by the jkezapp account and the partner account. */
	static String idFor(String mobile) {
		return ids.computeIfAbsent(mobile, m -> String.valueOf(next("user")));
	}

	static Map<String, String> newUser(String mo, String psd) {
		String id = idFor(mo);
		Map<String, String> u = new LinkedHashMap<>(Map.of("id", id, "mo", mo, "psd", psd, "registered", now()));
		users.put(id, u);
		return u;
	}

	static Map<String, String> userByMobile(String mobile) {
		String id = mobile == null ? null : ids.get(mobile);
		return id == null ? null : users.get(id);
	}

	/** By id; ChangePwd (top-level) sends the mobile as id, so a mobile is taken too. */
	static Map<String, String> userById(String id) {
		Map<String, String> u = id == null ? null : users.get(id);
		return u != null ? u : userByMobile(id);
	}

	/** A user id that was given out (by register, coUserRegister or the partner registration). */
	static boolean knownUser(String id) {
		return id != null && ids.containsValue(id);
	}

	static long next(String counter) {
		long n = seq.getOrDefault(counter, 0L) + 1;
		seq.put(counter, n);
		return n;
	}

	@SuppressWarnings("unchecked")
	static void load() throws Exception {
		Path file = dataDir.resolve("state.bin");
		state = new LinkedHashMap<>();
		if (Files.isRegularFile(file)) {
			try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
				state = (Map<String, Object>) in.readObject();
			}
		}
		users = (Map<String, Map<String, String>>) state.computeIfAbsent("users", k -> new LinkedHashMap<>());
		ids = (Map<String, String>) state.computeIfAbsent("ids", k -> new LinkedHashMap<>());
		readings = (List<Map<String, String>>) state.computeIfAbsent("readings", k -> new ArrayList<>());
		settings = (Map<String, Map<String, String>>) state.computeIfAbsent("settings", k -> new LinkedHashMap<>());
		feedback = (List<Map<String, String>>) state.computeIfAbsent("feedback", k -> new ArrayList<>());
		phones = (Map<String, Map<String, String>>) state.computeIfAbsent("phones", k -> new LinkedHashMap<>());
		clients = (Map<String, String>) state.computeIfAbsent("clients", k -> new LinkedHashMap<>());
		online = (Map<String, String>) state.computeIfAbsent("online", k -> new LinkedHashMap<>());
		newsHits = (Map<String, String>) state.computeIfAbsent("newsHits", k -> new LinkedHashMap<>());
		seq = (Map<String, Long>) state.computeIfAbsent("seq", k -> new LinkedHashMap<>());
		System.out.println("JkezServer: data in " + dataDir + " (" + users.size() + " users, " + readings.size()
				+ " readings)");
	}

	/** Writes the whole state (JDK maps and lists only) to state.bin through a temporary file. */
	static void save() throws IOException {
		Path tmp = dataDir.resolve("state.bin.tmp");
		try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(tmp))) {
			out.writeObject(state);
		}
		Files.move(tmp, dataDir.resolve("state.bin"), StandardCopyOption.REPLACE_EXISTING,
				StandardCopyOption.ATOMIC_MOVE);
	}

	// ---------------------------------------------------------------- small helpers

	static String first(Map<String, String> p, String... keys) {
		for (String k : keys) {
			if (!blank(p.get(k))) return p.get(k);
		}
		return null;
	}

	/** Devices without an IMEI report "NO" or "null"; they share one key. */
	static String device(String imei) {
		return blank(imei) || imei.equals("null") ? "NO" : imei;
	}

	static boolean blank(String s) {
		return s == null || s.isBlank();
	}

	static String now() {
		return LocalDateTime.now().format(TIME);
	}

	static int toInt(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	static double toDouble(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** Times as the client sends them: "2024-3-5 9:07", "2024-03-05 09:07:04.0", "2024-3-1", or epoch millis. */
	static LocalDateTime parseTime(String s) {
		if (s == null) return null;
		s = s.trim();
		if (s.matches("\\d{12,}")) {
			return LocalDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(s)), ZoneId.systemDefault());
		}
		Matcher m = LOOSE_TIME.matcher(s);
		if (!m.matches()) return null;
		try {
			LocalDate day = LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
					Integer.parseInt(m.group(3)));
			return m.group(4) == null ? day.atStartOfDay()
					: day.atTime(Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)),
							m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
		} catch (DateTimeException e) {
			return null;
		}
	}

	static Long toMillis(String t) {
		if (blank(t)) return null;
		if (t.trim().matches("\\d+")) return Long.parseLong(t.trim());
		LocalDateTime time = parseTime(t);
		return time == null ? null : time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	static String md5(String s) {
		return hex("MD5", s).toUpperCase();
	}

	static String sha256(String s) {
		return hex("SHA-256", s);
	}

	static String hex(String algorithm, String s) {
		try {
			byte[] digest = MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8));
			return HexFormat.of().formatHex(digest);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
