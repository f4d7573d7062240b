/*
 * Backs a grid of saved images built from two parallel lists of names and paths. The lists are
 * static, so every instance sees the lists given last. getView loads each image with Glide and
 * draws a border when its position is in Gallery.checkedPositions. deleteImage removes a file and
 * its entries from both lists. selectedItems records which positions have already been drawn as
 * selected.
 */
package app.frames.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;

import com.quaroren.eidmubarakphotoeditorframes.R;
import com.quaroren.eidmubarakphotoeditorframes.make.Gallery;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;

public class GalleryAdapter extends BaseAdapter {
    /**
     * Static and replaced by each constructor call, so creating a second adapter changes what the
     * first one shows.
     */
    public static ArrayList<String> names = new ArrayList<>();
    public static ArrayList<String> paths = new ArrayList<>();
    public Activity activity;
    public CardView cardView;
    public File file;
    public ImageView image;
    /**
     * Shared by all instances and set from the activity of the adapter constructed last.
     */
    public static LayoutInflater inflater = null;
    public TextView nameView;
    public String path;
    /**
     * Positions that getView has drawn as selected. removeSelection clears them.
     */
    public SparseBooleanArray selectedItems;

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    public GalleryAdapter(Activity activity, ArrayList<String> names, ArrayList<String> paths) {
        this.activity = activity;
        GalleryAdapter.names = names;
        GalleryAdapter.paths = paths;
        this.selectedItems = new SparseBooleanArray();
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity.getApplicationContext();
        new MemoryCache();
        Collections.synchronizedMap(new WeakHashMap<>());
        new Handler();
        Executors.newFixedThreadPool(5);
    }

    @Override
    public int getCount() {
        // The count comes from names, so paths must be at least as long, or getView throws.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View itemView;
        boolean selected = false;
        if (view == null) {
            // Row views are recycled, but no holder is kept, so every view is looked up again on
            // each call.
            itemView = inflater.inflate(R.layout.gallery_adapter, null);
        } else {
            itemView = view;
        }
        // These fields hold the views of the row bound last, not of any particular row.
        this.nameView = (TextView) itemView.findViewById(R.id.set_image_name);
        this.image = (ImageView) itemView.findViewById(R.id.set_image);
        this.cardView = (CardView) itemView.findViewById(R.id.card_view);
        this.nameView.setText(names.get(position));
        String imagePath = paths.get(position);
        Glide.with(this.activity).load(imagePath).into(this.image);
        // The border comes from Gallery.checkedPositions. selectedItems holds the ticked
        // positions, which Gallery keeps in step with the grid's ticks.
        Iterator<Integer> it = Gallery.checkedPositions.iterator();
        // Linear scan. Example: with checkedPositions {2, 7}, position 7 matches on the second
        // element.
        while (true) {
            if (it.hasNext()) {
                if (it.next().intValue() == position) {
                    selected = true;
                    break;
                }
            } else {
                break;
            }
        }
        if (selected) {
            this.cardView.setBackgroundResource(R.drawable.select_item_border_layout);
            // refresh once when a position becomes selected
            if (!this.selectedItems.get(position)) {
                this.selectedItems.put(position, true);
                // This redraws the visible rows and calls getView again. The guard above stops the
                // loop, because the position is already recorded.
                notifyDataSetChanged();
            }
        } else {
            // Color 0 is fully transparent, which removes the border from a recycled row.
            this.cardView.setBackgroundColor(0);
        }
        return itemView;
    }

    /** Clears the selection, as when the multi-select mode ends. */
    public void removeSelection() {
        // Only the record of drawn selections is cleared. A position still in
        // Gallery.checkedPositions keeps its border and triggers one more refresh on its next
        // bind.
        this.selectedItems.clear();
    }

    public void deleteImage(int position) {
        // position must be valid for paths. An index out of range throws before any file is
        // touched.
        this.path = paths.get(position);
        File file = new File(this.path);
        this.file = file;
        try {
            if (file.exists()) {
                // The result of delete() is not checked, so the entries below are dropped even if
                // the file stays on disk.
                this.file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both lists drop the entry, so names and paths stay aligned and later indices move down
        // by one. The adapter is not notified here.
        paths.remove(position);
        names.remove(position);
    }
}
