/*
 * Binds three parallel arrays into a RecyclerView list of app entries. Row i shows imageIds[i] and
 * names[i] and blinks its ribbon, and its clicks go to a MarketClickListener that opens links[i]
 * in the store.
 */
package app.frames.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.quaroren.eidmubarakphotoeditorframes.R;

public class AllAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public int[] imageIds;
    public String[] links;
    public String[] names;

    @Override
    public int getItemCount() {
        // The row count comes only from imageIds, so names and links must be at least as long, or
        // binding a row throws ArrayIndexOutOfBoundsException.
        return this.imageIds.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AllAppsViewHolder allAppsViewHolder = (AllAppsViewHolder) holder;
        allAppsViewHolder.icon.setImageResource(this.imageIds[position]);
        allAppsViewHolder.title.setText(this.names[position]);
        // The blink animation is loaded again and restarted on every bind, including on recycled
        // rows.
        allAppsViewHolder.ribbon.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.blink));
        // A new listener per bind captures this position and replaces any listener left from the
        // row's earlier use.
        allAppsViewHolder.clickArea.setOnClickListener(new MarketClickListener(this, position));
    }

    public AllAppsAdapter(Activity activity, int[] imageIds, String[] names, String[] links) {
        this.activity = activity;
        this.imageIds = imageIds;
        this.names = names;
        this.links = links;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AllAppsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.make_all_apps, viewGroup, false));
    }
}
