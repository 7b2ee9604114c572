/*
 * Replacement for the forum's servers: the forum JSON API (forjson/*) of the stub server used by the tests and
 * the start command; not the real service. Reads answer from the in-memory state, actions change it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.Params;

import static stubserver.StubServer.arr;
import static stubserver.StubServer.err;
import static stubserver.StubServer.found;
import static stubserver.StubServer.i;
import static stubserver.StubServer.l;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.refuse;
import static stubserver.StubServer.s;
import static stubserver.StubServer.with;

class Forum {
	static final String NO_TOPIC = "帖子不存在或已被删除", NOT_MOD = "你不是本版版主，没有权限";
	final StubServer s;

	Forum(StubServer s) {
		this.s = s;
	}

	JsonObject route(String name, Params q) {
		switch (name) {
		case "topiclist": case "searchtopic": return topicList(q);
		case "softtopiclist": return topics(q, softTopics(q));
		case "usertopiclist": return userTopics(q);
		case "recommendtopiclist": return topics(q, resourceZtTopics(q.i("sourceid|forumid")));
		case "footlist": return topics(q, flagged(forumParam(q), "isFoot"));
		case "myquestiontopic": return myQuestions(q);
		case "topicdetail": return detail(q);
		case "topiccontent": return with(ok(""), "content", s(topic(q), "content"), "title", s(topic(q), "title"));
		case "topicex": return with(ok(""), "topicexlist", byTopic(i(topic(q), "topicid"), "attachments"));
		case "topicrlylist": return replyList(q);
		case "rlyfloor": {
			List<JsonObject> c = chain(found(reply(q.i("lastrid|rid")), "回帖不存在"));
			return with(ok(""), "floorlist", c.size() > 4 ? c.subList(2, c.size() - 2) : new ArrayList<JsonObject>());
		}
		case "topicpage": return topicPage(q);
		case "forumlist": return forumList(q);
		case "moveforumlist": return with(ok(""), "listnewforum", s.list("forums"));
		case "blacklist": return blackList(q);
		case "topaswscore": return topAnswer(q);
		case "forumbursary": return bursary(q);
		case "batchloglist": return paged(q, "listlog", byForum(q, "batchlogs"));
		case "loglist": return paged(q, "list", byForum(q, "logs"));
		case "informlist": { // type 0 待处理, 1 已处理
			List<JsonObject> l = byForum(q, "informs");
			l.removeIf(o -> (i(o, "_state") == 0) != (q.i("type") == 0));
			return paged(q, "listInform", l);
		}
		case "notelist": return with(ok(""), "listnote", byForum(q, "notes"));
		case "ztlist": return paged(q, "list", byForum(q, "zts"));
		case "phoneuserlist": return phoneUsers(q);
		case "topicrecommend": return recommendList(q);
		case "manlist": return manList(q);
		case "topicdelbaklist": return delBakList(q);
		case "resourceztlist": return paged(q, "resourceztlist", s.list("resztlist"));
		case "ztpagelist": return paged(q, "list", s.where("ztpages", z -> q.i("themeid") == 0 || i(z, "themeid") == q.i("themeid")));
		case "resourcepage": return with(ok(""), "elementlist", s.list("respage"));
		case "goodexuserlist": return goodUsers(q);
		case "prizeloglist": return paged(q, "listprize", byTopic(q.i("topicid"), "prizes"));
		case "phonetypelist": return phoneTypes(q);
		case "phonetypebyua": return phoneByUa(q);
		case "phonepplist": return with(ok(""), "list", s.list("brands"));
		case "topictypelist": return with(ok(""), "list", s.list("restypes"));
		case "facelist": return with(ok(""), "faceList", s.list("faces"));
		case "myinfo": return myInfo(q);
		case "atperson": return atPerson(q);
		case "noticecenter": {
			JsonObject me = s.me(q);
			return with(ok(""), "rlycount", pushes(me, true).size(), "msgcount", i(me, "_msgcount"));
		}
		case "rlylist": return pushList(q);
		case "topicnotice": return topicNotice();
		case "softupdate":
			return with(ok("发现新版本"), "newversion", i(first("softupdate"), "newversion"), "downurl",
					s(first("softupdate"), "downurl"), "content", s(first("softupdate"), "content"));
		case "bonus": return bonus(q);
		case "topicoperate": return topicOperate(q);
		case "replyoperate": return replyOperate(q);
		case "forummanage": return forumManage(q);
		case "contributesubject": return contribute(q);
		case "groupmsg": return groupMsg(q);
		case "favorite": return q.s("act").equals("del") ? delFavorite(q) : favorite(q);
		case "deleteitem": return deleteOwn(q);
		case "setbest": return setBest(q);
		case "reward": return reward(q);
		case "topicedit": return topicEdit(q);
		case "deltopicex": return deleteAttachment(q);
		case "writetopic": return writeTopic(q);
		case "vote": return vote(q);
		case "writerly": return writeReply(q);
		default:
			return null;
		}
	}

	// ---------------------------------------------------------------- 数据访问

	/** 参数 topicid 的帖子, 没有或已删除时拒绝 */
	JsonObject topic(Params q) {
		return found(topic(q.i("topicid|tid")), NO_TOPIC);
	}

	JsonObject topic(int id) {
		JsonObject t = s.find("topics", "topicid", id);
		return t == null || i(t, "_deleted") == 1 ? null : t;
	}

	JsonObject reply(int rid) {
		JsonObject r = s.find("replies", "rid", rid);
		return r == null || i(r, "_deleted") == 1 ? null : r;
	}

	JsonObject user(int id) {
		return s.find("users", "userid", id);
	}

	JsonObject forum(int id) {
		return s.find("forums", "forumid", id);
	}

	JsonObject first(String coll) {
		return s.list(coll).isEmpty() ? null : s.list(coll).get(0);
	}

	List<JsonObject> liveTopics() {
		return s.where("topics", t -> i(t, "_deleted") == 0);
	}

	List<JsonObject> replies(int topicId) {
		return s.where("replies", r -> i(r, "topicid") == topicId && i(r, "_deleted") == 0);
	}

	/** f==0 不限; 否则论坛 forumId 是 f 或 f 的子论坛 */
	boolean inForum(int forumId, int f) {
		return f == 0 || forumId == f || i(forum(forumId), "_parent") == f;
	}

	boolean moderates(JsonObject u, int forumId) {
		for (JsonElement e : arr(u, "_moderates"))
			if (inForum(forumId, e.getAsInt())) return true;
		return false;
	}

	JsonObject mod(Params q, int forumId) {
		JsonObject me = s.me(q);
		if (!moderates(me, forumId)) throw refuse(NOT_MOD);
		return me;
	}

	/** forumid 参数; 版主页面把论坛id放在 userid 里传 */
	int forumParam(Params q) {
		int f = q.i("forumid|fid|pid");
		for (String v : q.all("userid"))
			if (f == 0 && v.matches("\\d+") && forum(Integer.parseInt(v)) != null)
				f = Integer.parseInt(v);
		return f;
	}

	/** 该论坛的记录, 新的在前 */
	List<JsonObject> byForum(Params q, String coll) {
		List<JsonObject> l = s.where(coll, o -> inForum(i(o, "_forumid"), forumParam(q)));
		Collections.reverse(l);
		return l;
	}

	List<JsonObject> byTopic(int topicId, String coll) {
		return s.where(coll, o -> i(o, "topicid") == topicId);
	}

	JsonObject paged(Params q, String field, List<JsonObject> items) {
		JsonObject r = ok("");
		return with(r, field, page(r, items, q));
	}

	JsonObject forumOut(JsonObject f) {
		return with(f.deepCopy(), "topiccount", s.where("topics", t -> i(t, "_deleted") == 0 && inForum(i(t, "forumid"), i(f, "forumid"))).size());
	}


	/** 存储的帖子 -> TopicBean (时间为毫秒) */
	JsonObject topicOut(JsonObject t) {
		JsonObject u = user(i(t, "userid"));
		JsonObject o = with(obj("content", "", "color", "", "descrip", "", "reason", "", "fromapp", "", "fromforumname", ""),
				"nick", s(u, "nick"), "headimg", s(u, "userface"), "forumname", s(forum(i(t, "forumid")), "forumname"));
		for (java.util.Map.Entry<String, JsonElement> e : t.entrySet())
			o.add(e.getKey(), e.getValue());
		List<JsonObject> rs = replies(i(t, "topicid"));
		o.addProperty("rlycount", rs.size());
		if (!rs.isEmpty()) {
			JsonObject last = rs.get(rs.size() - 1);
			with(o, "rlyuserid", i(last, "userid"), "rlynick", s(user(i(last, "userid")), "nick"), "rlydate",
					l(last, "rlydate"));
		}
		for (JsonObject a : byTopic(i(t, "topicid"), "attachments"))
			if (!s(a, "prevpath").isEmpty())
				o.addProperty("prevpath", s(a, "prevpath"));
		return o;
	}

	/** 一个楼层: 被引用的回帖链 + 本帖, 每条 -> RlyBean */
	List<JsonObject> chain(JsonObject r) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonObject cur = r; cur != null && l.size() < 50; cur = i(cur, "_quote") == 0 ? null : s.find("replies", "rid", i(cur, "_quote")))
			l.add(0, cur);
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject x : l) {
			JsonObject u = user(i(x, "userid"));
			out.add(with(obj("ip", "127.0.0.1"), "nick", s(u, "nick"), "headimg", s(u, "userface"), "userrank", i(u, "rank"),
					"iconlist", s(u, "iconlist"), "order", out.size() + 1));
			for (java.util.Map.Entry<String, JsonElement> e : x.entrySet())
				out.get(out.size() - 1).add(e.getKey(), e.getValue());
		}
		return out;
	}

	static String text(JsonObject reply) {
		StringBuilder sb = new StringBuilder();
		for (JsonElement e : arr(reply, "contentlist"))
			if (i(e.getAsJsonObject(), "parttype") == 1)
				sb.append(s(e.getAsJsonObject(), "msg"));
		return sb.toString();
	}

	static JsonObject part(int type, String msg, String url) {
		return obj("parttype", type, "msg", msg, "img", type == 3 ? url : "", "url", url);
	}

	static boolean has(JsonArray a, int v) {
		for (JsonElement e : a)
			if (e.getAsInt() == v) return true;
		return false;
	}

	// ---------------------------------------------------------------- 帖子列表

	/** forumid/boardid/typeid: 论坛id 时按论坛 (含子论坛), 否则按帖子类型 */
	boolean scope(JsonObject t, int v) {
		return v == 0 || (forum(v) != null ? inForum(i(t, "forumid"), v) : i(t, "topictype") == v || i(t, "topictype") == 100 + v);
	}

	/** 参数中第一个是论坛id的 boardid/typeid/forumid */
	int forumOf(Params q) {
		for (String k : new String[] { "boardid", "typeid", "forumid" })
			if (forum(q.i(k)) != null) return q.i(k);
		return 0;
	}

	/**
	 * 论坛帖子: forumid/boardid/typeid 论坛或帖子类型, subjectid 分类 (HomeAct/MainActivity: 5 新帖, 1 精帖, 2 热贴),
	 * bibleanswer 宝典 (移入宝典的帖子), rootid 专题, rangestart/rangeend 软件类型/分类, keyword; 带 filter (问答页)
	 * 时只列提问, categoryid 1 为已解决; filter 0 (机友) 为本论坛的, 1 (云端) 为各论坛的
	 */
	List<JsonObject> filter(Params q) {
		String kw = q.s("keyword|key");
		int cat = q.i("categoryid"), sub = q.i("subjectid"), root = q.i("rootid"), rs = q.i("rangestart"), re = q.i("rangeend");
		boolean question = q.has("filter") || q.i("cid") == 1;
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonObject t : liveTopics()) {
			int tt = i(t, "topictype"), cls = i(t, "classid");
			if (scope(t, q.i("forumid")) && (q.i("filter") == 1 || scope(t, q.i("boardid"))) && scope(t, q.i("typeid|topictype"))
					&& (kw.isEmpty() || s(t, "title").contains(kw) || s(t, "content").contains(kw))
					&& (q.i("bibleanswer") == 0 || tt < 101 && cls > 0)
					&& (root == 0 || i(t, "_ztid") == root) && (rs == 0 || tt == rs || tt == 100 + rs) && (re == 0 || cls == re)
					&& (question ? i(t, "cid") == 1 && (cat != 1 || i(t, "tstate") == 1) : cat == 0 || cls == cat))
				l.add(t);
		}
		return sort(l, sub == 5 ? 1 : sub == 1 ? 2 : sub == 2 ? 5 : q.i("sort"));
	}

	/** sort: 0 最新回复, 1 最新发表, 2 只要精华, 5 热门; 固底帖在最后 */
	List<JsonObject> sort(List<JsonObject> l, int sort) {
		List<JsonObject> r = new ArrayList<JsonObject>();
		for (JsonObject t : l)
			if (sort != 2 || i(t, "isgood") == 1)
				r.add(t);
		r.sort(Comparator.<JsonObject>comparingInt(t -> i(t, "isFoot")).thenComparing(t -> -sortKey(t, sort)));
		return r;
	}

	long sortKey(JsonObject t, int sort) {
		List<JsonObject> rs = replies(i(t, "topicid"));
		if (sort == 5) return i(t, "readtotal") + 10L * rs.size();
		return sort == 1 ? l(t, "credate") : Math.max(l(t, "credate"), rs.isEmpty() ? 0 : l(rs.get(rs.size() - 1), "rlydate"));
	}

	/** 资源专题 src 的帖子 (_rzt), 或论坛 src 的推荐帖 */
	List<JsonObject> resourceZtTopics(int src) {
		return sort(s.where("topics", t -> i(t, "_deleted") == 0 && (i(t, "_rzt") == src
				|| i(t, "_recommend") == 1 && inForum(i(t, "forumid"), src))), 0);
	}

	List<JsonObject> flagged(int forumId, String flag) {
		return sort(s.where("topics", t -> i(t, "_deleted") == 0 && inForum(i(t, "forumid"), forumId) && i(t, flag) == 1), 0);
	}

	/** 资源帖: categoryid 分类, subtypeid 软件类型, sourceid 资源专题或论坛 */
	List<JsonObject> softTopics(Params q) {
		int cat = q.i("categoryid"), sub = q.i("subtypeid"), src = q.i("sourceid");
		return sort(s.where("topics", t -> i(t, "_deleted") == 0 && inForum(i(t, "forumid"), q.i("forumid"))
				&& (i(t, "topictype") >= 101 || !byTopic(i(t, "topicid"), "attachments").isEmpty())
				&& (cat == 0 || i(t, "classid") == cat) && (sub == 0 || i(t, "topictype") == sub || i(t, "topictype") == 100 + sub)
				&& (src == 0 || i(t, "_rzt") == src || inForum(i(t, "forumid"), src))), 1);
	}

	JsonObject topics(Params q, List<JsonObject> items) {
		JsonObject r = ok("");
		return with(r, "topiclist", map(page(r, items, q), this::topicOut));
	}

	static List<JsonObject> map(List<JsonObject> l, java.util.function.Function<JsonObject, JsonObject> f) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject o : l)
			out.add(f.apply(o));
		return out;
	}

	JsonObject topicList(Params q) {
		List<JsonObject> items = filter(q), sticky = new ArrayList<JsonObject>();
		if (q.s("keyword|key").isEmpty())
			for (JsonObject t : new ArrayList<JsonObject>(items))
				if (i(t, "istop") > 0 && items.remove(t) && q.i("page") <= 1)
					sticky.add(topicOut(t));
		JsonObject r = with(topics(q, items), "sticktopiclist", sticky);
		int fid = forumOf(q);
		JsonObject f = forum(fid), ann = s.find("announce", "forumid", fid);
		if (f != null) {
			int n = 0;
			for (JsonObject u : s.list("users"))
				n += inForum(i(u, "_forumid"), fid) ? 1 : 0;
			with(r, "forum", forumOut(f), "topiccount", i(forumOut(f), "topiccount"), "phonecount", n);
		}
		for (String k : new String[] { "listrmd", "linklist", "Publist" })
			r.add(k, arr(ann, k));
		JsonObject me = s.session(q);
		return with(r, "Tscontent", s(ann, "Tscontent"), "msgcount", i(me, "_msgcount"));
	}

	/** subjectid: 1 发帖, 6 回帖, 8 收藏 (fromapp 为收藏id) */
	JsonObject userTopics(Params q) {
		int uid = q.i("userid"), kind = q.i("subjectid");
		List<JsonObject> l = new ArrayList<JsonObject>();
		if (kind == 8) {
			for (JsonObject f : s.list("favorites"))
				if (i(f, "userid") == uid && topic(i(f, "topicid")) != null)
					l.add(0, with(topic(i(f, "topicid")).deepCopy(), "fromapp", s(f, "favid")));
			return topics(q, l);
		}
		for (JsonObject t : liveTopics()) {
			boolean hit = kind != 6 && i(t, "userid") == uid;
			for (JsonObject r : kind == 6 ? replies(i(t, "topicid")) : new ArrayList<JsonObject>())
				hit |= i(r, "userid") == uid;
			if (hit)
				l.add(t);
		}
		return topics(q, sort(l, 1));
	}

	/** type 43: 我回答过的提问 (MyQuestionAct 第一页 "我的回答"), 否则 (4) 我的提问 */
	JsonObject myQuestions(Params q) {
		int uid = q.i("userid"), answers = 0, best = 0;
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonObject t : liveTopics())
			if (i(t, "cid") == 1) {
				boolean answered = false;
				for (JsonObject r : replies(i(t, "topicid")))
					if (i(r, "userid") == uid) {
						answered = true;
						answers++;
						best += i(t, "_bestrid") == i(r, "rid") ? 1 : 0;
					}
				if (q.i("type") == 43 ? answered : i(t, "userid") == uid)
					l.add(t);
			}
		return with(topics(q, sort(l, 1)), "wduserinfo",
				obj("tieanswercount", answers, "bestanswercount", best));
	}

	// ---------------------------------------------------------------- 帖子详情, 回帖

	JsonObject detail(Params q) {
		JsonObject t = topic(q);
		t.addProperty("readtotal", i(t, "readtotal") + 1);
		JsonObject me = s.session(q);
		int fid = i(t, "forumid"), cent = 0;
		boolean mod = moderates(me, fid), author = me != null && i(me, "userid") == i(t, "userid");
		List<JsonObject> rewards = new ArrayList<JsonObject>();
		for (JsonObject w : byTopic(i(t, "topicid"), "rewards")) {
			rewards.add(with(w.deepCopy(), "headimg", s(user(i(w, "userid")), "userface")));
			cent += i(w, "score");
		}
		JsonObject r = with(ok(""), "topic", with(topicOut(t), "contentlist", Arrays.asList(part(1, s(t, "content"), ""))),
				"topicvotelist", byTopic(i(t, "topicid"), "voteitems"), "rewardist", rewards, "totalcent", cent,
				"totalreward", rewards.size(), "canmanage", mod || author ? 1 : 0, "canrlymanage", mod ? 1 | 16 : 0, // 回帖: 1 删除, 16 精华
				"manageright", mod ? 0x7fff : author ? 64 : 0, "isblack", blocked(i(t, "userid"), fid) != null ? 1 : 0,
				"iscanhide", mod ? 1 : 0, "iconlist", s(user(i(t, "userid")), "iconlist"));
		r.add("topicexlist", StubServer.json(byTopic(i(t, "topicid"), "attachments")));
		r.add("listprize", StubServer.json(byTopic(i(t, "topicid"), "prizes")));
		if (forum(fid) != null)
			r.add("forum", forumOut(forum(fid)));
		if (i(t, "_bestrid") > 0)
			r.add("bestanswer", obj("rlyid", i(t, "_bestrid")));
		return r;
	}

	/** 回帖列表: 每项一个楼层 {floor:[...]}; 长的引用链只给头两条和末两条, 其余由 rlyfloor 取; floor=1 倒序 */
	JsonObject replyList(Params q) {
		List<JsonObject> rs = replies(i(topic(q), "topicid")), floors = new ArrayList<JsonObject>();
		if (q.i("floor") == 1)
			Collections.reverse(rs);
		JsonObject r = ok("");
		for (JsonObject x : page(r, rs, q)) {
			List<JsonObject> c = chain(x);
			floors.add(obj("floor", c.size() > 4 ? Arrays.asList(c.get(0), c.get(1), c.get(c.size() - 2), c.get(c.size() - 1)) : c));
		}
		return with(r, "rlylist", floors);
	}

	JsonObject topicPage(Params q) {
		List<JsonObject> l = filter(Params.of("forumid", q.i("forumid")));
		int size = q.i("pagesize") > 0 ? q.i("pagesize") : 15;
		for (int n = 0; n < l.size(); n++)
			if (i(l.get(n), "topicid") == i(topic(q), "topicid"))
				return with(ok(""), "page", n / size + 1, "total", l.size());
		return err("帖子不在该论坛");
	}

	// ---------------------------------------------------------------- 论坛, 机型, 用户

	/** forumid 为品牌或上级论坛时列其下的论坛; keyword 搜论坛名 */
	JsonObject forumList(Params q) {
		int pp = q.i("forumid");
		return paged(q, "list", map(s.where("forums", f -> (pp == 0 || i(f, "_parent") == pp || i(f, "_ppid") == pp)
				&& s(f, "forumname").toLowerCase().contains(q.s("keyword").toLowerCase())), this::forumOut));
	}

	JsonObject phoneTypes(Params q) {
		return paged(q, "list", s.where("phones", p -> (q.i("phonetypeid") == 0 || i(p, "ppid") == q.i("phonetypeid"))
				&& (s(p, "ppname") + " " + s(p, "phonename")).toLowerCase().contains(q.s("phonetypename").toLowerCase())));
	}

	/** ua 里含机型名的机型, 否则第一个 */
	JsonObject phoneByUa(Params q) {
		JsonObject hit = found(first("phones"), "没有对应的机型");
		for (JsonObject p : s.list("phones"))
			if (q.s("ua").toLowerCase().contains(s(p, "phonename").toLowerCase()))
				hit = p;
		return with(ok(""), "phone", with(hit.deepCopy(), "forumname", s(forum(i(hit, "forumid")), "forumname")));
	}

	JsonObject phoneUsers(Params q) {
		return paged(q, "playerlist", map(s.where("users", u -> inForum(i(u, "_forumid"), forumParam(q))),
				u -> with(s.userBean(u), "clubname", s(u, "clubname"))));
	}

	/** 问答达人: 论坛 forumid 的提问里的回答数 + 得分; boardid 为解答名人的页: 0 总榜, 1 上月 (30 天内), 2 上周 (7 天内) */
	JsonObject topAnswer(Params q) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		long since = q.i("boardid") == 0 ? 0 : System.currentTimeMillis() - (q.i("boardid") == 1 ? 30 : 7) * 86400000L;
		for (JsonObject u : s.list("users")) {
			int score = 0;
			for (JsonObject t : liveTopics())
				if (i(t, "cid") == 1 && inForum(i(t, "forumid"), q.i("forumid")))
					for (JsonObject r : replies(i(t, "topicid")))
						score += i(r, "userid") == i(u, "userid") && l(r, "rlydate") >= since ? 1 + i(r, "score") : 0;
			if (score > 0)
				l.add(obj("userid", i(u, "userid"), "nick", s(u, "nick"), "headimg", s(u, "userface"), "score", score));
		}
		l.sort(Comparator.comparingInt(o -> -i(o, "score")));
		return paged(q, "list", l);
	}

	/** 资源达人: 期间内发过附件的用户, 按附件数排; count 1 近 7 天, 2 本月 (30 天内), 3 总榜 */
	JsonObject goodUsers(Params q) {
		long since = q.i("count") == 3 ? 0 : System.currentTimeMillis() - (q.i("count") == 2 ? 30 : 7) * 86400000L;
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonObject u : s.list("users")) {
			int n = s.where("attachments", a -> i(topic(i(a, "topicid")), "userid") == i(u, "userid") && l(a, "addtime") >= since).size();
			if (n > 0) l.add(with(s.userBean(u), "sourcenum", n));
		}
		l.sort(Comparator.comparingInt(o -> -i(o, "sourcenum")));
		return paged(q, "userlist", l);
	}

	/** canmanage: 版主有版务各项的权限位 (BWManagerAct 等按位显示) */
	JsonObject manList(Params q) {
		int f = forumParam(q);
		JsonObject forum = found(forum(f), "论坛不存在");
		List<JsonObject> mods = new ArrayList<JsonObject>(), helpers = new ArrayList<JsonObject>(), experts = new ArrayList<JsonObject>();
		for (JsonObject u : s.list("users")) {
			int uid = i(u, "userid");
			JsonObject o = with(s.userBean(u), "bzrank", i(u, "rank"), "online", s.sessions.containsValue(uid) ? 1 : 0);
			if (has(arr(u, "_moderates"), f))
				mods.add(o);
			if (has(arr(forum, "_helpers"), uid))
				helpers.add(o);
			if (has(arr(forum, "_experts"), uid))
				experts.add(obj("Userid", uid, "Username", s(u, "nick"), "HeadImg", s(u, "userface"), "Typeid", 1, "Typename", "达人"));
		}
		return with(ok(""), "managelist", mods, "managelist2", helpers, "Listexperts", experts, "hot", s(forum, "_hot"),
				"canmanage", moderates(s.session(q), f) ? 0x3fffffe : 0, "pureface", i(forum, "_pureface"), "repeat",
				i(forum, "_repeat"), "statphone", obj("phonescore", i(forum, "_phonescore")));
	}

	JsonObject blackList(Params q) {
		int f = forumParam(q), mod = moderates(s.session(q), f) ? 1 : 0;
		return with(paged(q, "blackuserlist", s.where("blacklist", b -> i(b, "boardtype") == 3 || inForum(i(b, "forumid"), f)
				|| inForum(f, i(b, "forumid")))), "canmanageblack", mod, "canmanageglobalblack", mod);
	}

	/** 未过期的禁言记录 (days 0 为永久) */
	JsonObject blocked(int userId, int forumId) {
		for (JsonObject b : s.list("blacklist"))
			if (i(b, "userid") == userId && (i(b, "boardtype") == 3 || inForum(forumId, i(b, "forumid")))
					&& (i(b, "days") == 0 || l(b, "optime") + i(b, "days") * 86400000L > System.currentTimeMillis()))
				return b;
		return null;
	}

	JsonObject recommendList(Params q) {
		return with(ok(""), "recommendlist", map(flagged(forumParam(q), "_recommend"),
				t -> obj("topicid", i(t, "topicid"), "forumid", i(t, "forumid"), "title", s(t, "title"))));
	}

	/** 回收站: 删除的帖子; keyword 按 type 1 帖子id, 2 标题, 3 用户id 查 */
	JsonObject delBakList(Params q) {
		String kw = q.s("keyword");
		return paged(q, "topicdellist", map(s.where("topics", t -> i(t, "_deleted") == 1 && inForum(i(t, "forumid"), forumParam(q))
				&& (kw.isEmpty() || (q.i("type") == 2 ? s(t, "title").contains(kw) : s(t, q.i("type") == 3 ? "userid" : "topicid").equals(kw)))),
				t -> obj("TopicID", i(t, "topicid"), "Title", s(t, "title"),
				"opdate", l(t, "_opdate"), "opuserid", i(t, "_opuserid"))));
	}

	/** 版务基金: type 0 列领取记录, 1 收入记录 */
	JsonObject bursary(Params q) {
		JsonObject f = found(forum(forumParam(q)), "论坛不存在"), b = f.getAsJsonObject("_bursary"), me = s.session(q);
		List<JsonObject> in = new ArrayList<JsonObject>(), out = new ArrayList<JsonObject>();
		for (JsonElement e : arr(b, "listin"))
			in.add(e.getAsJsonObject());
		for (JsonElement e : arr(b, "listout"))
			out.add(0, e.getAsJsonObject());
		JsonObject r = with(ok(""), "bursary", obj("Validcent", i(b, "Validcent"), "Yesterdayadd", i(b, "Yesterdayadd")),
				"Scoretype", role(me, f));
		r.add(q.i("type") == 0 ? "listout" : "listin", StubServer.json(page(r, q.i("type") == 0 ? out : in, q)));
		if (claimed(b, me) != null)
			r.add("userget", claimed(b, me));
		return r;
	}

	/** 可领金库福利的身份: 1 版主, 2 副版主, 3 特约专家, 0 不能领 */
	int role(JsonObject u, JsonObject f) {
		int uid = i(u, "userid");
		return u == null ? 0 : moderates(u, i(f, "forumid")) ? 1 : has(arr(f, "_helpers"), uid) ? 2 : has(arr(f, "_experts"), uid) ? 3 : 0;
	}

	/** 今天已领取的记录 (GoldPageAct 的 userget) */
	JsonObject claimed(JsonObject b, JsonObject me) {
		for (JsonElement e : arr(b, "listout"))
			if (me != null && i(e.getAsJsonObject(), "_userid") == i(me, "userid") && LocalDate.now().toString().equals(s(e.getAsJsonObject(), "_day")))
				return e.getAsJsonObject();
		return null;
	}

	// ---------------------------------------------------------------- 我的

	/** type 为要看的用户id, 0 为自己 */
	JsonObject myInfo(Params q) {
		JsonObject me = q.i("type") > 0 ? found(user(q.i("type")), "用户不存在") : s.me(q);
		return with(ok(""), "info", obj("nick", s(me, "nick"), "job", arr(me, "_moderates").size() > 0 ? "版主" : "会员",
				"rank", i(me, "rank"), "validcent", i(me, "stone")), "medalslist", arr(me, "_medals"), "iconlist",
				s(me, "iconlist"), "topicnewrly", pushes(me, true).size());
	}

	JsonObject atPerson(Params q) {
		JsonObject me = s.me(q);
		return paged(q, "listfri", map(s.where("users", u -> u != me),
				u -> obj("userid", i(u, "userid"), "nick", s(u, "nick"), "vipicon", s(u, "vipicon"), "atcount", 0)));
	}

	/** 回复我的 (RlyPushBean): 别人回我的帖子, 或引用我的回帖; 新的在前 */
	List<JsonObject> pushes(JsonObject me, boolean unreadOnly) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		int uid = i(me, "userid");
		for (JsonObject r : s.list("replies")) {
			JsonObject t = topic(i(r, "topicid")), quoted = s.find("replies", "rid", i(r, "_quote")), u = user(i(r, "userid"));
			boolean toMe = t != null && i(r, "userid") != uid && (i(t, "userid") == uid || i(quoted, "userid") == uid);
			boolean toMyReply = quoted != null && i(quoted, "userid") == uid; // flag 1: 回复我的帖子, 0: 回复我的回帖
			if (toMe && i(r, "_deleted") == 0 && !(unreadOnly && i(r, "rid") <= i(me, "_readrid")))
				l.add(0, obj("replyid", i(r, "rid"), "topicid", i(r, "topicid"), "userid", uid, "act_userid", i(r, "userid"),
						"pushsenderid", i(r, "userid"), "nick", s(u, "nick"), "headimg", s(u, "userface"), "act_content",
						text(r), "flag", toMyReply ? 0 : 1, "quote_content", toMyReply ? text(quoted) : s(t, "title"),
						"writetime", l(r, "rlydate"), "sid", 0));
		}
		return l;
	}

	/** 列出即为已读 */
	JsonObject pushList(Params q) {
		JsonObject me = s.me(q);
		List<JsonObject> l = pushes(me, false);
		if (!l.isEmpty())
			me.addProperty("_readrid", Math.max(i(me, "_readrid"), i(l.get(0), "replyid")));
		return paged(q, "rlylist", l);
	}

	/** 头条: headlines 里最后一条还在的帖子 */
	JsonObject topicNotice() {
		List<JsonObject> l = s.list("headlines");
		for (int n = l.size() - 1; n >= 0; n--)
			if (topic(i(l.get(n), "topicid")) != null)
				return with(ok(""), "topic", with(l.get(n).deepCopy(), "topictitle", s(topic(i(l.get(n), "topicid")), "title")));
		return err("暂无头条");
	}

	/** 红包: send 扣积分发给其他人, open/openall 拆开得积分, friends 列机友, 其他 (state/main/list) 答未拆的个数 */
	JsonObject bonus(Params q) {
		JsonObject me = s.me(q);
		String act = q.s("act");
		int have = i(me, "_bonus"), n = act.equals("send") ? Math.max(1, q.i("count")) : act.equals("open") ? Math.min(have, Math.max(1, q.i("count"))) : have;
		if (act.equals("send") && i(me, "stone") >= n) {
			me.addProperty("stone", i(me, "stone") - n);
			s.where("users", u -> u != me).forEach(u -> u.addProperty("_bonus", i(u, "_bonus") + n));
			return ok("红包已发出");
		}
		if (act.startsWith("open") && have > 0) {
			with(me, "_bonus", have - n, "stone", i(me, "stone") + n);
			return ok("拆开了" + n + "个红包");
		}
		if (act.equals("send") || act.startsWith("open")) return err(act.equals("send") ? "积分不足" : "没有可以拆的红包");
		return act.equals("friends") ? paged(q, "Listgiftbyfriend", map(s.where("users", u -> u != me), u -> obj("friendid",
				i(u, "userid"), "nick", s(u, "nick"), "headimg", s(u, "userface"), "issend", 0))) : with(ok(""), "total", have, "count", have);
	}

	// ---------------------------------------------------------------- 操作: 帖子

	void log(JsonObject me, JsonObject t, String what) {
		s.add("logs", obj("Opuserid", i(me, "userid"), "Topicid", i(t, "topicid"), "Optypename", what, "Optime",
				System.currentTimeMillis(), "_forumid", i(t, "forumid")));
	}

	void delete(JsonObject t, JsonObject me) {
		with(t, "_deleted", 1, "_opdate", System.currentTimeMillis(), "_opuserid", i(me, "userid"));
	}

	/** op 码 (datalayer §4.2); page 为开(1)/关(0) */
	JsonObject topicOperate(Params q) {
		JsonObject me = s.me(q);
		int op = q.i("op"), on = q.i("page");
		if (op >= 1024 && op <= 4096) {
			JsonObject t = topic(q.i("topicid"));
			int fid = t != null ? i(t, "forumid") : q.i("forumid");
			if (fid == 0 && arr(me, "_moderates").size() > 0)
				fid = arr(me, "_moderates").get(0).getAsInt();
			mod(q, fid);
			return black(q, me, op, fid);
		}
		JsonObject t = topic(q);
		boolean author = i(t, "userid") == i(me, "userid"), mod = moderates(me, i(t, "forumid"));
		switch (op) {
		case 111: // 举报: page 类型, keyword 理由
			s.add("informs", obj("topicid", i(t, "topicid"), "topictitle", s(t, "title"), "informuname", s(me, "nick"),
					"remark", q.s("keyword"), "hdremark", "", "hdtime", System.currentTimeMillis(), "_forumid", i(t, "forumid")));
			return ok("举报成功，感谢你的反馈");
		case 32:
		case 112:
			if (!author && !mod) return err(NOT_MOD);
			if (op == 32)
				delete(t, me);
			else
				t.addProperty("tstate", 3);
			log(me, t, op == 32 ? "删除" : "结贴");
			return ok(op == 32 ? "删除成功" : "结贴成功");
		case 120: // 犒赏信息
			return with(detail(Params.of("topicid", i(t, "topicid"))), "msg", "");
		default:
			if (!mod) return err(NOT_MOD);
		}
		String what;
		switch (op) {
		case 2: case 4: case 8: // 置顶: 2 带级别 rank, 4 总置顶, 8 小版置顶
			with(t, "istop", on, "toptype", on == 0 ? 0 : op == 4 ? 2 : op == 8 ? 1 : q.i("rank") == 1 ? 3 : 4);
			what = on == 0 ? "取消置顶" : "置顶";
			break;
		case 16: t.addProperty("isFoot", on); what = on == 1 ? "固底" : "取消固底"; break;
		case 113: // 锁定, keyword 理由
			with(t, "status", on == 1 ? i(t, "status") | 2 : i(t, "status") & ~2, "tstate", on == 1 ? 2 : 0, "reason", q.s("keyword"));
			what = on == 1 ? "锁定" : "解锁";
			break;
		case 114: // 屏蔽
			with(t, "status", on == 1 ? i(t, "status") | 4096 : i(t, "status") & ~4096, "reason", q.s("keyword"));
			what = on == 1 ? "屏蔽" : "解除屏蔽";
			break;
		case 116: case 119: t.addProperty("_recommend", op == 116 ? 1 : 0); what = op == 116 ? "推荐" : "取消推荐"; break;
		case 118: t.addProperty("_qiangtie", 1); what = "推荐到抢贴"; break;
		case 117: t.addProperty("classid", on); what = "移入宝典"; break;
		case 128: t.addProperty("forumid", i(found(forum(q.i("floor")), "目标论坛不存在"), "forumid")); what = "移动"; break;
		case 256: t.addProperty("_ztid", on == 1 ? q.i("flag") : 0); what = on == 1 ? "移入专题" : "移出专题"; break; // page 2 移出
		case 512: t.addProperty("color", q.s("color")); what = "标题变色"; break;
		case 8192: t.addProperty("isgood", on); what = on == 1 ? "加精" : "去精"; break;
		case 16384: t.addProperty("_goodres", 1); what = "推荐到好资源"; break;
		case 121: // 处理举报: page 1 已处理 (_state 1), 0 不处理 (_state 2)
			for (JsonObject r : s.where("informs", o -> i(o, "topicid") == i(t, "topicid") && i(o, "_state") == 0))
				with(r, "_state", on == 1 ? 1 : 2, "hdremark", on == 1 ? "已处理" : "不处理", "hdtime", System.currentTimeMillis());
			what = on == 1 ? "处理举报" : "不处理举报";
			break;
		default: return err("不支持的操作");
		}
		log(me, t, what);
		return ok(what + "成功");
	}

	/** 禁言: 1024 小版, 2048 大版, 4096 全站; page 1 加 (days 天, 0 为永久 (BlackUserAct 的"永久"); keyword 理由), 0 解 */
	JsonObject black(Params q, JsonObject me, int op, int fid) {
		int target = q.i("targetuserid");
		if (target == 0 && topic(q.i("topicid")) != null)
			target = i(topic(q.i("topicid")), "userid");
		found(user(target), "用户不存在");
		int type = op == 1024 ? 1 : op == 2048 ? 2 : 3, forumId = type == 2 && i(forum(fid), "_parent") > 0 ? i(forum(fid), "_parent") : fid;
		for (JsonObject b : s.list("blacklist"))
			if (i(b, "userid") == target && i(b, "boardtype") == type && i(b, "forumid") == forumId)
				s.remove("blacklist", b);
		if (q.i("page") == 0) return ok("已解除禁言");
		s.add("blacklist", obj("userid", target, "forumid", forumId, "boardtype", type, "days", Math.max(0, q.i("days")),
				"remark", q.s("keyword"), "optime", System.currentTimeMillis(), "opuserid", i(me, "userid")));
		return ok("已将用户" + target + "加入黑名单");
	}

	/** op 1 删除 (本人或版主), 16 精华回复开关 (版主) */
	JsonObject replyOperate(Params q) {
		JsonObject me = s.me(q), r = found(reply(q.i("rid|rlyid")), "回帖不存在");
		boolean mod = moderates(me, i(topic(i(r, "topicid")), "forumid"));
		if (q.i("op") == 1 && (mod || i(r, "userid") == i(me, "userid"))) {
			r.addProperty("_deleted", 1);
			return ok("删除成功");
		}
		if (!mod) return err(NOT_MOD);
		r.addProperty("fine", i(r, "fine") > 0 ? 0 : 1);
		return ok(i(r, "fine") > 0 ? "已设为精华回复" : "已取消精华回复");
	}

	// ---------------------------------------------------------------- 操作: 版务

	JsonObject forumManage(Params q) {
		int f = forumParam(q), op = q.i("op"), id = q.i("categoryid"), uid = q.i("offset");
		JsonObject forum = found(forum(f), "论坛不存在"), me = mod(q, f);
		int brand = i(forum, "_parent") > 0 ? i(forum, "_parent") : f;
		switch (op) {
		case 2: // 论坛logo
			forum.addProperty("logo", q.s("keyword"));
			return ok("论坛logo已更新");
		case 4: { // 公告 mode 1 新增, 2 修改, 3 删除
			JsonObject note = s.find("notes", "TopicID", id);
			if (q.i("mode") == 1)
				s.add("notes", note = obj("TopicID", s.newId(), "_forumid", f));
			found(note, "公告不存在");
			if (q.i("mode") == 3) {
				s.remove("notes", note);
				return ok("公告已删除");
			}
			with(note, "Title", q.s("keyworda"), "content", q.s("keywordb"));
			return ok("公告已保存");
		}
		case 32: case 64: { // 任免用户 offset 为版主 / 副版主: rootid 1 任命, 0 撤销
			JsonObject holder = op == 32 ? found(user(uid), "用户不存在") : forum;
			String key = op == 32 ? "_moderates" : "_helpers";
			int v = op == 32 ? f : i(found(user(uid), "用户不存在"), "userid");
			JsonArray a = new JsonArray();
			for (JsonElement e : arr(holder, key))
				if (e.getAsInt() != v)
					a.add(e);
			if (q.i("rootid") == 1)
				a.add(v);
			holder.add(key, a);
			return ok(q.i("rootid") == 1 ? "任命成功" : "已撤销");
		}
		case 4096: case 8192: // 群删用户 offset 的帖子: 本版 / 全站
			return batchDelete(q, me, f, op == 4096 ? f : 0, uid);
		case 16384: { // 从回收站恢复
			JsonObject t = s.find("topics", "topicid", id);
			if (t == null || i(t, "_deleted") == 0) return err("回收站中没有该贴");
			t.addProperty("_deleted", 0);
			return ok("帖子已恢复");
		}
		case 32768: { // 恢复帖子的回复
			List<JsonObject> rs = s.where("replies", r -> i(r, "topicid") == id && i(r, "_deleted") == 1);
			rs.forEach(r -> r.addProperty("_deleted", 0));
			return ok("已恢复" + rs.size() + "条回复");
		}
		case 65536: case 131072: case 524288: { // 群删用户 offset 的回复: 本版 / 品牌 / 全站; pagesize 1 只删今天的
			int scope = op == 65536 ? f : op == 131072 ? brand : 0;
			long[] w = window(q);
			List<JsonObject> rs = s.where("replies", r -> i(r, "userid") == uid && i(r, "_deleted") == 0 && topic(i(r, "topicid")) != null
					&& inForum(i(topic(i(r, "topicid")), "forumid"), scope) && l(r, "rlydate") >= w[0] && l(r, "rlydate") < w[1]);
			rs.forEach(r -> r.addProperty("_deleted", 1));
			return ok("已删除" + rs.size() + "条回复");
		}
		case 1048576: { // 按id删帖
			JsonObject t = found(topic(id), NO_TOPIC);
			delete(t, me);
			log(me, t, "删除");
			return ok("删除成功");
		}
		case 262144: // 回帖设置
			with(forum, "_pureface", q.i("rangestart"), "_repeat", q.i("rangeend"));
			return ok("设置成功");
		default:
			return err("不支持的操作");
		}
	}

	/** 群删的时间段 [from, to): pagesize 1 今天, 2 昨天, 3 extraA 到 extraB ("yyyy-MM-dd HH:mm"), 其他不限 */
	static long[] window(Params q) {
		long today = LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli(), day = 86400000L;
		switch (q.i("pagesize")) {
		case 1: return new long[] { today, Long.MAX_VALUE };
		case 2: return new long[] { today - day, today };
		case 3: return new long[] { time(q.s("extraa"), 0), time(q.s("extrab"), Long.MAX_VALUE) };
		default: return new long[] { 0, Long.MAX_VALUE };
		}
	}

	JsonObject batchDelete(Params q, JsonObject me, int f, int scope, int uid) {
		long[] w = window(q);
		List<JsonObject> ts = s.where("topics", t -> i(t, "_deleted") == 0 && i(t, "userid") == uid && inForum(i(t, "forumid"), scope)
				&& l(t, "credate") >= w[0] && l(t, "credate") < w[1]);
		ts.forEach(t -> delete(t, me));
		s.add("batchlogs", obj("opuserid", i(me, "userid"), "credate", System.currentTimeMillis(), "content",
				"群删用户" + uid + "的帖子" + ts.size() + "篇", "_forumid", f));
		return ok("已删除" + ts.size() + "篇帖子");
	}

	static long time(String text, long def) {
		try {
			return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text.trim()).getTime();
		} catch (Exception e) {
			return def;
		}
	}

	/** 从版务基金领取 (每人每天一次) */
	JsonObject contribute(Params q) {
		JsonObject me = s.me(q), f = found(forum(forumParam(q)), "论坛不存在"), b = found(f.getAsJsonObject("_bursary"), "本版没有版务基金");
		String today = LocalDate.now().toString();
		if (role(me, f) == 0) return err("您不是本论坛版主、副版主或特约专家，不能领取金库福利。");
		if (claimed(b, me) != null) return err("今天已经领取过了");
		int n = Math.min(10, i(b, "Validcent"));
		if (n <= 0) return err("版务基金不足");
		JsonArray out = arr(b, "listout");
		out.add(obj("Nick", s(me, "nick"), "HeadImg", s(me, "userface"), "Score", n, "Writetime", System.currentTimeMillis(),
				"_userid", i(me, "userid"), "_day", today));
		with(b, "Validcent", i(b, "Validcent") - n, "listout", out);
		me.addProperty("stone", i(me, "stone") + n);
		return with(ok("成功领取" + n + "分"), "result", n); // GoldPageExchangeCallback 把 result 当作领取的分数
	}

	/** 群发消息: type 为论坛id, id 为对象 (BWSendGroupSelectAct); 收到的人消息数加一 */
	JsonObject groupMsg(Params q) {
		int f = forumParam(q) > 0 ? forumParam(q) : q.i("type"), n = 0;
		JsonObject me = mod(q, f);
		if (q.s("text").isEmpty()) return err("请输入消息内容");
		for (JsonObject u : s.list("users"))
			if (u != me && audience(u, f, q.i("id"))) {
				u.addProperty("_msgcount", i(u, "_msgcount") + 1);
				n++;
			}
		return ok("已发送给" + n + "位机友");
	}

	/** 群发对象: 1 本版在线用户, 2 本版版主, 3 所有版主, 4 所有大版主 (品牌论坛的), 9 本版版务 (版主, 副版主, 达人), 其他 本版机友 */
	boolean audience(JsonObject u, int f, int id) {
		int uid = i(u, "userid");
		boolean brand = false;
		for (JsonElement e : arr(u, "_moderates"))
			brand |= i(forum(e.getAsInt()), "_parent") == 0;
		switch (id) {
		case 1: return inForum(i(u, "_forumid"), f) && s.sessions.containsValue(uid);
		case 2: return moderates(u, f);
		case 3: return arr(u, "_moderates").size() > 0;
		case 4: return brand;
		case 9: return moderates(u, f) || has(arr(forum(f), "_helpers"), uid) || has(arr(forum(f), "_experts"), uid);
		default: return inForum(i(u, "_forumid"), f);
		}
	}

	// ---------------------------------------------------------------- 操作: 用户

	JsonObject favorite(Params q) {
		JsonObject me = s.me(q), t = topic(q);
		for (JsonObject f : s.list("favorites"))
			if (i(f, "userid") == i(me, "userid") && i(f, "topicid") == i(t, "topicid")) return err("你已经收藏过该贴");
		s.add("favorites", obj("favid", String.valueOf(s.newId()), "userid", i(me, "userid"), "topicid", i(t, "topicid")));
		return ok("收藏成功");
	}

	JsonObject delFavorite(Params q) {
		JsonObject me = s.me(q);
		for (JsonObject f : s.list("favorites"))
			if (i(f, "userid") == i(me, "userid") && (s(f, "favid").equals(q.s("fromapp")) || i(f, "topicid") == q.i("topicid"))) {
				s.remove("favorites", f);
				return ok("已取消收藏");
			}
		return err("收藏不存在");
	}

	JsonObject deleteOwn(Params q) {
		JsonObject me = s.me(q), t = topic(q);
		if (i(t, "userid") != i(me, "userid") && !moderates(me, i(t, "forumid"))) return err("只能删除自己的帖子");
		delete(t, me);
		return ok("删除成功");
	}

	/** type 1 奖励回帖, 2 设为最佳答案 (只能一次, 提问变为已解决); 都由提问者, score 加给回帖者 */
	JsonObject setBest(Params q) {
		JsonObject me = s.me(q), t = topic(q), r = found(reply(q.i("rlyid|rid")), "回帖不存在");
		if (i(r, "topicid") != i(t, "topicid")) return err("回帖不存在");
		if (i(t, "userid") != i(me, "userid")) return err("只有提问者可以设置最佳答案");
		if (q.i("type") != 1 && i(t, "_bestrid") > 0) return err("本贴已经有最佳答案了");
		if (q.i("type") != 1)
			with(t, "_bestrid", i(r, "rid"), "tstate", 1);
		int score = Math.max(0, q.i("score"));
		r.addProperty("score", i(r, "score") + score);
		user(i(r, "userid")).addProperty("stone", i(user(i(r, "userid")), "stone") + score);
		return ok(q.i("type") == 1 ? "奖励成功" : "已设为最佳答案");
	}

	JsonObject reward(Params q) {
		JsonObject me = s.me(q), t = topic(q);
		int score = Math.max(1, q.i("score"));
		if (i(me, "stone") < score) return err("你的积分不足");
		me.addProperty("stone", i(me, "stone") - score);
		s.add("rewards", obj("topicid", i(t, "topicid"), "userid", i(me, "userid"), "score", score));
		return ok("犒赏成功");
	}

	/** 附件: attachurls/cnames 逗号分隔 (上传得到的地址或网络链接) */
	void addAttachments(JsonObject t, Params q) {
		String[] urls = q.s("attachurls").split(","), names = q.s("cnames").split(",");
		for (int n = 0; n < urls.length; n++) {
			String url = urls[n].trim().replace(s.address(), "");
			String ext = url.lastIndexOf('.') > url.lastIndexOf('/') ? url.substring(url.lastIndexOf('.') + 1).toLowerCase() : "";
			byte[] data = url.startsWith("/upload/files/") ? s.files.get(url.substring(14)) : null;
			if (!url.isEmpty())
				s.add("attachments", obj("exid", s.newId(), "topicid", i(t, "topicid"), "title", n < names.length ? names[n] : url,
						"actpath", url, "prevpath", ext.matches("jpg|jpeg|png|gif|bmp") ? url : "", "exfiletype", ext,
						"filesize", data == null ? 0 : data.length, "downloads", 0, "descrip", "", "fromtype", 0, "ishide", 0, "addtime", System.currentTimeMillis()));
		}
	}

	/** 本人或版主; 锁定或结贴的帖子不能改 */
	JsonObject editable(Params q) {
		JsonObject me = s.me(q), t = topic(q);
		if (i(t, "userid") != i(me, "userid") && !moderates(me, i(t, "forumid"))) throw refuse("只能编辑自己的帖子");
		if ((i(t, "status") & 2) > 0 || i(t, "tstate") >= 2) throw refuse("帖子已锁定或已结贴，不能编辑");
		return t;
	}

	/** 改帖: title / content (换行写作 ///) / 新附件 */
	JsonObject topicEdit(Params q) {
		JsonObject t = editable(q);
		if (q.has("title") && q.s("title").trim().isEmpty()) return err("标题不能为空");
		if (q.has("title"))
			t.addProperty("title", q.s("title").trim());
		if (q.has("content"))
			t.addProperty("content", q.s("content").replace("///", "\n"));
		addAttachments(t, q);
		return ok("修改成功");
	}

	JsonObject deleteAttachment(Params q) {
		JsonObject t = editable(q);
		for (JsonObject a : byTopic(i(t, "topicid"), "attachments"))
			if (i(a, "exid") == q.i("exid")) {
				s.remove("attachments", a);
				return ok("附件已删除");
			}
		return err("附件不存在");
	}

	/** 发帖/提问: forumid, title, content (换行写作 ///), cid 1 为提问, topictype, classid, score 悬赏, 附件, voteitems (| 分隔) */
	JsonObject writeTopic(Params q) {
		JsonObject me = s.me(q);
		int f = i(found(forum(q.i("forumid")), "论坛不存在"), "forumid"), id = s.newId(), no = 0;
		if (blocked(i(me, "userid"), f) != null) return err("你已被禁言，不能发帖");
		if (q.s("title").trim().isEmpty()) return err("标题不能为空");
		JsonObject t = obj("topicid", id, "forumid", f, "userid", i(me, "userid"), "title", q.s("title").trim(), "content",
				q.s("content").replace("///", "\n"), "topictype", q.i("topictype"), "cid", q.i("cid") == 1 ? 1 : 0,
				"classid", q.i("classid"), "score", q.i("score"), "credate", System.currentTimeMillis(), "readtotal", 0);
		s.add("topics", t);
		for (String item : q.s("voteitems").split("\\|"))
			if (!item.trim().isEmpty())
				s.add("voteitems", obj("topicid", id, "itemno", ++no, "tcontent", item.trim(), "tnum", 0));
		if (no > 0)
			t.addProperty("topictype", 4);
		addAttachments(t, q);
		return with(ok("发帖成功"), "topicid", id);
	}

	JsonObject vote(Params q) {
		JsonObject me = s.me(q), t = topic(q), item = null;
		for (JsonObject v : s.list("votes"))
			if (i(v, "userid") == i(me, "userid") && i(v, "topicid") == i(t, "topicid")) return err("你已经投过票了");
		for (JsonObject v : byTopic(i(t, "topicid"), "voteitems"))
			if (i(v, "itemno") == q.i("item"))
				item = v;
		found(item, "投票选项不存在").addProperty("tnum", i(item, "tnum") + 1);
		s.add("votes", obj("userid", i(me, "userid"), "topicid", i(t, "topicid"), "item", i(item, "itemno")));
		return ok("投票成功");
	}

	/** 回帖: topicid, content, 引用的回帖 quoterid (或 rid), 附件地址 imgurl / voiceurl */
	JsonObject writeReply(Params q) {
		JsonObject me = s.me(q), t = topic(q);
		if ((i(t, "status") & 2) > 0 || i(t, "tstate") >= 2) return err("帖子已锁定或已结贴，不能回复");
		if (blocked(i(me, "userid"), i(t, "forumid")) != null) return err("你已被禁言，不能回复");
		String content = q.s("content"), img = q.s("imgurl|img|httpurl"), voice = q.s("voiceurl|voice");
		if (content.trim().isEmpty() && img.isEmpty() && voice.isEmpty()) return err("请填写回复内容");
		List<JsonObject> parts = new ArrayList<JsonObject>(Arrays.asList(part(1, content, "")));
		if (!img.isEmpty())
			parts.add(part(3, "", img));
		if (!voice.isEmpty())
			parts.add(part(2, "", voice));
		int rid = s.newId();
		JsonObject quoted = reply(q.i("quoterid|rid"));
		s.add("replies", obj("rid", rid, "topicid", i(t, "topicid"), "userid", i(me, "userid"), "contentlist", parts,
				"rlydate", System.currentTimeMillis(), "ip", "127.0.0.1", "score", 0, "fine", 0, "_quote",
				quoted != null && i(quoted, "topicid") == i(t, "topicid") ? i(quoted, "rid") : 0));
		return with(ok("回复成功"), "rlyid", rid);
	}
}
