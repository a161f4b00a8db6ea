package com.syvitia.livecore.model;

import com.syvitia.livecore.util.DateUtilsFacade;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BroadcastSummary {
    private float coin;
    private int likes;
    private int viewer;
    private String avtar;
    private int xfans;
    private int duration;

    public float getCoin() {
        return coin;
    }

    public void setCoin(float coin) {
        this.coin = coin;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getViewer() {
        return viewer;
    }

    public void setViewer(int viewer) {
        this.viewer = viewer;
    }

    public String getAvtar() {
        return avtar;
    }

    public void setAvtar(String avtar) {
        this.avtar = avtar;
    }

    public int getXfans() {
        return xfans;
    }

    public void setXfans(int xfans) {
        this.xfans = xfans;
    }

    /**
     * If the converted string fails to parse, it is returned unchanged and the stack trace is
     * printed.
     */
    public String getDuration() {
        String timeStr = DateUtilsFacade.convertSecounds2MinHour(duration);
        // SimpleDateFormat is lenient by default. A parsed string is reformatted with two-digit
        // fields, e.g. "1:5:3" becomes "01:05:03". The conversion drops whole days and the time of
        // day cannot hold 24 hours or more, so a duration of a day or longer is formatted here.
        if (duration >= 24 * 60 * 60) {
            return String.format(Locale.US, "%02d:%02d:%02d", duration / 3600, duration % 3600 / 60, duration % 60);
        }
        DateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
        try {
            Date date = sdf.parse(timeStr);
            timeStr = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStr;
    }

}
