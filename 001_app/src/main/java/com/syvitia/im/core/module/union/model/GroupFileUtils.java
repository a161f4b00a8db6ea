/*
 * Helper methods for group shared files: find the local FileMapping for a file URL, test whether
 * its file is on disk, turn a ChatRoomShareItem into a GroupFile and format creation times.
 * Lookups use the fileMappingDao from CoreModuleHolder's system module.
 */
package com.syvitia.im.core.module.union.model;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.ChatRoomShareItem;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.FileMappingDao;
import com.syvitia.im.core.dao.model.FileMapping;
import com.syvitia.im.core.dao.model.GroupFile;
import com.syvitia.util2.FileUtils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 群文件的工具类
 */
public class GroupFileUtils {
	/**
	 * Load states; DEFAULT is the one set on GroupFiles built from share items.
	 */
	public static final int DEFAULT = 0;
	public static final int LOADED = 1;
	public static final int LOADFAIL = 2;
	public static final int LOADING = 3;
	
	private static final String COMMON_DATE = "MM/dd/yyyy";
	
	/**
	 * Returns null when no mapping has this FileUrl; greenDAO's unique() throws if several rows
	 * match.
	 */
	public static FileMapping getFilePath(String fileUrl) {
		FileMappingDao dao = CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().fileMappingDao;
		WhereCondition cond = FileMappingDao.Properties.FileUrl.eq(fileUrl);
		return dao.queryBuilder().where(cond).orderDesc(FileMappingDao.Properties.FileUrl).build().unique();
	}
	
	/**
	 * Gives the record id 0L and status DEFAULT, casts item id and file type to int and copies
	 * each text buffer field by field.
	 */
	public static GroupFile ChatRoomShareItem2GroupFile(String mUserName, ChatRoomShareItem tChatRoomShareItem) {
		return new GroupFile(0L, String.valueOf(mUserName),
				(int) tChatRoomShareItem.iItemId,
				(int) tChatRoomShareItem.iFileType,
				tChatRoomShareItem.tFileName.pcBuff,
				tChatRoomShareItem.tIntroduce.pcBuff,
				tChatRoomShareItem.iFileSize,
				tChatRoomShareItem.tFileUrl.pcBuff,
				tChatRoomShareItem.tSmallImgUrl.pcBuff,
				tChatRoomShareItem.tBigImgUrl.pcBuff,
				tChatRoomShareItem.iCreateTime,
				tChatRoomShareItem.iUpdateTime,
				tChatRoomShareItem.tCreator.pcBuff,
				tChatRoomShareItem.tCreatorNickName.pcBuff,
				"",
				tChatRoomShareItem.tFileMd5.pcBuff,
				DEFAULT);
	}

	/**
	 * True only if a mapping exists, its path is non-empty and a file is present at that path.
	 */
	public static boolean isShareFileExits(String fileUrl) {
		FileMappingDao dao = CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet().fileMappingDao;
		WhereCondition cond = FileMappingDao.Properties.FileUrl.eq(fileUrl);
		FileMapping mapping = dao.queryBuilder().where(cond).orderDesc(FileMappingDao.Properties.FileUrl).build().unique();
		if (mapping != null && !TextUtils.isEmpty(mapping.getFilePath())) {
			return FileUtils.existsByPath(mapping.getFilePath());
		}
		return false;
	}
	
	public static String getGroupFileCreatTime(long createTime) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM", Locale.US);
		String timestamp = null;
		try {
			// createTime is in seconds, so 86400 becomes 86,400,000 ms before formatting.
			timestamp = format.format(new Timestamp(createTime * 1000));
			String nows = format.format(new Timestamp(System.currentTimeMillis()));
			// A time in the current month yields an empty string; any exception yields null.
			if (nows != null && nows.equals(timestamp)) {
				timestamp = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			timestamp = null;
		}
		return timestamp;
	}
	
	public static String getGroupShareFileDateTime(long createTime) {
		// Here createTime is taken as milliseconds, not seconds.
		SimpleDateFormat format = new SimpleDateFormat(COMMON_DATE, Locale.US);
		return format.format(new Date(createTime));
	}
}
