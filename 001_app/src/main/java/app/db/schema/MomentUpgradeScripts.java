/*
 * Moment upgrade steps used by DbUpdateHelper.upgradeSns, which runs the rows between the stored
 * version and the target version through executeSqlRange. Most steps add columns with ALTER TABLE
 * ADD and no default, so existing rows read NULL in them. The other steps create tables and
 * indexes from the DAO classes' SQL builders. Table and column names come from the DAO constants,
 * so the generated SQL follows whatever those constants hold. New steps belong at the end, because
 * a database already past a version skips that version's row.
 */
package app.db.schema;

import com.syvitia.im.core.dao.MomentActionDao;
import com.syvitia.im.core.dao.MomentActivitiesDao;
import com.syvitia.im.core.dao.MomentCommentDao;
import com.syvitia.im.core.dao.MomentCommentMineDao;
import com.syvitia.im.core.dao.MomentDao;
import com.syvitia.im.core.dao.MomentPhotoDao;
import com.syvitia.im.core.dao.MomentReportDao;
import com.syvitia.im.core.dao.MomentReportNewDao;
import com.syvitia.im.core.dao.MomentVideoDao;
import com.syvitia.im.core.dao.StickMomentDao;
import com.syvitia.im.core.dao.WebproxyUploadimgDao;

/**
 * Trailing commas inside the rows add no elements, so each row's length equals its number of
 * statements.
 */
public class MomentUpgradeScripts {

