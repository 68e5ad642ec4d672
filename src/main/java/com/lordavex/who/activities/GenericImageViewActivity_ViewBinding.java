/*
 * Fills the four bound view fields of GenericImageViewActivity by looking up each id under the
 * source view. unbind only clears this object's reference to the activity.
 */
package com.lordavex.who.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavex.who.R;

public class GenericImageViewActivity_ViewBinding implements Unbinder {
	private GenericImageViewActivity target;

	@UiThread
	public GenericImageViewActivity_ViewBinding(GenericImageViewActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws when an id is missing or the view has another type, so the
		// layout must contain all four views.
		target.imageView = Utils.findRequiredViewAsType(source, R.id.generic_imageview, "field 'imageView'", ImageView.class);
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
		target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", ImageButton.class);
		target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
	}

	@Override
	public void unbind() {
		// The activity's view fields are left set; only this holder's reference is dropped.
		target = null;
	}
}
