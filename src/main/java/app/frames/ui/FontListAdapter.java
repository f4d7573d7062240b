/*
 * Supplies an AdapterView with one row per asset font path, each reading "Choose Font" drawn in
 * that font. Rows reuse views through a FontViewHolder stored as the view's tag, so findViewById
 * runs only when a row is first inflated.
 */
package app.frames.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaroren.eidmubarakphotoeditorframes.R;
import com.quaroren.eidmubarakphotoeditorframes.make.Frame_Edit_Activity;

public class FontListAdapter extends BaseAdapter {
    public Activity activity;
    public String[] fontNames;
    public LayoutInflater inflater;

    /**
     * Cached reference to a row's text view, kept in the row view's tag.
     */
    public static class FontViewHolder {
        public TextView text;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    public FontListAdapter(Frame_Edit_Activity frameEditActivity, String[] fonts) {
        this.fontNames = fonts;
        this.activity = frameEditActivity;
        this.inflater = (LayoutInflater) frameEditActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.fontNames.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed, not the font path, so callers that want the name must index
        // fontNames.
        return Integer.valueOf(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        FontViewHolder fontViewHolder;
        if (view == null) {
            // Inflated without a parent, so layout attributes on the item's root are not applied
            // from a parent.
            view = this.inflater.inflate(R.layout.type_font_list_item, null);
            fontViewHolder = new FontViewHolder();
            fontViewHolder.text = (TextView) view.findViewById(R.id.ttfFontStyle);
            view.setTag(fontViewHolder);
        } else {
            fontViewHolder = (FontViewHolder) view.getTag();
        }
        // A new Typeface is built from the assets on every call, even for recycled rows. A path
        // that is not in the assets makes createFromAsset throw.
        fontViewHolder.text.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), this.fontNames[position]));
        fontViewHolder.text.setText("Choose Font");
        return view;
    }
}
