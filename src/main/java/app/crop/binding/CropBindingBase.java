/*
 * Base binding type for the crop screen layout, with the done button, the crop image view and the
 * two rotate buttons as public final fields. CropBindingImpl calls the constructor with the views
 * it looks up from the inflated layout.
 */
package app.crop.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.quaroren.eidmubarakphotoeditorframes.cropping.CropImageView;

public abstract class CropBindingBase extends ViewDataBinding {
    public final ImageView cropDone;
    public final CropImageView cropImage;
    public final ImageView rotateLeft;
    public final ImageView rotateRight;

    public CropBindingBase(Object bindingComponent, View root, int localFieldCount, RelativeLayout adView, ImageView back, ImageView cropDone, CropImageView cropImage, TextView headerTitle, RelativeLayout relativeToolbar, ImageView rotateLeft, ImageView rotateRight, RelativeLayout rotationToolbar, Toolbar toolbar) {
        // The superclass keeps the binding component, the root view and the number of observed
        // local fields.
        super(bindingComponent, root, localFieldCount);
        this.cropDone = cropDone;
        this.cropImage = cropImage;
        this.rotateLeft = rotateLeft;
        this.rotateRight = rotateRight;
    }
}
