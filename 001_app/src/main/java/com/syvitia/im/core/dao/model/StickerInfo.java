/*
 * Holds one sticker set's metadata: server id, names, paths and URLs, state and type codes, price,
 * size, ordering, timestamps and several flags. Numeric getters replace null with 0, 0L or 0.0,
 * while getId and every String getter return the stored value, null included. The full constructor
 * takes its arguments in an order that differs from the field declarations, so positional calls
 * must follow the constructor signature, not the field list.
 */
package com.syvitia.im.core.dao.model;

/**
 * 	Emotion合同定义
 */
public class StickerInfo {
	
	/**
	 * Local id; getId returns it as stored, so it can be null, unlike stickId whose getter
	 * defaults to 0L.
	 */
	private Long id;
	/* 名字 */
	private String name;
	/* 服务器ID */
	private Long stickId;
	/* 显示名称 */
	private String displayName;
	/* 图标本地路径 */
	private String iconPath;
	/* 状态 0-未下载 1-已经下载 2-已下载未添加 3-需要更新*/
	private Integer state;
	/* 下载链接 */
	private String url;
	/* 描述 */
	private String desc;
	/* 条件 */
	private String condition;
	/* 格式  1-GIF 2-PNG */
	private Integer format; 
	/* 类型 10-固定 20-动态 30-表情mo */
	private Integer type;
	/* 作者 */
	private String author;
	/* 价格 */
	private Double price;
	/* 表情大小 */
	private Integer size;
	/* 来源 0-表情商城 1-创建 */
	private Integer source;
	/* 服务器创建时间 */
	private Long createtime;
	/* 次序 */
	private Integer sort;
	/* 添加时时间 */
	private Long importTime;
	/* cover_md5 */
	private String coverMd5;
	/* 版本号*/
	private String version;
	/* 是不是自己创建的 0-不是 1-是 */
	private Integer isMine;
	/* 使用表情时：前5个内置，选中+1,未选中-1； 不使用表情时：前5个内置，状态=7 */
	private Long status;
	/* 表情集里面显示的集合数量 */
	private Integer count;
	/* 动图本地缩略路径列表 （前端显示列表缓存底图+单帧）*/
	private String thumbs;
	/* 是 0 否 1 */
	private Integer isFromstore;
	/* 表情挂件时显示的图片 */
	private String iconActiveUrl;
	/* 表情挂件时整体灰色显示 */
	private String iconInactiveUrl;
	/* PC端表情icon表情字段前缀，截取：后重命名，此值为：urlMd5 */
	private String pcEmojiIconUrlPrefix;

	/**
	 * These three fields sit apart from the commented block but follow the same pattern: isHide
	 * reads as 0 when null, while remark and limitTime pass null through.
	 */
	private Integer isHide;//是否隐藏 0:不隐藏1:隐藏
	private String remark;//预留字段(备注)
	/**
	 * Kept as a String, not a Long like createtime and importTime, so no numeric default applies
	 * and any time comparison needs the caller to parse it.
	 */
	private String limitTime;//版本下线时间

	public StickerInfo() {
	}

	public StickerInfo(Long id) {
		this.id = id;
	}

