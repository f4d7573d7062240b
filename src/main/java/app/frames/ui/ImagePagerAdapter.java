/*
 * Supplies a ViewPager with one zoomable MakeImageTouchView per path. The whole file is decoded
 * into a bitmap when a page is created, and the view is removed when the pager destroys that page.
 * The page view itself is the key object, which isViewFromObject compares by identity.
 */
package app.frames.ui;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.quaroren.eidmubarakphotoeditorframes.MakeImageTouchView;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    public Activity activity;
    /**
     * Points at the page created last, not at the page being shown.
     */
    public MakeImageTouchView imageView;
    public LayoutInflater inflater;
    public ArrayList<String> paths;

    @Override
    public int getCount() {
        return this.paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        this.imageView = new MakeImageTouchView(this.activity, null);
        // decodeFile returns null for a file it cannot read or decode, which leaves the page
        // empty.
        this.imageView.setImageBitmap(BitmapFactory.decodeFile(this.paths.get(position)));
        container.addView(this.imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return this.imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public ImagePagerAdapter(Activity activity, ArrayList<String> paths, ArrayList<String> names) {
        this.activity = activity;
        this.paths = paths;
    }
}
