/*
 * Describes one game mostly through string wrappers, each created with the object so none is null
 * on a new item; iGameMinVersion and iPlayerCount are the only plain numbers and start at 0.
 */
package com.syvitia.android.im.core.model;

public class GameInfoItem {
    public SKBuiltinString_t tGameId = new SKBuiltinString_t();
    public SKBuiltinString_t tGameName = new SKBuiltinString_t();
    public SKBuiltinString_t tGameIcon = new SKBuiltinString_t();
    public SKBuiltinString_t tGameDownloadUrl = new SKBuiltinString_t();
    public SKBuiltinString_t tGamePkg = new SKBuiltinString_t();
    public SKBuiltinString_t tGamePro = new SKBuiltinString_t();
    public long iGameMinVersion;
    public SKBuiltinString_t tSubGameId = new SKBuiltinString_t();
    public SKBuiltinString_t tGameItemId = new SKBuiltinString_t();
    public SKBuiltinString_t tGameLan = new SKBuiltinString_t();
    public long iPlayerCount;
}
