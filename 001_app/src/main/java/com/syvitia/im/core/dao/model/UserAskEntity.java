/*
 * Data holder for per-user totals keyed by pcUserName: liked count, reward points, ask count,
 * comment count, focus count and new-comment count. Each count getter returns 0 when the stored
 * value is null. As a result, an instance built from only a user name reads as all zeros.
 */
package com.syvitia.im.core.dao.model;

public class UserAskEntity {
	private Long _id;
	private String pcUserName;
	private Long iTotalLikedCount;
	private Long iTotalRewardPoints;
	private Long iTotalAskCount;
	private Long iTotalCommentCount;
	private Long iFoucsCount;
	private Long iNewCommentedCount;

	public UserAskEntity() {
	}

	/**
	 * Sets only the user name; the id and all six counts stay null and read back as 0 until they
	 * are set.
	 */
	public UserAskEntity(String pcUserName) {
		this.pcUserName = pcUserName;
	}

	/**
	 * Takes the id, the user name and the six counts in declaration order.
	 */
	public UserAskEntity(Long _id, String pcUserName, Long iTotalLikedCount, Long iTotalRewardPoints, Long iTotalAskCount,
						 Long iTotalCommentCount, Long iFoucsCount, Long iNewCommentedCount) {
		this._id = _id;
		this.pcUserName = pcUserName;
		this.iTotalLikedCount = iTotalLikedCount;
		this.iTotalRewardPoints = iTotalRewardPoints;
		this.iTotalAskCount = iTotalAskCount;
		this.iTotalCommentCount = iTotalCommentCount;
		this.iFoucsCount = iFoucsCount;
		this.iNewCommentedCount = iNewCommentedCount;
	}

	public Long get_id() {
		// An entity with no id yet reads back as 0 rather than null.
		return _id == null ? 0 : _id;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}

	public String getPcUserName() {
		return pcUserName;
	}

	public void setPcUserName(String pcUserName) {
		this.pcUserName = pcUserName;
	}

	public Long getITotalLikedCount() {
		return iTotalLikedCount == null ? 0 : iTotalLikedCount;
	}

	public void setITotalLikedCount(Long iTotalLikedCount) {
		this.iTotalLikedCount = iTotalLikedCount;
	}

	public Long getITotalRewardPoints() {
		return iTotalRewardPoints == null ? 0 : iTotalRewardPoints;
	}

	public void setITotalRewardPoints(Long iTotalRewardPoints) {
		this.iTotalRewardPoints = iTotalRewardPoints;
	}

	public Long getITotalAskCount() {
		return iTotalAskCount == null ? 0 : iTotalAskCount;
	}

	public void setITotalAskCount(Long iTotalAskCount) {
		this.iTotalAskCount = iTotalAskCount;
	}

	public Long getITotalCommentCount() {
		return iTotalCommentCount == null ? 0 : iTotalCommentCount;
	}

	public void setITotalCommentCount(Long iTotalCommentCount) {
		this.iTotalCommentCount = iTotalCommentCount;
	}

	public Long getIFoucsCount() {
		return iFoucsCount == null ? 0 : iFoucsCount;
	}

	public void setIFoucsCount(Long iFoucsCount) {
		this.iFoucsCount = iFoucsCount;
	}

	public Long getINewCommentedCount() {
		// Like the other count getters, this maps null to 0, so callers can add to the result
		// without a null check.
		return iNewCommentedCount == null ? 0 : iNewCommentedCount;
	}

	public void setINewCommentedCount(Long iNewCommentedCount) {
		this.iNewCommentedCount = iNewCommentedCount;
	}
}