	/**
	 * There are twenty-nine rows, and row i upgrades version i+1 to i+2, so this table reaches
	 * version 30. Statements in a row run top to bottom, and later steps rely on earlier ones. The
	 * video table created in row 0 is altered in row 2, and the StickMoment indexes follow that
	 * table's creation in row 3. The action table created in row 24 gains CreateTime in row 26.
	 * Rows 10 and 11 both add PcCommentImgJson. When row 11 hits a database that already ran row
	 * 10, executeSqlRange logs the repeat, and Reportid is still added.
	 */
	public static final String[][] SQL = new String[][]{

			{
					MomentVideoDao.getCreateTableSql(true, MomentVideoDao.TABLENAME),
					MomentVideoDao.getCreateIndexSql(true),
					"ALTER TABLE " + MomentCommentDao.TABLENAME + " ADD " + MomentCommentDao.Properties.SaveSource.columnName + " INTEGER;",
			},

			{
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.ActivityId.columnName + " TEXT;",
					MomentActivitiesDao.getCreateTableSql(true, MomentActivitiesDao.TABLENAME),
					MomentActivitiesDao.getMomentidIndexSql(true),
			},

			{
					"ALTER TABLE " + MomentVideoDao.TABLENAME + " ADD " + MomentVideoDao.Properties.TranscodeUrl.columnName + " TEXT;",
					WebproxyUploadimgDao.getCreateTableSql(true, WebproxyUploadimgDao.TABLENAME),
			},

			{
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.IExtFlag.columnName + " INTEGER;",
					StickMomentDao.getCreateTableSql(true, StickMomentDao.TABLENAME),
					StickMomentDao.createClientIdIndexSql(true),
					StickMomentDao.createMomentIdIndexSql(true),
					StickMomentDao.createUnionIdIndexSql(true),
					StickMomentDao.createUserNameIndexSql(true)
			},

			{
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.LastCommentTime.columnName + " INTEGER;",
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.PllTagId.columnName + " TEXT;",
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.PcTagJson.columnName + " TEXT;",
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.ITagCount.columnName + " INTEGER;",
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.IMomentType.columnName + " INTEGER;",
					"ALTER TABLE " + MomentCommentMineDao.TABLENAME + " ADD " + MomentCommentMineDao.Properties.ITagCount.columnName + " INTEGER;",
					"ALTER TABLE " + MomentCommentMineDao.TABLENAME + " ADD " + MomentCommentMineDao.Properties.PllTagId.columnName + " TEXT;",
					"ALTER TABLE " + MomentCommentMineDao.TABLENAME + " ADD " + MomentCommentMineDao.Properties.PcTagJson.columnName + " TEXT;",
			},

			{
					"ALTER TABLE " + MomentCommentDao.TABLENAME + " ADD " + MomentCommentDao.Properties.PcHeadImg.columnName + " TEXT;",
			},

			{
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.IAwardCount.columnName + " INTEGER;",
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.IAwardFlag.columnName + " INTEGER;",

					"ALTER TABLE " + MomentCommentDao.TABLENAME + " ADD " + MomentCommentDao.Properties.IAwardCount.columnName + " INTEGER;",
					"ALTER TABLE " + MomentCommentDao.TABLENAME + " ADD " + MomentCommentDao.Properties.IAwardLike.columnName + " INTEGER;",
					"ALTER TABLE " + MomentCommentDao.TABLENAME + " ADD " + MomentCommentDao.Properties.PcImg.columnName + " TEXT;",
			},

			{
					"ALTER TABLE " + MomentCommentMineDao.TABLENAME + " ADD " + MomentCommentMineDao.Properties.PcImgHead.columnName + " TEXT;",
			},

			{
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.LiveObj.columnName + " TEXT;",
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.IIdentityFlag.columnName + " INTEGER;",
					"ALTER TABLE " + MomentCommentDao.TABLENAME + " ADD " + MomentCommentDao.Properties.IIdentityFlag.columnName + " INTEGER;",
			},

			{
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.IViewPrice.columnName + " INTEGER;",
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.ICanViewFlag.columnName + " INTEGER;",
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.IReferId.columnName + " TEXT;",
					"ALTER TABLE " + MomentCommentMineDao.TABLENAME + " ADD " + MomentCommentMineDao.Properties.ReferMomentID.columnName + " TEXT;",
					"ALTER TABLE " + MomentCommentMineDao.TABLENAME + " ADD " + MomentCommentMineDao.Properties.ReferMomentUrl.columnName + " TEXT;",
					"ALTER TABLE " + MomentCommentMineDao.TABLENAME + " ADD " + MomentCommentMineDao.Properties.ReferMomentContent.columnName + " TEXT;",
					"ALTER TABLE " + MomentCommentMineDao.TABLENAME + " ADD " + MomentCommentMineDao.Properties.ReferUserName.columnName + " TEXT;",
					"ALTER TABLE " + MomentCommentMineDao.TABLENAME + " ADD " + MomentCommentMineDao.Properties.ReferNickName.columnName + " TEXT;",
					"ALTER TABLE " + MomentCommentMineDao.TABLENAME + " ADD " + MomentCommentMineDao.Properties.ReferMomentXML.columnName + " TEXT;",
					"ALTER TABLE " + MomentCommentMineDao.TABLENAME + " ADD " + MomentCommentMineDao.Properties.ReferTagCount.columnName + " INTEGER;",
					"ALTER TABLE " + MomentCommentMineDao.TABLENAME + " ADD " + MomentCommentMineDao.Properties.ReferTagId.columnName + " TEXT;",
					"ALTER TABLE " + MomentCommentMineDao.TABLENAME + " ADD " + MomentCommentMineDao.Properties.ReferTagJson.columnName + " TEXT;",
			},


			{
					"ALTER TABLE " + MomentCommentMineDao.TABLENAME + " ADD " + MomentCommentMineDao.Properties.PcCommentImgJson.columnName + " TEXT;",
			},

			{
					"ALTER TABLE " + MomentCommentMineDao.TABLENAME + " ADD " + MomentCommentMineDao.Properties.PcCommentImgJson.columnName + " TEXT;",
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.Reportid.columnName + " TEXT;",
			},

			{
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.NewsObj.columnName + " TEXT;",
			},

			{
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.IGameId.columnName + " INTEGER;",
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.PcTitle.columnName + " TEXT;",
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.GameName.columnName + " TEXT;",
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.GameAvatar.columnName + " TEXT;",
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.EnSnsObjectSource.columnName + " INTEGER;",

					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.LocalshowType.columnName + " TEXT;",
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.XmlContent.columnName + " TEXT;",

					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.IRewardCount.columnName + " INTEGER;",
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.IRewardFlag.columnName + " INTEGER;",

					"ALTER TABLE " + MomentCommentDao.TABLENAME + " ADD " + MomentCommentDao.Properties.IReplyCount.columnName + " INTEGER;",
					"ALTER TABLE " + MomentCommentDao.TABLENAME + " ADD " + MomentCommentDao.Properties.PtReplyList.columnName + " TEXT;",
					"ALTER TABLE " + MomentCommentDao.TABLENAME + " ADD " + MomentCommentDao.Properties.IHotFlag.columnName + " INTEGER;",
					"ALTER TABLE " + MomentCommentDao.TABLENAME + " ADD " + MomentCommentDao.Properties.IRewardFlag.columnName + " INTEGER;",
					"ALTER TABLE " + MomentCommentDao.TABLENAME + " ADD " + MomentCommentDao.Properties.IRewardCount.columnName + " INTEGER;",
					"ALTER TABLE " + MomentCommentDao.TABLENAME + " ADD " + MomentCommentDao.Properties.ITotalReplyCount.columnName + " INTEGER;",
					"ALTER TABLE " + MomentCommentDao.TABLENAME + " ADD " + MomentCommentDao.Properties.ITotalLikeCount.columnName + " INTEGER;",
					"ALTER TABLE " + MomentCommentDao.TABLENAME + " ADD " + MomentCommentDao.Properties.ILikeFlag.columnName + " INTEGER;",

					MomentPhotoDao.createTableSql(true, MomentPhotoDao.TABLENAME),
					MomentPhotoDao.createMomentIdIndexSql(true),

					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.IAuthorFollowed.columnName + " INTEGER;",
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.AddTime.columnName + " INTEGER;",
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.RecommendTop.columnName + " INTEGER;",
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.SourceId.columnName + " TEXT;",
			},

			{
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.TotalAwardLikeCount.columnName + " INTEGER;",
			},

			{
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.ICommentFlag.columnName + " INTEGER;",
					"ALTER TABLE " + MomentCommentDao.TABLENAME + " ADD " + MomentCommentDao.Properties.PllTagId.columnName + " TEXT;",
					"ALTER TABLE " + MomentCommentDao.TABLENAME + " ADD " + MomentCommentDao.Properties.PcTagJson.columnName + " TEXT;",
					"ALTER TABLE " + MomentCommentDao.TABLENAME + " ADD " + MomentCommentDao.Properties.ITagCount.columnName + " INTEGER;",
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.PcHeadImgFrameImg.columnName + " TEXT;",
					"ALTER TABLE " + MomentCommentDao.TABLENAME + " ADD " + MomentCommentDao.Properties.PcHeadImgFrameImg.columnName + " TEXT;",
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.TagActivitIds.columnName + " TEXT;",
			},

			{
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.ViewFlag.columnName + " INTEGER;",
			},

			{
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.IFansCount.columnName + " INTEGER;",
			},

			{
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.InsertTime.columnName + " INTEGER;",
			},

			{
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.LocalshowSecondType.columnName + " INTEGER;",
			},

			{
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.RoomObj.columnName + " TEXT;",
			},

			{
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.IDeleteFlag.columnName + " INTEGER;",
			},

			{
					"ALTER TABLE " + MomentCommentMineDao.TABLENAME + " ADD " + MomentCommentMineDao.Properties.ICmdSeq.columnName + " INTEGER;",
			},

			{
					"ALTER TABLE " + MomentCommentDao.TABLENAME + " ADD " + MomentCommentDao.Properties.IIllegal.columnName + " INTEGER;",
			},

			{
					MomentActionDao.createTableSql(true, MomentActionDao.TABLENAME),
			},

			{
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.IGrade.columnName + " INTEGER;",
					"ALTER TABLE " + MomentCommentMineDao.TABLENAME + " ADD " + MomentCommentMineDao.Properties.IGrade.columnName + " INTEGER;",
			},

			{
					MomentReportDao.createTableSql(true, MomentReportDao.TABLENAME),
					"ALTER TABLE " + MomentActionDao.TABLENAME + " ADD " + MomentActionDao.Properties.CreateTime.columnName + " INTEGER;",
			},

			{
					MomentReportNewDao.getCreateTableSql(true, MomentReportNewDao.TABLENAME),
			},

			{
					"ALTER TABLE " + MomentDao.TABLENAME + " ADD " + MomentDao.Properties.IViewFlag.columnName + " INTEGER;",
			}

	};

}
