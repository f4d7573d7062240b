/*
 * Holds the four views of one make_all_apps row. They are looked up once when the row is inflated,
 * so AllAppsAdapter can rebind them without searching the layout again.
 */
package app.frames.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaroren.eidmubarakphotoeditorframes.R;

public class AllAppsViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout clickArea;
    public ImageView icon;
    public ImageView ribbon;
    public TextView title;

    public AllAppsViewHolder(View view) {
        super(view);
        this.title = (TextView) view.findViewById(R.id.all_app_name);
        this.icon = (ImageView) view.findViewById(R.id.all_app_icon);
        this.clickArea = (LinearLayout) view.findViewById(R.id.all_app_click);
        // This is the view that AllAppsAdapter runs the blink animation on.
        this.ribbon = (ImageView) view.findViewById(R.id.ad_ribbon);
    }
}
