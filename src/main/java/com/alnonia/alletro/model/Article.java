/*
 * Holds one article for display and is filled from JSON in two ways. initArticleList reads the
 * summary fields of a list entry, such as the id, cover URLs, description and show day.
 * initArticleDetail reads the fuller detail fields, such as author notes, page URL, source and the
 * read, share and comment flags. Each initializer writes only the fields it reads, so calling both
 * on one instance merges the two, with the later call overwriting shared fields such as title,
 * author and points. Both catch JSONException and keep whatever was assigned before the failing
 * key, and getLastTime turns the stored seconds timestamp into a short month-day string.
 */
package com.alnonia.alletro.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Article implements Serializable {

	// article_id
	private int __article_id;
	// 标题
	private String __article_title;
	// 作者名称
	private String __article_author;
	// 作者图像
	private String __article_author_cover;
	// 作者详细内容
	private String __article_author_remak;
	// 作者个人签名
	private String __article_author_sign;
	// 文章更新时间 时间戳
	private long __article_last_time;
	// 最新修改时间 年月日表示
	private String __article_lastymd;
	// 文章的html页面 的网址
	private String __article_url;
	// 封面图片列表
	private LinkedList __article_imgurls;
	// 文章图片
	private String __article_imgurl;
	// 文章分类 id
	private int __article_cate_id;
	// 文章分类 name
	private String __article_cate_name;
	// 文章获得的积分
	private int __article_point;
	// 文章是否实现了分享
	private int __article_isShare;
	// 文章中是否评论过
	private int __article_isComment;
	// 文章是否已阅读
	private int __article_isRead;
	// 文章的展示日期
	private String __article_show_day;
	// 文章中的评论的数量：
	private int __article_comment_number;
	//文章中评分实体
	private Star __article_star;
	//文章中的描述
	private String __article_desc;
	//文章中的其他来源
	private String __article_source;
	//文章类型
	private int __article_type;
	/**
	 * Treats __article_last_time as seconds since the epoch and multiplies it by 1000 because Date
	 * takes milliseconds. The product is computed in long. Zero returns the fixed placeholder "0-0
	 * 00:00" instead of a 1970 date. Formatting uses the default time zone: for example, 86400
	 * gives "01-02 00:00" at UTC and "01-02 08:00" at UTC+8. A new SimpleDateFormat is made on
	 * each call, so no formatter is shared between threads.
	 */
	public String getLastTime(){
		// 最新修改时间 月日表示 格式为  "MM-dd HH:mm"
			String result = null;
			if(__article_last_time == 0){
				result = "0-0 00:00";
			}else{
		Date date = new Date(__article_last_time*1000);
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
		result = formatter.format(date);
			}
		return result;
	}

	public String get__article_author() {
		return __article_author;
	}

	public String get__article_author_cover() {
		return __article_author_cover;
	}

	public String get__article_author_remak() {
		return __article_author_remak;
	}

	public String get__article_author_sign() {
		return __article_author_sign;
	}

	public int get__article_cate_id() {
		return __article_cate_id;
	}

	public String get__article_cate_name() {
		return __article_cate_name;
	}

	public int get__article_comment_number() {
		return __article_comment_number;
	}

	public String get__article_desc() {
		return __article_desc;
	}

	public int get__article_id() {
		return __article_id;
	}

	public String get__article_imgurl() {
		return __article_imgurl;
	}




	/**
	 * Raw list of String cover URLs. It is null until initArticleList runs or the setter is
	 * called.
	 */
	public LinkedList get__article_imgurls() {
		return __article_imgurls;
	}

	public int get__article_isComment() {
		return __article_isComment;
	}

	public int get__article_isRead() {
		return __article_isRead;
	}

	public int get__article_isShare() {
		return __article_isShare;
	}

	public long get__article_last_time() {
		return __article_last_time;
	}

	public String get__article_lastymd() {
		return __article_lastymd;
	}

	public int get__article_point() {
		return __article_point;
	}

	public String get__article_show_day() {
		return __article_show_day;
	}

	public String get__article_source() {
		return __article_source;
	}

	public Star get__article_star() {
		return __article_star;
	}
	public String get__article_title() {
		return __article_title;
	}

	public int get__article_type() {
		return __article_type;
	}

	public String get__article_url() {
		return __article_url;
	}

	public Article() {
		super();
	}
	/**
	 * 文章的内容详情
	 * @param o
	 */
	public void initArticleDetail(JSONObject o)
	{
		
		// Keys are read one after another, and the first missing or mistyped key throws, so every
		// later field keeps its previous value. For example, a missing "source" leaves source,
		// imgurl, star, points and the three flags unchanged. This method never sets id, desc, the
		// cover list, type or show day.
		try {
			__article_cate_name = o.getString("cate_name");
			__article_cate_id = o.getInt("cate_id");
			__article_comment_number = o.getInt("comment_number");
			__article_last_time = o.getLong("last_time");
			__article_lastymd = o.getString("lastymd");
			__article_author = o.getString("author");
			__article_author_remak = o.getString("author_remak");
			__article_author_sign = o.getString("author_sign");
			__article_title = o.getString("title");
			__article_author_cover = o.getString("author_cover");
			__article_url = o.getString("html");
			__article_source = o.getString("source");
			__article_imgurl = o.getString("imgurl");
			// The Star is built only when the "star" value is non-empty. Otherwise __article_star
			// keeps whatever it held, which is null on a fresh object.
			if(!o.getString("star").equals("")){
				JSONObject starJSONObject = o.getJSONObject("star");
				__article_star = new Star(starJSONObject);
			}
			// Points come from the nested "player" object, not the top level. A missing "player"
			// aborts the rest of the parse, including is_read, is_share and is_comment.
			JSONObject playerObject = o.getJSONObject("player");
			__article_point = playerObject.getInt("get_points");
			__article_isRead = o.getInt("is_read");
			__article_isShare = o.getInt("is_share");
			__article_isComment = o.getInt("is_comment");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void initArticleList(JSONObject o) {
		// Created before the try, so the cover list is non-null after this call even when parsing
		// fails. Any URLs from an earlier call are discarded.
		__article_imgurls = new LinkedList<String>();
		try {
			__article_id = o.getInt("id");
			// Read with getInt and widened to long, whereas initArticleDetail uses getLong for the
			// same key.
			__article_last_time = o.getInt("last_time");
			__article_title = o.getString("title");
			__article_author = o.getString("author");
			__article_lastymd = o.getString("lastymd");
			// Fixed at 1 for every article built here; no JSON key sets the type.
			__article_type = 1;
			// Each cover element is cast to String and appended in array order, and an empty array
			// leaves the list empty.
			JSONArray jsonArray = o.getJSONArray("cover");
			for (int j = 0; j < jsonArray.length(); j++) {
				__article_imgurls.add((String) jsonArray.get(j));
			}
			__article_desc = o.getString("desc");
			__article_comment_number = o.getInt("comment_number");
			__article_author_cover = o.getString("author_cover");
			if(!o.getString("star").equals("")){
				JSONObject jsonObject = o.getJSONObject("star");
				__article_star = new Star(jsonObject);
			}
			JSONObject playerObject = o.getJSONObject("player");
			__article_point = playerObject.getInt("get_points");
			// Show day and category name are read after star and player, so a failure in either of
			// those leaves both unset.
			__article_show_day = o.getString("show_day");
			__article_cate_name = o.getString("cate_name");
		} catch (JSONException e) {
			e.printStackTrace();
		}


	}

	private PointChangeListener listener;

	public void setOnPointChangeListener(PointChangeListener listener_) {
		this.listener = listener_;
	}

	private int scrollY;

	public void set__article_author(String __article_author) {
		this.__article_author = __article_author;
	}

	public void set__article_author_remak(String __article_author_remak) {
		this.__article_author_remak = __article_author_remak;
	}

	public void set__article_author_sign(String __article_author_sign) {
		this.__article_author_sign = __article_author_sign;
	}

	public void set__article_cate_id(int __article_cate_id) {
		this.__article_cate_id = __article_cate_id;
	}

	public void set__article_cate_name(String __article_cate_name) {
		this.__article_cate_name = __article_cate_name;
	}

	public void set__article_comment_number(int __article_comment_number) {
		this.__article_comment_number = __article_comment_number;
	}

	public void set__article_desc(String __article_desc) {
		this.__article_desc = __article_desc;
	}

	public void set__article_id(int __article_id) {
		this.__article_id = __article_id;
	}

	public void set__article_imgurl(String __article_imgurl) {
		this.__article_imgurl = __article_imgurl;
	}

	public void set__article_imgurls(LinkedList __article_imgurls) {
		this.__article_imgurls = __article_imgurls;
	}

	public void set__article_isComment(int __article_isComment) {
		this.__article_isComment = __article_isComment;
	}
	public void set__article_isRead(int __article_isRead) {
		this.__article_isRead = __article_isRead;
	}
	public void set__article_isShare(int __article_isShare) {
		this.__article_isShare = __article_isShare;
	}

	public void set__article_last_time(long __article_last_time) {
		this.__article_last_time = __article_last_time;
	}

	public void set__article_lastymd(String __article_lastymd) {
		this.__article_lastymd = __article_lastymd;
	}

	public void set__article_point(int __article_point) {
		this.__article_point = __article_point;
	}

	public void set__article_show_day(String __article_show_day) {
		this.__article_show_day = __article_show_day;
	}

	public void set__article_source(String __article_source) {
		this.__article_source = __article_source;
	}

	public void set__article_star(Star __article_star) {
		this.__article_star = __article_star;
	}

	public void set__article_title(String __article_title) {
		this.__article_title = __article_title;
	}

	public void set__article_type(int __article_type) {
		this.__article_type = __article_type;
	}

	public void set__article_url(String __article_url) {
		this.__article_url = __article_url;
	}

	/**
	 * Writes __article_author_cover, which is the value returned by get__article_author_cover and
	 * read from "author_cover".
	 */
	public void set__author_cover(String __author_cover) {
		this.__article_author_cover = __author_cover;
	}

	@Override
	public String toString() {
		return "id: " + __article_cate_name
				+ "\n cate_id: " + __article_cate_id
				+ "\n last_time " + __article_last_time
				+ "\n html_url " + __article_url;
	}

}
