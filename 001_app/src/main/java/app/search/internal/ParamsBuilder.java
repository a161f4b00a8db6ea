/*
 * Collects query parameters through chained setters and turns them into a zzx in build. Unset
 * values keep their defaults: -1 for maxResults, pageOffset and startTime, 0 for priority, false
 * for enabled, and null for both specs.
 */
package app.search.internal;

import com.google.android.gms.internal.icing.zzg;
import com.google.android.gms.internal.icing.zzj;
import com.google.android.gms.internal.icing.zzx;

public final class ParamsBuilder {
    public boolean enabled = false;
    public zzg filterSpec;
    public zzj scoreSpec;
    public int maxResults = -1;
    /**
     * No setter writes pageOffset, so it stays -1 unless the public field is assigned directly.
     */
    public int pageOffset = -1;
    public int priority = 0;
    public long startTime = -1;

    public final ParamsBuilder setMaxResults(int maxResults) {
        this.maxResults = maxResults;
        return this;
    }

    public final ParamsBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public final ParamsBuilder setFilterSpec(zzg filterSpec) {
        this.filterSpec = filterSpec;
        return this;
    }

    public final ParamsBuilder setScoreSpec(zzj scoreSpec) {
        this.scoreSpec = scoreSpec;
        return this;
    }

    public final ParamsBuilder setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public final zzx build() {
        // Arguments follow the zzx constructor order: score spec, start time, max results, an
        // always-null string, filter spec, enabled, page offset and priority.
        return new zzx(this.scoreSpec, this.startTime, this.maxResults, null, this.filterSpec, this.enabled, this.pageOffset, this.priority);
    }

    public final ParamsBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
