package com.welvovio.khawateen_ka_islam;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The type of ebook_page's imageview field; the page itself is shown in a PhotoView.
 */
public class TouchImageView extends ImageView {

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
