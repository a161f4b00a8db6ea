/*
 * Bundles gift, level, guard and motor lists with several settings objects; Lombok's @Data
 * generates accessors and equality.
 */
package com.syvitia.livecore.model;

import java.util.List;

import lombok.Data;

@Data
public class ConfigModel {
    private List<Gifts> gifts;
    private List<Level> lvs;
    private List<Guard> guard;
    private List<Motor> motor;
    private GuardSet guardset;
    private RedPacketSet redpacket;
    private FreeGift freegift;
    private ImTimeSet imtime;
}
