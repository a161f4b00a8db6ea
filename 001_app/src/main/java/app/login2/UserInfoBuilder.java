/*
 * Builds a ModUserInfo for a partial profile update: each setter writes its fields and ORs one bit
 * into iBitFlag, which records the fields meant to change. fillAccountInfo and fillUserInfo then
 * copy only the flagged fields onto an AccountInfo or a UserInfo. For example, setNickName
 * followed by setSex gives iBitFlag 1|16 = 17, and fillAccountInfo then copies just the nick name
 * and the sex.
 */
package app.login2;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.ModUserInfo;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.UserInfo;

import app.chat.room.ConvertUtil;

public class UserInfoBuilder {
    /**
     * build returns this same instance, so setter calls made after build still change the object
     * it returned.
     */
    public ModUserInfo userInfo = new ModUserInfo();

    public UserInfoBuilder() { }

    /**
     * 设置昵称
     */
    public UserInfoBuilder setNickName(String nickName) {
        userInfo.iBitFlag |= 1L;
        userInfo.tNickName.pcBuff = nickName;
        return this;
    }

    /**
     * 设置生日
     */
    public UserInfoBuilder setBirthday(int year, int month, int day) {
        userInfo.iBitFlag |= 8L;
        userInfo.tBirthday.iYear = year;
        userInfo.tBirthday.iMonth = month;
        userInfo.tBirthday.iDay = day;
        return this;
    }

    public ModUserInfo build() {
        return userInfo;
    }

    public AccountInfo fillAccountInfo(AccountInfo accountInfo) {
        // Bits checked: 1 nick name, 2 head image, 4 cover image, 8 birthday, 16 sex, 32 location,
        // 64 language, 128 signature, 256 live notice, 512 head frame; fields with a clear bit
        // keep their current values.
        if (ConvertUtil.hasFlag(userInfo.iBitFlag, 2L)) {
            accountInfo.setPcHeadImgMD5(userInfo.pcHeadImgMD5);
            accountInfo.setPcBigHeadImgUrl(userInfo.pcBigHeadImgUrl);
            accountInfo.setPcSmallHeadImgUrl(userInfo.pcSmallHeadImgUrl);
            accountInfo.setPcOrgHeadImgUrl(userInfo.pcOrgHeadImgUrl);
        }
        if (ConvertUtil.hasFlag(userInfo.iBitFlag, 4L)) {
            accountInfo.setPcCoverImgMD5(userInfo.pcCoverImgMD5);
            accountInfo.setPcOrgCoverImgUrl(userInfo.pcOrgCoverImgUrl);
            accountInfo.setPcBigCoverImgUrl(userInfo.pcBigCoverImgUrl);
        }
        if (ConvertUtil.hasFlag(userInfo.iBitFlag, 1L)) {
            accountInfo.setNickName(userInfo.tNickName.pcBuff);
        }
        if (ConvertUtil.hasFlag(userInfo.iBitFlag, 16L)) {
            accountInfo.setSex((int) userInfo.iSex);
        }
        if (ConvertUtil.hasFlag(userInfo.iBitFlag, 32L)) {
            accountInfo.setPcCity(userInfo.pcCity);
            accountInfo.setPcProvince(userInfo.pcProvince);
            accountInfo.setPcCountry(userInfo.pcCountry);
        }
        if (ConvertUtil.hasFlag(userInfo.iBitFlag, 8L)) {
            accountInfo.setBirthYear((int) userInfo.tBirthday.iYear);
            accountInfo.setBirthDay((int) userInfo.tBirthday.iDay);
            accountInfo.setBirthMonth((int) userInfo.tBirthday.iMonth);
        }
        if (ConvertUtil.hasFlag(userInfo.iBitFlag, 128L)) {
            accountInfo.setPcSignature(userInfo.pcSignature);
        }
        if (ConvertUtil.hasFlag(userInfo.iBitFlag, 64L)) {
            accountInfo.setPcLanguage(userInfo.pcLanguage);
        }
        if (ConvertUtil.hasFlag(userInfo.iBitFlag, 256L)) {
            accountInfo.setPcLiveNotice(userInfo.pcLiveNotice);
        }
        if (ConvertUtil.hasFlag(userInfo.iBitFlag, 512L)) {
            // No setter in this builder sets bit 512, so this block runs only if iBitFlag was set
            // directly on the public userInfo.
            accountInfo.setIHeadImgFrameId(userInfo.iHeadImgFrameId);
            accountInfo.setPcHeadImgFrameImg(userInfo.pcHeadImgFrameImg);
        }
        return accountInfo;
    }

    public UserInfoBuilder markUpdateFlag() {
        // Neither fill method checks bit 0x400; it exists only in the built ModUserInfo.
        userInfo.iBitFlag |= 0x400L;
        return this;
    }

    /**
     * 设置直播通知
     */
    public UserInfoBuilder setLiveNotice(String liveNotice) {
        userInfo.iBitFlag |= 0x100L;
        userInfo.pcLiveNotice = liveNotice;
        return this;
    }

    /**
     * 设置个性签名
     */
    public UserInfoBuilder setSignature(String signature) {
        userInfo.iBitFlag |= 0x80L;
        userInfo.pcSignature = signature;
        return this;
    }

    /**
     * 获取需要更新的部分 UserInfo 字段
     */
    public UserInfo fillUserInfo(UserInfo userInfo) {
        // A null argument returns null, and only the live-notice field (bit 256) is copied,
        // whatever other bits are set.
        if(userInfo == null){
            return null;
        }
        // 设置直播通知
        if (ConvertUtil.hasFlag(this.userInfo.iBitFlag, 256L)) {
            userInfo.setPcLiveNotice(this.userInfo.pcLiveNotice);
        }
        return userInfo;
    }

    public UserInfoBuilder setHeadImg(String bigPicUrl, String smallPicUrl, String md5, String orgPicUrl) {
        userInfo.iBitFlag |= 2L;
        userInfo.pcHeadImgMD5 = md5;
        userInfo.pcBigHeadImgUrl = bigPicUrl;
        userInfo.pcSmallHeadImgUrl = smallPicUrl;
        // A null or empty orgPicUrl keeps any original URL set earlier, while md5 and the big and
        // small URLs are always overwritten.
        if (!TextUtils.isEmpty(orgPicUrl)) {
            userInfo.pcOrgHeadImgUrl = orgPicUrl;
        }
        return this;
    }

    public UserInfoBuilder setLanguage(String language) {
        userInfo.iBitFlag |= 0x40L;
        userInfo.pcLanguage = language;
        return this;
    }

    public UserInfoBuilder setSex(int sex) {
        userInfo.iBitFlag |= 0x10L;
        userInfo.iSex = sex;
        return this;
    }

    public UserInfoBuilder setLocation(String country, String city) {
        userInfo.iBitFlag |= 0x20L;
        userInfo.pcCity = city;
        // Province is always cleared to an empty string, and fillAccountInfo copies that value
        // too.
        userInfo.pcProvince = "";
        userInfo.pcCountry = country;
        return this;
    }

    public UserInfoBuilder setCoverImg(String bigPicUrl, String md5) {
        userInfo.iBitFlag |= 4L;
        userInfo.pcCoverImgMD5 = md5;
        // The same URL fills both the original and the big cover fields.
        userInfo.pcOrgCoverImgUrl = bigPicUrl;
        userInfo.pcBigCoverImgUrl = bigPicUrl;
        return this;
    }
}
