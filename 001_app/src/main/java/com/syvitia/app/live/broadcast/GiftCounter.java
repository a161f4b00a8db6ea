package com.syvitia.app.live.broadcast;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;

import java.util.HashSet;

/**
 * Process-wide seconds counter, capped at 900 s, that saves complete 5-minute units per user name.
 * context must be set before start or saveUnits runs.
 */
public class GiftCounter {
    private static GiftCounter instance;

    static public interface Listener {
        public void onTick();
    }

    public static GiftCounter getInstance() {
        if(instance == null) {
            synchronized (GiftCounter.class) {
                if(instance == null) {
                    instance = new GiftCounter();
                }
            }
        }
        return instance;
    }

    //current units, complete units = floor(elapsed/300)
    public long lastUnits = -1;

    public boolean active;

    // time counted for the gift timer
    public long elapsed = 0;

    public int limit;

    /**
     * start and stop calls are reference-counted; the tick runs while at least one start is
     * outstanding.
     */
    private int refCount = 0;

    // user name whose saved units were last read
    private String loadedUser;

    public Context context;
    public SharedPreferences sharedPreferences;

    public final byte[] lock = new byte[0];

    //handler to execute timer stuff in UI thread
    private Handler mHandler = new Handler( Looper.getMainLooper() );

    // ticks once per second while started
    private Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            // Removing before reposting keeps a single pending tick on the main thread.
            mHandler.removeCallbacks(tickTask);
            mHandler.postDelayed(tickTask, 1000);

            addElapsed(1);

            // store current units *only when it changed*
            if (getUnits() != lastUnits) {
                lastUnits = getUnits();
                saveUnits(lastUnits);
            }

            //notify listeners
            notifyListeners();
        }
    };

    //listeners notified on every tick
    public HashSet<Listener> listeners = new HashSet<>();

    public final void addElapsed(long secs) {
        //truncate it at 15 mins = 900 secs
        synchronized(lock) {
            // For example, 895 plus 10 clamps to 900, which gives 3 units and progress 1.0.
            if(elapsed+secs > 60*15) {
                elapsed = 60 * 15;
            } else {
                elapsed += secs;
            }
        }
    }

    public final long getUnits() {
        return elapsed / (60*5);
    }

    public final float getProgress() {
        //return progress to timer limit (15*60 seconds)
        return ((float)elapsed)/(15*60);
    }

    public final void start() {
        // The saved value is restored once per instance and again when the account changes. Elapsed resumes at the unit
        // boundary, so 2 saved units give 600 s and any partial unit is lost.
        AccountInfo acc = CoreModuleHolder.getInstance().getCurrentAccount();
        String user = (acc == null) ? null : acc.getUserName();
        if(lastUnits == -1 || !TextUtils.equals(user, loadedUser)) {
            // get last saved time value
            if(this.sharedPreferences == null) {
                this.sharedPreferences = context.getSharedPreferences("gift_pref", Context.MODE_PRIVATE);
            }
            lastUnits = (user == null) ? 0 : sharedPreferences.getLong("gift_num_" + user, 0);
            elapsed = 60*5 * lastUnits;
            loadedUser = user;
        }

        refCount++;

        // fire tick
        if(refCount == 1) {
            mHandler.removeCallbacks(tickTask);
            mHandler.postDelayed(tickTask, 1000);
        }
    }

    public final void stop() {
        if(this.refCount > 0) {
            this.refCount--;
        }
        // Extra stop calls leave the count at zero rather than going negative.
        if(this.refCount == 0) {
            mHandler.removeCallbacks(this.tickTask);
        }
    }

    public final void addLimit(int newLimit) {
        this.limit += newLimit;
    }

    public final void saveUnits(long units) {
        // save last units in preferences
        if(this.sharedPreferences == null) {
            this.sharedPreferences = context.getSharedPreferences("gift_pref", Context.MODE_PRIVATE);
        }
        AccountInfo acc = CoreModuleHolder.getInstance().getCurrentAccount();
        if(acc != null && acc.getUserName() != null) {
            SharedPreferences.Editor editor = this.sharedPreferences.edit();
            editor.putLong("gift_num_" + acc.getUserName(), units);
            editor.apply();
        }
    }

    public final void notifyListeners() {
        if(this.listeners.size() > 0) {
            for(Listener l : this.listeners) {
                l.onTick();
            }
        }
    }
}
