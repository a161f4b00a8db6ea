/*
 * Parcelable contact entry used to carry friend, recommended-contact or phone-contact rows between
 * Android components. getPhoneFriendSerializable builds a friend-type entry from a UserInfo.
 * writeToParcel and the Parcel constructor must read and write the same fields in the same order.
 */
package com.syvitia.android.fenbevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

/**
 * 好友
 */
public class PhoneFriendParcelable implements Parcelable {
	
	public int	contactType;
	public String userName;
	public String recommendUserName;
	public String nickName;
	public int	sex;
	public String pcSmallImgUrl;
	
	public static final int CONTACT_TYPE_FRIEND = 0;
	public static final int CONTACT_TYPE_RECOMMEND = 1;				//可能认识
	public static final int CONTACT_TYPE_PHONE = 2;					//手机通讯录好友
	
	
	/**
	 * These negative codes keep the two image-entry types apart from the three contact types,
	 * which are 0 to 2.
	 */
	public static final int CONTACT_TYPE_ADDIMG = -1;
	public static final int CONTACT_TYPE_DELIMG = -2;
	
	/**
	 * Android calls this to rebuild instances; createFromParcel delegates to the protected Parcel
	 * constructor.
	 */
	public static final Creator<PhoneFriendParcelable> CREATOR
            = new Creator<PhoneFriendParcelable>() {
        @Override
        public final PhoneFriendParcelable createFromParcel(Parcel in) {
            return new PhoneFriendParcelable(in);
        }

        @Override
        public final PhoneFriendParcelable[] newArray(int size) {
            return new PhoneFriendParcelable[size];
        }
    };

	
	
    /**
     * 好友
     */
    public static PhoneFriendParcelable getPhoneFriendSerializable(UserInfo userInfo){
    	// recommendUserName is left null for friend entries.
    	PhoneFriendParcelable info = new PhoneFriendParcelable();
    	info.contactType = PhoneFriendParcelable.CONTACT_TYPE_FRIEND;
    	info.userName = userInfo.getUserName();
    	// The display name is chosen by ContactLookup from the user name and nickname, not taken
    	// as the raw nickname.
    	info.nickName = ContactLookup.resolveDisplayName(userInfo.getUserName(),userInfo.getNickName());
    	info.sex = userInfo.getSex();
    	info.pcSmallImgUrl = userInfo.getPcSmallHeadImgUrl();
    	return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	// The write order is int, three strings, int, string. A new field must be added here and
    	// in the constructor at the same position, or every later field reads shifted.
    	dest.writeInt(contactType);
    	dest.writeString(userName);
    	dest.writeString(recommendUserName);
    	dest.writeString(nickName);
    	dest.writeInt(sex);
    	dest.writeString(pcSmallImgUrl);
    }
    
    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected PhoneFriendParcelable(Parcel dest) {
    	contactType = dest.readInt();
    	userName = dest.readString();
    	recommendUserName = dest.readString();
    	nickName = dest.readString();
    	sex = dest.readInt();
    	pcSmallImgUrl = dest.readString();
    }

    /**
     * No-arg constructor for the factory method; every field starts at its default.
     */
    public PhoneFriendParcelable() {
		super();
	}

}
