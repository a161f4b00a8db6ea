package com.syvitia.livecore.model;

import lombok.Data;

@Data
public class WithDrawalInfoModel {
    //提现单号
    private String sn;
    //提现时间
    private int addtime;
    //提现类型
    private int type;
    //提现金额
    private float money;
    //提现状态
    private int status;
}
