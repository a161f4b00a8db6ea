/*
 * Groups PropsModel items under one category id and name, with a PropsName in clangdata.
 */
package com.syvitia.livecore.model;

import java.util.List;

public class PropsSort {

    public String cname;
    public int cid;
    public List<PropsModel> props;

    public PropsName clangdata;
}
