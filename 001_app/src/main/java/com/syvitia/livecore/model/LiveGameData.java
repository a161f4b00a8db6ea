/*
 * Groups LiveGame entries in a list alongside a separate Count value.
 */
package com.syvitia.livecore.model;

import java.util.List;

public class LiveGameData {
    public int Count;
    public List<LiveGame> List;
}
