package app.frames.ui;

import android.app.Activity;
import android.view.LayoutInflater;

import com.quaroren.eidmubarakphotoeditorframes.MakeImageTouchView;

import java.util.ArrayList;

/**
 * The page count follows paths.size(). The names argument is not kept.
 */
public class ImagePagerAdapter extends h.y.a.a {
    public Activity activity;
    public MakeImageTouchView imageView;
    public LayoutInflater inflater;
    public ArrayList<String> paths;

    @Override
    public int a() {
        return this.paths.size();
    }

    public ImagePagerAdapter(Activity activity, ArrayList<String> paths, ArrayList<String> names) {
        this.activity = activity;
        // The caller's list is held by reference, so changes the caller makes to it change the
        // count.
        this.paths = paths;
    }
}
