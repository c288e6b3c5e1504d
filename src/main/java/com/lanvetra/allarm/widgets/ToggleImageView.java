/*
 * An ImageView that switches between two drawables, named by the checkedImage and uncheckedImage
 * layout attributes, when its checked flag changes. The constructors that receive attributes read
 * both ids once and then show the checked image; setChecked records the flag and swaps the image.
 * The one-argument constructor reads no attributes, so both ids stay 0 and setChecked changes only
 * the flag.
 */
package com.lanvetra.allarm.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanvetra.allarm.R;

public class ToggleImageView extends ImageView {

    /**
     * Zero in either field means no image was given for that state.
     */
    private int checkedImageResId;
    private int uncheckedImageResId;

    /**
     * Starts as true. setChecked shows the image given for the new state, when the layout gives
     * one.
     */
    private boolean checked = true;

    public ToggleImageView(Context context) {
        super(context);
    }

    public ToggleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, context);
    }

    public ToggleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, context);
    }

    private void readAttributes (AttributeSet attrs, Context context) {
        // Values are resolved through the context's theme, with no default style attribute or
        // resource.
        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ToggleImageView, 0, 0);

        try {
            // A missing attribute yields 0.
            checkedImageResId =  ta.getResourceId(R.styleable.ToggleImageView_checkedImage, 0);
            uncheckedImageResId =  ta.getResourceId(R.styleable.ToggleImageView_uncheckedImage, 0);
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            ta.recycle();
        }

        // Shows the checked image, or this drawable when the layout gives none.
        setImageResource(checkedImageResId != 0 ? checkedImageResId : R.drawable.ic_flash_app);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        int image = checked ? checkedImageResId : uncheckedImageResId;
        // A missing id leaves the current image in place. Example: with no uncheckedImage,
        // setChecked(false) keeps showing the checked image while isChecked returns false.
        if (image != 0) {
            setImageResource(image);
        }
    }


}
