/*
 * An ImageView subclass with only the one-context constructor.
 */
package com.evririo.utils.ui;

import android.content.Context;
import android.widget.ImageView;

public class FloatImageView extends ImageView {

	public FloatImageView(Context context) {
		super(context);
	}
}
