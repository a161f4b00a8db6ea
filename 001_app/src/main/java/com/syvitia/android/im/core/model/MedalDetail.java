/*
 * Describes one medal with a validity window and four text wrappers that are created with the
 * object, so none is null on a new medal.
 */
package com.syvitia.android.im.core.model;

public class MedalDetail {
    public long iMedalId;
    public long iValidBeginTime;
    public long iValidEndTime;
    public SKBuiltinString_t tGetWay = new SKBuiltinString_t();
    public SKBuiltinString_t tImgUrl = new SKBuiltinString_t();
    public SKBuiltinString_t tMedalName = new SKBuiltinString_t();
    public SKBuiltinString_t tSkillIntro = new SKBuiltinString_t();
}