	/**
	 * Argument order here runs createtime, importTime, version, coverMd5, isMine, sort, status,
	 * whereas the fields are declared createtime, sort, importTime, coverMd5, version, isMine.
	 * Adjacent arguments of the same type, such as version and coverMd5 or isMine and sort, can be
	 * swapped at a call site without any compile error.
	 */
	public StickerInfo(Long id, String name, Long stickId, String displayName, String iconPath,
	                   Integer state, String url, String desc, String condition,
	                   Integer format, Integer type, String author, Double price, Integer size,
	                   Integer source, Long createtime, Long importTime, String version, String coverMd5,
	                   Integer isMine, Integer sort, Long status,
	                   Integer count, String thumbs, Integer isFromstore, String iconActiveUrl, String iconInactiveUrl, String pcEmojiIconUrlPrefix,
	                   Integer isHide, String remark, String limitTime) {
		this.id = id;
		this.name = name;
		this.stickId = stickId;
		this.displayName = displayName;
		this.iconPath = iconPath;
		this.state = state;
		this.url = url;
		this.desc = desc;
		this.condition = condition;
		this.format = format;
		this.type = type;
		this.author = author;
		this.price = price;
		this.size = size;
		this.source = source;
		this.createtime = createtime;
		this.importTime = importTime;
		this.version = version;
		this.coverMd5 = coverMd5;
		this.isMine = isMine;
		this.sort = sort;
		this.status = status;
		this.count = count;
		this.thumbs = thumbs;
		this.isFromstore = isFromstore;
		this.iconActiveUrl = iconActiveUrl;
		this.iconInactiveUrl = iconInactiveUrl;
		this.pcEmojiIconUrlPrefix = pcEmojiIconUrlPrefix;
		this.isHide = isHide;
		this.remark = remark;
		this.limitTime = limitTime;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getStickId() {
		return stickId == null ? 0l : stickId;
	}

	public void setStickId(Long stickId) {
		this.stickId = stickId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public Integer getState() {
		// Null reads as 0, the not-downloaded code in the field comment, so an unset state means
		// not downloaded.
		return state == null ? 0 : state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public Integer getFormat() {
		return format == null ? 0 : format;
	}

	public void setFormat(Integer format) {
		this.format = format;
	}

	public Integer getType() {
		return type == null ? 0 : type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public Double getPrice() {
		// A null price reads as 0.0, so an unset price looks the same as a free one.
		return price == null ? 0d : price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Integer getSize() {
		return size == null ? 0 : size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public Integer getSource() {
		// Null reads as 0, the store code in the field comment.
		return source == null ? 0 : source;
	}

	public void setSource(Integer source) {
		this.source = source;
	}

	public Long getCreatetime() {
		return createtime == null ? 0l : createtime;
	}

	public void setCreatetime(Long createtime) {
		this.createtime = createtime;
	}

	public Long getImportTime() {
		return importTime == null ? 0l : importTime;
	}

	public void setImportTime(Long importTime) {
		this.importTime = importTime;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getCoverMd5() {
		return coverMd5;
	}

	public void setCoverMd5(String coverMd5) {
		this.coverMd5 = coverMd5;
	}

	public Integer getIsMine() {
		// Null reads as 0, meaning not self-created per the field comment.
		return isMine == null ? 0 : isMine;
	}

	public void setIsMine(Integer isMine) {
		this.isMine = isMine;
	}

	public Integer getSort() {
		// A null sort reads as 0, so an unordered set compares equal to one explicitly given
		// position 0.
		return sort == null ? 0 : sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public Long getStatus() {
		// Unlike the Integer codes around it, status is a Long, and null reads as 0L. The
		// plus-or-minus-one adjustments in the field comment are not made here; this class only
		// stores the value.
		return status == null ? 0l : status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	public Integer getCount() {
		return count == null ? 0 : count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public String getThumbs() {
		return thumbs;
	}

	public void setThumbs(String thumbs) {
		this.thumbs = thumbs;
	}

	public Integer getIsFromstore() {
		// Null reads as 0, which the field comment maps to yes. That is the reverse of isMine and
		// isHide, where 0 means no, so check the meaning before testing the value.
		return isFromstore == null ? 0 : isFromstore;
	}

	public void setIsFromstore(Integer isFromstore) {
		this.isFromstore = isFromstore;
	}

	public String getIconActiveUrl() {
		return iconActiveUrl;
	}

	public void setIconActiveUrl(String iconActiveUrl) {
		this.iconActiveUrl = iconActiveUrl;
	}

	public String getIconInactiveUrl() {
		return iconInactiveUrl;
	}

	public void setIconInactiveUrl(String iconInactiveUrl) {
		this.iconInactiveUrl = iconInactiveUrl;
	}

	public String getPcEmojiIconUrlPrefix() {
		return pcEmojiIconUrlPrefix;
	}

	public void setPcEmojiIconUrlPrefix(String pcEmojiIconUrlPrefix) {
		this.pcEmojiIconUrlPrefix = pcEmojiIconUrlPrefix;
	}

	public Integer getIsHide() {
		// Null reads as 0, meaning not hidden per the field's trailing comment.
		return isHide == null ? 0 : isHide;
	}

	public void setIsHide(Integer isHide) {
		this.isHide = isHide;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getLimitTime() {
		return limitTime;
	}

	public void setLimitTime(String limitTime) {
		this.limitTime = limitTime;
	}
}
