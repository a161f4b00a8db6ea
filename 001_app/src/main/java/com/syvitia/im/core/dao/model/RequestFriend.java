/*
 * Holds one friend request: a user's names and profile fields (sex, location, signature, avatar
 * values, birth date), plus request details such as scene, source text, ticket, opcode,
 * relationship and message. It also records the creation time, an unread flag and identity flags.
 * Numeric getters turn null into 0, unRead turns null into false, and strings are returned as
 * stored, null included. The public isSelect flag sits outside the constructors and accessors.
 */
package com.syvitia.im.core.dao.model;

public class RequestFriend  {

    // KEEP FIELDS - put your custom fields here
    public boolean isSelect = true;
    // KEEP FIELDS END

    private Long _id;
    private String  userName;
    private String  nickName;
    private String  pyInitial;
    private String  quanPin;
    private Integer sex;
    private String  pcCountry;
    private String  pcProvince;
    private String  pcCity;
    private String  pcSignature;
    /**
     * Stores the value exactly as given; this class neither computes nor checks it.
     */
    private String  pcHeadImgMd5;
    private String  pcSmallImgUrl;
    private Integer birthYear;
    private Integer birthMonth;
    private Integer birthDay;
    private Integer scene;
    private String  sourceAddition;
    private String  headimgbig;
    private String  ticket;
    private Integer opcode;
    private String  relationship;
    private String  content;
    private Long createTime;
    private Boolean unRead;
    private Long iIdentityFlag;

    public RequestFriend() {
    }

    /**
     * Sets only userName, so every numeric getter then reads 0, unRead reads false and the other
     * strings are null.
     */
    public RequestFriend(String userName) {this.userName = userName;}

    /**
     * Copies all 25 arguments in order. Nulls are kept as null and only masked by the getters.
     */
    public RequestFriend(Long _id,String userName,String nickName,String pyInitial,String quanPin,Integer sex,
                         String pcCountry,String pcProvince,String pcCity,String pcSignature,
                         String pcHeadImgMd5,String pcSmallImgUrl,
                         Integer birthYear,Integer birthMonth,Integer birthDay,Integer scene,
                         String sourceAddition,String  headimgbig,String ticket,
                         Integer opcode,String relationship,String content,
                         Long createTime,Boolean unRead,Long iIdentityFlag) {
    this._id=_id;
    this.userName=userName;
    this.nickName=nickName;
    this.pyInitial=pyInitial;
    this.quanPin=quanPin;
    this.sex=sex;
    this.pcCountry=pcCountry;
    this.pcProvince=pcProvince;
    this.pcCity=pcCity;
    this.pcSignature=pcSignature;
    this.pcHeadImgMd5=pcHeadImgMd5;
    this.pcSmallImgUrl=pcSmallImgUrl;
    this.birthYear=birthYear;
    this.birthMonth=birthMonth;
    this.birthDay=birthDay;
    this.scene=scene;
    this.sourceAddition=sourceAddition;
    this.headimgbig=headimgbig;
    this.ticket=ticket;
    this.opcode=opcode;
    this.relationship=relationship;
    this.content=content;
    this.createTime=createTime;
    this.unRead=unRead;
    this.iIdentityFlag=iIdentityFlag;
}

// KEEP METHODS - put your custom methods here
    public Long get_id() {
        return _id == null ? 0 : _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public String getPyInitial() {
        return pyInitial;
    }

    public void setPyInitial(String pyInitial) {
        this.pyInitial = pyInitial;
    }
    public String getQuanPin() {
        return quanPin;
    }

    public void setQuanPin(String quanPin) {
        this.quanPin = quanPin;
    }

    /**
     * Null reads as 0, so here and in the numeric getters below, a stored 0 and a missing value
     * give the same result.
     */
    public Integer getSex() {
        return sex == null ? 0 : sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }
    public String getPcCountry() {
        return pcCountry;
    }

    public void setPcCountry(String pcCountry) {
        this.pcCountry = pcCountry;
    }
    public String getPcProvince() {
        return pcProvince;
    }

    public void setPcProvince(String pcProvince) {
        this.pcProvince = pcProvince;
    }
    public String getPcCity() {
        return pcCity;
    }

    public void setPcCity(String pcCity) {
        this.pcCity = pcCity;
    }
    public String getPcSignature() {
        return pcSignature;
    }

    public void setPcSignature(String pcSignature) {
        this.pcSignature = pcSignature;
    }
    public String getPcHeadImgMd5() {
        return pcHeadImgMd5;
    }

    public void setPcHeadImgMd5(String pcHeadImgMd5) {
        this.pcHeadImgMd5 = pcHeadImgMd5;
    }
    public String getPcSmallImgUrl() {
        return pcSmallImgUrl;
    }

    public void setPcSmallImgUrl(String pcSmallImgUrl) {
        this.pcSmallImgUrl = pcSmallImgUrl;
    }

    /**
     * The three birth parts are read separately. With only birthYear set, for example to 1990, the
     * getters return 1990, 0 and 0, so a month or day of 0 marks a part that was never stored.
     */
    public Integer getBirthYear() {
        return birthYear == null ? 0 : birthYear;
    }

    public void setBirthYear(Integer birthYear) {
        this.birthYear = birthYear;
    }

    public Integer getBirthMonth() {
        return birthMonth == null ? 0 : birthMonth;
    }

    public void setBirthMonth(Integer birthMonth) {
        this.birthMonth = birthMonth;
    }

    public Integer getBirthDay() {
        return birthDay == null ? 0 : birthDay;
    }

    public void setBirthDay(Integer birthDay) {
        this.birthDay = birthDay;
    }

    public Integer getScene() {
        return scene == null ? 0 : scene;
    }

    public void setScene(Integer scene) {
        this.scene = scene;
    }
    public String getSourceAddition() {
        return sourceAddition;
    }

    public void setSourceAddition(String sourceAddition) {
        this.sourceAddition = sourceAddition;
    }
    /**
     * headimgbig and pcSmallImgUrl are independent fields. Nothing here fills one from the other,
     * so either may be null while the other is set.
     */
    public String getHeadimgbig() {
        return headimgbig;
    }

    public void setHeadimgbig(String headimgbig) {
        this.headimgbig = headimgbig;
    }
    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public Integer getOpcode() {
        return opcode == null ? 0 : opcode;
    }

    public void setOpcode(Integer opcode) {
        this.opcode = opcode;
    }
    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * createTime reads as 0 when null, so a request without a time compares as older than any
     * positive time.
     */
    public Long getCreateTime() {
        return createTime == null ? 0 : createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * Null is reported as false, so a request whose unread state was never stored counts as read.
     */
    public Boolean getUnRead() {
        return unRead == null ? false : unRead;
    }

    public void setUnRead(Boolean unRead) {
        this.unRead = unRead;
    }

    /**
     * Returns the whole long as stored, or 0 when null; no individual bit is interpreted here.
     */
    public Long getIIdentityFlag() {
        return iIdentityFlag == null ? 0 : iIdentityFlag;
    }

    public void setIIdentityFlag(Long iIdentityFlag) {
        this.iIdentityFlag = iIdentityFlag;
    }

// KEEP METHODS END
} // entity
