/*
 * Binds the crop screen layout with the data binding library. A static table assigns each view id
 * a slot in an array of eleven, and the constructor casts those slots into the base class fields.
 * A single dirty flag records whether a binding pass is pending. The layout has no variables or
 * observable fields, so a pass only clears that flag.
 */
package app.crop.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaroren.eidmubarakphotoeditorframes.R;
import com.quaroren.eidmubarakphotoeditorframes.cropping.CropImageView;

public class CropBindingImpl extends CropBindingBase {
    // maps the layout's view ids to their slots in the bindings array
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final RelativeLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is not listed because mapBindings puts the root view there. The constructor's
        // casts rely on slots 1 to 10 as given here.
        sparseIntArray.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.relative_toolbar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.header_title, 4);
        sViewsWithIds.put(R.id.crop_done, 5);
        sViewsWithIds.put(R.id.cropImage, 6);
        sViewsWithIds.put(R.id.adView, 7);
        sViewsWithIds.put(R.id.rotation_toolbar, 8);
        sViewsWithIds.put(R.id.rotate_right, 9);
        sViewsWithIds.put(R.id.rotate_left, 10);
    }

    public CropBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Maps the views first, so the private constructor gets the filled array.
        this(bindingComponent, view, mapBindings(bindingComponent, view));
    }

    private CropBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each index must agree with sViewsWithIds, for example bindings[6] for cropImage. A
        // mismatch would hand the wrong view to a field or throw ClassCastException.
        super(bindingComponent, view, 0, (RelativeLayout) bindings[7], (ImageView) bindings[3], (ImageView) bindings[5], (CropImageView) bindings[6], (TextView) bindings[4], (RelativeLayout) bindings[2], (ImageView) bindings[10], (ImageView) bindings[9], (RelativeLayout) bindings[8], (Toolbar) bindings[1]);
        // -1 sets every bit of the long while the fields are assigned. The block below then
        // narrows it to a single set bit.
        this.mDirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mboundView0 = relativeLayout;
        relativeLayout.setTag(null);
        // Stores this binding on the root under the dataBinding tag key, so the library can find
        // the binding from the view.
        view.setTag(R.id.dataBinding, this);
        // All reads and writes of mDirtyFlags happen under this lock, so executeBindings() and hasPendingBindings() see a
        // consistent value.
        synchronized (this) {
            // One nonzero flag marks the binding as needing a pass before requestRebind() runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    private static Object[] mapBindings(DataBindingComponent bindingComponent, View view) {
        // 11 is the slot count, the root plus the ten ids in the table. null means the layout has
        // no included layouts.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 11, null, sViewsWithIds);
        return bindings;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so a pass only resets the flag to 0.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until the next executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so no field change asks for
        // a rebind.
        return false;
    }
}
