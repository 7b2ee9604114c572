/*
 * Replacement for the forum's servers (forum JSON API forjson/*, sign-in service clogin/*, daily sign AKeySign,
 * ROM portal client/json/*, file upload) used by the tests and the start command. Not the real service:
 * a small in-memory server seeded from stubs/server/seed.json, listening on 127.0.0.1.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer implements HttpHandler {
	static final String DEFAULT_SEED = "stubs/server/seed.json";
	final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	/** 数据集合: seed.json 的各个数组, 以及运行中新建的 */
	final Map<String, JsonArray> db = new HashMap<String, JsonArray>();
	/** 登录会话 lxt -> userid */
	final Map<String, Integer> sessions = new HashMap<String, Integer>();
	/** 上传的文件, GET /upload/files/<name> */
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	final Forum forum = new Forum(this);
	private HttpServer http;
	private ExecutorService pool;
	private int nextId = 90000;

	public static StubServer start(int port) {
		return start(port, DEFAULT_SEED);
	}

	public static StubServer start(int port, String seedPath) {
		StubServer s = new StubServer();
		try {
			s.load(new String(Files.readAllBytes(new File(seedPath == null ? DEFAULT_SEED : seedPath).toPath()),
					StandardCharsets.UTF_8));
			s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			s.http.createContext("/", s);
			s.pool = Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stubserver");
				t.setDaemon(true);
				return t;
			});
			s.http.setExecutor(s.pool);
			s.http.start();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return s;
	}

	public static void main(String[] args) {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080, args.length > 1 ? args[1] : DEFAULT_SEED);
		System.out.println("stub server listening on " + s.address());
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String address() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	void load(String json) {
		for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet())
			if (e.getValue().isJsonArray())
				db.put(e.getKey(), e.getValue().getAsJsonArray());
		for (JsonObject a : list("attachments"))
			if (l(a, "addtime") < 0)
				a.addProperty("addtime", System.currentTimeMillis() + l(a, "addtime"));
		for (JsonObject f : list("files"))
			files.put(s(f, "name"), Base64.getDecoder().decode(s(f, "data")));
		for (JsonObject f : list("faces"))
			files.put(s(f, "packageurl").replace("/upload/files/", ""), facePack(f));
	}

	/** 表情包的 zip: _faces 的每个表情编码一张图 (文件 _image), 名为 编码.png */
	byte[] facePack(JsonObject face) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bos)) {
			for (JsonElement code : arr(face, "_faces")) {
				zip.putNextEntry(new ZipEntry(code.getAsString() + ".png"));
				zip.write(files.get(s(face, "_image")));
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return bos.toByteArray();
	}

	// ---------------------------------------------------------------- http

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		try {
			if (path.toLowerCase().startsWith("upload/files/")) {
				byte[] data;
				synchronized (this) {
					data = files.get(path.substring("upload/files/".length()));
				}
				send(ex, data == null ? 404 : 200, "application/octet-stream", data == null ? new byte[0] : data);
				return;
			}
			Params q = new Params();
			q.parse(ex.getRequestURI().getRawQuery());
			byte[] body = readAll(ex.getRequestBody());
			if (body.length > 0 && (type == null || type.contains("x-www-form-urlencoded") || type.startsWith("text")))
				q.parse(new String(body, StandardCharsets.UTF_8));
			else if (body.length > 0)
				q.file = body;
			JsonObject r;
			synchronized (this) {
				try {
					r = route(path.toLowerCase(), q);
				} catch (Refused e) {
					r = err(e.getMessage());
				}
			}
			if (r == null)
				send(ex, 404, "application/json; charset=utf-8", gson.toJson(err("not found: /" + path)).getBytes(StandardCharsets.UTF_8));
			else
				send(ex, 200, "application/json; charset=utf-8", gson.toJson(out(r)).getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "application/json; charset=utf-8", gson.toJson(err("服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
		OutputStream os = ex.getResponseBody();
		os.write(data);
		os.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			bos.write(buf, 0, n);
		return bos.toByteArray();
	}

	JsonObject route(String path, Params q) {
		int slash = path.indexOf('/');
		String dir = slash < 0 ? "" : path.substring(0, slash);
		String name = path.substring(slash + 1).replace(".aspx", "");
		if (path.equals("akeysign/index.aspx")) return sign(q);
		if (path.startsWith("client/json/")) return rom(path.substring(12).replace(".aspx", ""), q);
		if (!dir.equals("forjson") && !dir.equals("clogin")) return null;
		switch (name) {
		case "login": return login(q);
		case "userinfo": return with(ok(""), "info", userBean(found(find("users", "userid", q.i("userid")), "用户不存在")));
		case "checkuserpwd": {
			boolean good = q.s("password|pwd").equals(s(me(q), "_password"));
			return with(ok(good ? "验证成功" : "密码错误，请重新输入"), "valid", good ? 1 : 0);
		}
		case "clientlist": return with(ok(""), "clientlist", list("clients"));
		case "moremenulist": return with(ok(""), "menuList", list("menus"));
		case "upload": case "uploadfile": return upload(q);
		case "errorlog":
			add("errorlogs", obj("count", q.i("count"), "content", q.s("content"), "time", System.currentTimeMillis()));
			return with(ok("已收到"), "status", 1);
		default:
			return forum.route(name, q);
		}
	}

	// ---------------------------------------------------------------- ROM 下载中心 (client/json)

	JsonObject rom(String name, Params q) {
		JsonObject r = ok("");
		switch (name) {
		case "romlist": { // 按 pid 机型, typeid/version/source 筛选项, keyword; sort 1 最热, 否则最新
			List<JsonObject> l = where("roms", x -> i(x, "_tool") == 0 && (q.i("pid") == 0 || i(x, "pid") == q.i("pid"))
					&& (q.i("typeid") == 0 || i(x, "_typeid") == q.i("typeid")) && (q.i("version") == 0 || i(x, "_versionid") == q.i("version"))
					&& (q.i("source") == 0 || i(x, "_sourceid") == q.i("source")) && s(x, "romname").toLowerCase().contains(q.s("keyword").toLowerCase()));
			l.sort(Comparator.comparingInt(x -> -i(x, q.i("sort") == 1 ? "downloads" : "romid")));
			return with(r, "romlist", page(r, l, q), "typelist", list("romtypes"), "versionlist", list("romversions"),
					"sortlist", list("romsorts"), "sourcelist", list("romsources"));
		}
		case "romdetail": {
			JsonObject rom = found(find("roms", "romid", q.i("romid")), "ROM不存在");
			return with(r, "romentity", rom, "piclist", arr(rom, "_pics"));
		}
		case "romtools":
			return with(r, "hometlist", page(r, where("roms", x -> i(x, "_tool") == 1), q));
		case "romcomment":
			return with(r, "list", page(r, where("romcomments", x -> i(x, "romid") == q.i("romid")), q));
		default:
			return null;
		}
	}

	// ---------------------------------------------------------------- 登录 (clogin)

	/** name 为用户名或用户id; name+pwd 登录得新的 lxt, 或 name(用户id)+已登记的 lxt */
	JsonObject login(Params q) {
		String name = q.s("name|username|userid"), pwd = q.s("pwd|password"), lxt = q.s("lxt|userkey");
		JsonObject u = null;
		for (JsonObject x : list("users"))
			if (name.equals(s(x, "_name")) || name.equals(s(x, "userid")))
				u = x;
		if (u == null || (pwd.isEmpty() ? !Integer.valueOf(i(u, "userid")).equals(sessions.get(lxt)) : !pwd.equals(s(u, "_password"))))
			return err(u != null && pwd.isEmpty() ? "登录已过期，请重新登录" : "用户名或密码错误");
		if (!pwd.isEmpty())
			sessions.put(lxt = UUID.randomUUID().toString().replace("-", ""), i(u, "userid"));
		return with(ok("登录成功"), "userlist", Collections.singletonList(with(userBean(u), "lxt", lxt)));
	}

	JsonObject userBean(JsonObject u) {
		JsonObject b = new JsonObject();
		for (String k : new String[] { "userid", "nick", "userface", "facebig", "memo", "stone", "sex", "rank" })
			if (u.has(k))
				b.add(k, u.get(k));
		return with(b, "username", s(u, "_name"), "headimg", s(u, "userface"));
	}

	/** 当前会话用户: lxt 已登记, 且 userid (若带) 与之相符; 没有时为 null */
	JsonObject session(Params q) {
		Integer uid = null;
		for (String k : q.all("lxt"))
			if (uid == null)
				uid = sessions.get(k);
		if (uid == null || !q.all("userid").isEmpty() && !q.all("userid").contains(String.valueOf(uid))) return null;
		return find("users", "userid", uid);
	}

	JsonObject me(Params q) {
		return found(session(q), "请先登录");
	}

	// ---------------------------------------------------------------- 签到 (AKeySign), 上传

	/** 每人每天签一次: key 为登录的 lxt */
	JsonObject sign(Params q) {
		Integer uid = sessions.get(q.s("key|lxt"));
		if (uid == null) throw refuse("请先登录");
		JsonObject rec = find("signs", "userid", uid);
		if (rec == null)
			add("signs", rec = obj("userid", uid, "days", new JsonArray()));
		JsonArray days = rec.getAsJsonArray("days");
		LocalDate today = LocalDate.now();
		boolean signed = days.contains(new JsonPrimitive(today.toString()));
		if (!signed) {
			days.add(today.toString());
			JsonObject u = find("users", "userid", uid);
			u.addProperty("stone", i(u, "stone") + 5);
		}
		int serial = 0;
		while (days.contains(new JsonPrimitive(today.minusDays(serial).toString())))
			serial++;
		List<JsonObject> month = new ArrayList<JsonObject>();
		for (int d = 1; d <= today.lengthOfMonth(); d++) {
			boolean on = days.contains(new JsonPrimitive(today.withDayOfMonth(d).toString()));
			month.add(obj("flag", on, "title", d + "号", "outmsg", on ? "已签到" : ""));
		}
		return with(ok(signed ? "今天已经签到过了" : "签到成功，获得5积分"), "sign", !signed, "serial", serial,
				"total", days.size(), "list", month);
	}

	/** 上传: body 为文件的原始字节, 或参数 filedata 为 base64; 应答的 actpath/url 可以 GET */
	JsonObject upload(Params q) {
		byte[] data = q.file != null ? q.file : q.s("filedata").isEmpty() ? null : Base64.getDecoder().decode(q.s("filedata"));
		if (data == null) return with(err("没有上传文件"), "isok", -1);
		if (session(q) == null && find("users", "userid", q.i("userid")) == null) return with(err("请先登录"), "isok", -1);
		String fname = q.s("filename|title|name");
		int dot = fname.lastIndexOf('.');
		String ext = dot >= 0 ? fname.substring(dot + 1).toLowerCase() : "dat";
		int id = newId();
		files.put(id + "." + ext, data);
		String url = "/upload/files/" + id + "." + ext;
		return with(ok("上传成功"), "isok", 1, "exrid", id, "actpath", url, "prevpath", url, "url", url,
				"filesize", data.length, "filename", fname, "exfiletype", ext);
	}

	// ---------------------------------------------------------------- 工具

	/** 拒绝请求: 应答 errortype 1 和 msg */
	static class Refused extends RuntimeException {
		Refused(String msg) {
			super(msg);
		}
	}

	static Refused refuse(String msg) {
		return new Refused(msg);
	}

	static JsonObject found(JsonObject o, String msg) {
		if (o == null) throw refuse(msg);
		return o;
	}

	int newId() {
		return ++nextId;
	}

	List<JsonObject> list(String coll) {
		JsonArray a = db.get(coll);
		if (a == null)
			db.put(coll, a = new JsonArray());
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonElement e : a)
			l.add(e.getAsJsonObject());
		return l;
	}

	List<JsonObject> where(String coll, java.util.function.Predicate<JsonObject> p) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonObject o : list(coll))
			if (p.test(o))
				l.add(o);
		return l;
	}

	JsonObject find(String coll, String key, int id) {
		for (JsonObject o : list(coll))
			if (i(o, key) == id) return o;
		return null;
	}

	void add(String coll, JsonObject o) {
		list(coll);
		db.get(coll).add(o);
	}

	void remove(String coll, JsonObject o) {
		db.get(coll).remove(o);
	}

	static int i(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		try {
			return e == null || !e.isJsonPrimitive() ? 0 : e.getAsInt();
		} catch (NumberFormatException ex) {
			return 0;
		}
	}

	static long l(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || !e.isJsonPrimitive() ? 0 : e.getAsLong();
	}

	static String s(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static JsonArray arr(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
	}

	static JsonElement json(Object v) {
		if (v instanceof JsonElement) return (JsonElement) v;
		if (v instanceof Number) return new JsonPrimitive((Number) v);
		if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
		if (v instanceof Collection) {
			JsonArray a = new JsonArray();
			for (Object x : (Collection<?>) v)
				a.add(json(x));
			return a;
		}
		return new JsonPrimitive(String.valueOf(v));
	}

	/** 依次传入字段名和值 */
	static JsonObject with(JsonObject o, Object... kv) {
		for (int n = 0; n + 1 < kv.length; n += 2)
			o.add((String) kv[n], json(kv[n + 1]));
		return o;
	}

	static JsonObject obj(Object... kv) {
		return with(new JsonObject(), kv);
	}

	static JsonObject ok(String msg) {
		return obj("result", 1, "errortype", 0, "msg", msg);
	}

	static JsonObject err(String msg) {
		return obj("result", 0, "errortype", 1, "msg", msg);
	}

	/** 分页: 写 page/pagesize/total, 返回当前页 */
	static <T> List<T> page(JsonObject r, List<T> items, Params q) {
		int page = Math.max(1, q.i("page|pageno|pageindex")), size = q.i("pagesize") > 0 ? q.i("pagesize") : 15;
		with(r, "page", page, "pagesize", size, "total", items.size());
		int from = Math.min(items.size(), (page - 1) * size);
		return items.subList(from, Math.min(items.size(), from + size));
	}

	/** 输出前: 去掉 "_" 开头的内部字段, 把 /upload/ 相对地址补成本服务地址 */
	JsonElement out(JsonElement e) {
		if (e.isJsonObject()) {
			JsonObject o = new JsonObject();
			for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet())
				if (!x.getKey().startsWith("_"))
					o.add(x.getKey(), out(x.getValue()));
			return o;
		}
		if (e.isJsonArray()) {
			JsonArray a = new JsonArray();
			for (JsonElement x : e.getAsJsonArray())
				a.add(out(x));
			return a;
		}
		if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/upload/"))
			return new JsonPrimitive(address() + e.getAsString());
		return e;
	}

	/** 请求参数: query 与 form/multipart body, 名字不分大小写, "a|b" 取第一个有值的 */
	static class Params {
		final Map<String, List<String>> m = new HashMap<String, List<String>>();
		byte[] file;

		static Params of(String k, int v) {
			Params p = new Params();
			p.put(k, String.valueOf(v));
			return p;
		}

		void parse(String s) {
			if (s != null)
				for (String pair : s.split("&")) {
					int eq = pair.indexOf('=');
					if (!pair.isEmpty())
						put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
				}
		}

		void put(String k, String v) {
			if (!m.containsKey(k.toLowerCase()))
				m.put(k.toLowerCase(), new ArrayList<String>());
			m.get(k.toLowerCase()).add(v);
		}

		private static String decode(String s) {
			try {
				return URLDecoder.decode(s, "UTF-8");
			} catch (Exception e) {
				return s;
			}
		}

		List<String> all(String k) {
			List<String> l = m.get(k);
			return l == null ? Collections.<String>emptyList() : l;
		}

		String s(String names) {
			for (String k : names.split("\\|"))
				for (String v : all(k))
					if (!v.isEmpty()) return v;
			return "";
		}

		boolean has(String names) {
			for (String k : names.split("\\|"))
				if (m.containsKey(k)) return true;
			return false;
		}

		int i(String names) {
			try {
				return (int) Double.parseDouble(s(names).trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}
	}
}
