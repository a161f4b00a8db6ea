/*
 * Click handler for a task row's button that carries the position and task captured at bind time.
 * On click it forwards them to the owning adapter's listener, which is looked up at that moment,
 * and it ignores the click when no listener is set.
 */
package app.game.points.adapter;

import android.view.View;

import app.points.GameTaskItem;

public class MissionClickListener implements View.OnClickListener{
    public final GameTaskItem mission;
    public final MissionAdapter.MissionViewHolder holder;
    public final int position;

    public MissionClickListener(MissionAdapter.MissionViewHolder holder, int position, GameTaskItem mission) {
        this.holder = holder;
        this.position = position;
        this.mission = mission;
    }

    @Override
    public void onClick(View v) {
        if(MissionAdapter.getListener(holder.adapter)!= null){
          MissionAdapter.getListener(holder.adapter).onMissionClick(position, mission);
        }
    }
}
