package app.db.schema;

import com.syvitia.im.core.dao.AccountHelpInfoDao;
import com.syvitia.im.core.dao.AccountInfoDao;
import com.syvitia.im.core.dao.ActivityCenterInfoDao;
import com.syvitia.im.core.dao.GameAssistantInfoDao;
import com.syvitia.im.core.dao.GameCategoryAttrLangDao;
import com.syvitia.im.core.dao.GameCategoryContentInfoDao;
import com.syvitia.im.core.dao.GameCategoryInfoDao;
import com.syvitia.im.core.dao.GameDetailInfoTableDao;
import com.syvitia.im.core.dao.GameDisturbInfoDao;
import com.syvitia.im.core.dao.GameInfoDao;
import com.syvitia.im.core.dao.InformationObjectEntityDao;
import com.syvitia.im.core.dao.NewGameCategoryInfoDao;
import com.syvitia.im.core.dao.SearchTagModeDao;
import com.syvitia.im.core.dao.SelectGameDetailDao;
import com.syvitia.im.core.dao.SkinInfoDao;
import com.syvitia.im.core.dao.SkinInfoNewDao;

public class DbUpgradeSql {
    // One group of statements per schema upgrade step, in order
    public static final String[][] SQL = new String[][]
        {
            {SelectGameDetailDao.getCreateTableSql(true, SelectGameDetailDao.TABLENAME), SelectGameDetailDao.assembleIRecommendWeightIndexSql(true), SelectGameDetailDao.assemblePcGameIdIndexSql(true), SelectGameDetailDao.assembleUniquePcGameIdLangIndexSql(true), SelectGameDetailDao.assemblePcLangIndexSql(true)},
            {GameInfoDao.getCreateTableSql(true, GameInfoDao.TABLENAME)},
            {
                    "DROP TABLE IF EXISTS \"" + GameInfoDao.TABLENAME + "\"", GameInfoDao.getCreateTableSql(true, GameInfoDao.TABLENAME), GameInfoDao.getGameIdPkgIndexSql(true)
            },
            {
                    GameAssistantInfoDao.getCreateTableSql(true, GameAssistantInfoDao.TABLENAME), GameAssistantInfoDao.createUniqueIndexSql(true), GameCategoryInfoDao.getCreateTableSql(true, GameCategoryInfoDao.TABLENAME), GameCategoryInfoDao.getCreateIndexSql(true)
            },
            {
                    "ALTER TABLE " + SelectGameDetailDao.TABLENAME + " ADD " + SelectGameDetailDao.Properties.IGameBeloneId.columnName + " INTEGER;", "ALTER TABLE " + GameInfoDao.TABLENAME + " ADD " + GameInfoDao.Properties.IPlayerCount.columnName + " INTEGER;", "ALTER TABLE " + SelectGameDetailDao.TABLENAME + " ADD " + SelectGameDetailDao.Properties.IIsSimpleServer.columnName + " INTEGER;", "ALTER TABLE " + GameCategoryInfoDao.TABLENAME + " ADD " + GameCategoryInfoDao.Properties.IIsSimpleServer.columnName + " INTEGER;"
            },
            {
                    "ALTER TABLE " + SelectGameDetailDao.TABLENAME + " ADD " + SelectGameDetailDao.Properties.IPlayerCount.columnName + " INTEGER;", "ALTER TABLE " + SelectGameDetailDao.TABLENAME + " ADD " + SelectGameDetailDao.Properties.IGroupCount.columnName + " INTEGER;", "ALTER TABLE " + SelectGameDetailDao.TABLENAME + " ADD " + SelectGameDetailDao.Properties.IGBCMeldeLorCount.columnName + " INTEGER;", "ALTER TABLE " + GameCategoryInfoDao.TABLENAME + " ADD " + GameCategoryInfoDao.Properties.IPlayerCount.columnName + " INTEGER;", "ALTER TABLE " + GameCategoryInfoDao.TABLENAME + " ADD " + GameCategoryInfoDao.Properties.IGroupCount.columnName + " INTEGER;", "ALTER TABLE " + GameCategoryInfoDao.TABLENAME + " ADD " + GameCategoryInfoDao.Properties.IGBCMeldeLorCount.columnName + " INTEGER;", "ALTER TABLE " + AccountInfoDao.TABLENAME + " ADD " + AccountInfoDao.Properties.IIdentityFlag.columnName + " INTEGER;"
            },
            {
                    SkinInfoDao.getCreateTableSql(true, SkinInfoDao.TABLENAME)
            },
            {
                    ActivityCenterInfoDao.getCreateTableSql(true, ActivityCenterInfoDao.TABLENAME)
            },
            {
                    InformationObjectEntityDao.buildCreateTableSql(true, InformationObjectEntityDao.TABLENAME), "ALTER TABLE " + SelectGameDetailDao.TABLENAME + " ADD " + SelectGameDetailDao.Properties.PcGamePkg.columnName + " TEXT;", "ALTER TABLE " + SelectGameDetailDao.TABLENAME + " ADD " + SelectGameDetailDao.Properties.PcGameDownloadUrl.columnName + " TEXT;", "ALTER TABLE " + SelectGameDetailDao.TABLENAME + " ADD " + SelectGameDetailDao.Properties.IFocusGame.columnName + " INTEGER;", "ALTER TABLE " + GameCategoryInfoDao.TABLENAME + " ADD " + GameCategoryInfoDao.Properties.IDownLoadPoints.columnName + " INTEGER;", "ALTER TABLE " + GameCategoryInfoDao.TABLENAME + " ADD " + GameCategoryInfoDao.Properties.IFollowNum.columnName + " INTEGER;", "ALTER TABLE " + GameCategoryInfoDao.TABLENAME + " ADD " + GameCategoryInfoDao.Properties.PcSlogan.columnName + " TEXT;", "ALTER TABLE " + GameCategoryInfoDao.TABLENAME + " ADD " + GameCategoryInfoDao.Properties.IInformationCount.columnName + " INTEGER;", "ALTER TABLE " + GameCategoryInfoDao.TABLENAME + " ADD " + GameCategoryInfoDao.Properties.IRecommendWeight.columnName + " INTEGER;", "ALTER TABLE " + GameCategoryInfoDao.TABLENAME + " ADD " + GameCategoryInfoDao.Properties.IIsFollowed.columnName + " INTEGER;", GameCategoryContentInfoDao.getCreateTableSql(true, GameCategoryContentInfoDao.TABLENAME), GameCategoryContentInfoDao.getUniqueIndexSql(true)
            },
            {
                    "ALTER TABLE " + AccountInfoDao.TABLENAME + " ADD " + AccountInfoDao.Properties.PcLiveNotice.columnName + " TEXT;", "ALTER TABLE " + InformationObjectEntityDao.TABLENAME + " ADD " + InformationObjectEntityDao.Properties.ShowType.columnName + " INTEGER;", "ALTER TABLE " + InformationObjectEntityDao.TABLENAME + " ADD " + InformationObjectEntityDao.Properties.PcGameName.columnName + " TEXT;", "ALTER TABLE " + InformationObjectEntityDao.TABLENAME + " ADD " + InformationObjectEntityDao.Properties.PcGameIcon.columnName + " TEXT;", "ALTER TABLE " + InformationObjectEntityDao.TABLENAME + " ADD " + InformationObjectEntityDao.Properties.IFocusGame.columnName + " INTEGER;"
            },
            {
                    "ALTER TABLE " + AccountInfoDao.TABLENAME + " ADD " + AccountInfoDao.Properties.ICardAlbumCount.columnName + " INTEGER;", "ALTER TABLE " + AccountInfoDao.TABLENAME + " ADD " + AccountInfoDao.Properties.ICardCount.columnName + " INTEGER;", "ALTER TABLE " + SelectGameDetailDao.TABLENAME + " ADD " + SelectGameDetailDao.Properties.PcBundleId.columnName + " TEXT;"
            },
            {
                    "ALTER TABLE " + SelectGameDetailDao.TABLENAME + " ADD " + SelectGameDetailDao.Properties.IPlatform.columnName + " INTEGER;"
            },
            {
                    "ALTER TABLE " + GameCategoryInfoDao.TABLENAME + " ADD " + GameCategoryInfoDao.Properties.ISnsCount.columnName + " INTEGER;", "ALTER TABLE " + GameCategoryInfoDao.TABLENAME + " ADD " + GameCategoryInfoDao.Properties.ISnsAddCount.columnName + " INTEGER;"
            },
            {
                    "ALTER TABLE " + AccountInfoDao.TABLENAME + " ADD " + AccountInfoDao.Properties.PcTopGamerType.columnName + " TEXT;", SearchTagModeDao.createTableSql(true, SearchTagModeDao.TABLENAME), "ALTER TABLE " + AccountInfoDao.TABLENAME + " ADD " + AccountInfoDao.Properties.PcHeadImgFrameImg.columnName + " TEXT;", "ALTER TABLE " + AccountInfoDao.TABLENAME + " ADD " + AccountInfoDao.Properties.IHeadImgFrameId.columnName + " INTEGER;"
            },
            {
                    "ALTER TABLE " + GameCategoryInfoDao.TABLENAME + " ADD " + GameCategoryInfoDao.Properties.PtLangList.columnName + " TEXT;"
            },
            {
                    "ALTER TABLE " + ActivityCenterInfoDao.TABLENAME + " ADD " + ActivityCenterInfoDao.Properties.LlTagId.columnName + " TEXT;", "ALTER TABLE " + ActivityCenterInfoDao.TABLENAME + " ADD " + ActivityCenterInfoDao.Properties.PcTagName.columnName + " TEXT;"
            },
            {
                    "ALTER TABLE " + AccountHelpInfoDao.TABLENAME + " ADD " + AccountHelpInfoDao.Properties.IRegType.columnName + " INTEGER;", "ALTER TABLE " + GameCategoryInfoDao.TABLENAME + " ADD " + GameCategoryInfoDao.Properties.IInteraction.columnName + " INTEGER;"
            },
            {
                    GameDetailInfoTableDao.createTableSql(true, GameDetailInfoTableDao.TABLENAME), "ALTER TABLE " + GameDetailInfoTableDao.TABLENAME + " ADD " + GameDetailInfoTableDao.Properties.IIdentityFlag.columnName + " INTEGER;"
            },
            {
                    "ALTER TABLE " + GameCategoryInfoDao.TABLENAME + " ADD " + GameCategoryInfoDao.Properties.IRecommendToNewUser.columnName + " INTEGER;"
            },
            {
                    "ALTER TABLE " + GameDetailInfoTableDao.TABLENAME + " ADD " + GameDetailInfoTableDao.Properties.IEssenceCount.columnName + " INTEGER;", "ALTER TABLE " + GameDetailInfoTableDao.TABLENAME + " ADD " + GameDetailInfoTableDao.Properties.IShowCtrl.columnName + " INTEGER;"
            },
            {
                    GameDisturbInfoDao.buildCreateTableSql(true, GameDisturbInfoDao.TABLENAME)
            },
            {
                    "DROP TABLE IF EXISTS \"" + SkinInfoDao.TABLENAME + "\"", SkinInfoNewDao.createTableSql(true, SkinInfoNewDao.TABLENAME)
            },
            {
                    "ALTER TABLE " + SkinInfoNewDao.TABLENAME + " ADD " + SkinInfoNewDao.Properties.ISortVar.columnName + " INTEGER;"
            },
            {
                    "ALTER TABLE " + AccountInfoDao.TABLENAME + " ADD " + AccountInfoDao.Properties.IGrade.columnName + " INTEGER;"
            },
            {
                    "ALTER TABLE " + SkinInfoNewDao.TABLENAME + " ADD " + SkinInfoNewDao.Properties.IsNewSkin.columnName + " INTEGER;", "ALTER TABLE " + SkinInfoNewDao.TABLENAME + " ADD " + SkinInfoNewDao.Properties.HasUpdate.columnName + " INTEGER;"
            },
            {
                    NewGameCategoryInfoDao.createTableSql(true, NewGameCategoryInfoDao.TABLENAME), GameCategoryAttrLangDao.buildCreateTableSql(true, GameCategoryAttrLangDao.TABLENAME)
            },
            {
                    "ALTER TABLE " + GameDetailInfoTableDao.TABLENAME + " ADD " + GameDetailInfoTableDao.Properties.IReportCount.columnName + " INTEGER;", "ALTER TABLE " + GameDetailInfoTableDao.TABLENAME + " ADD " + GameDetailInfoTableDao.Properties.IIsRecruit.columnName + " INTEGER;"
            }
        };
}
