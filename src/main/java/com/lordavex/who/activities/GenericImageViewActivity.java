/*
 * Shows one image full screen from the URL in the imageUrl extra. onCreate applies the system UI
 * mode, binds the views and loads the URL with Glide. The spinner is hidden once the image is
 * ready, and a missing URL closes the screen at once. Tapping the background switches between the
 * two system UI states through toggleSystemUi, and the close button finishes the activity.
 */
package com.lordavex.who.activities;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lordavex.who.R;
import com.lordavex.who.core.extension.SystemUIExtensionsKt;
import com.lordavex.who.utilities.Utilities;

public class GenericImageViewActivity extends Activity implements View.OnClickListener {
	@BindView(R.id.generic_imageview)
	ImageView imageView;
	@BindView(R.id.progress_bar)
	ProgressBar progressBar;
	@BindView(R.id.closeButton)
	ImageButton closeButton;
	@BindView(R.id.rootView)
	FrameLayout rootView;
	/**
	 * Records which of the two UI states is applied. It starts true to match the mode set in
	 * onCreate.
	 */
	private boolean uiVisible = true;

	void toggleSystemUi() {
		// The first tap switches to the stable-layout flag only. The next tap restores the mode
		// that onCreate applied.
		if (uiVisible) {
			uiVisible = false;
			View decorView = getWindow().getDecorView();
			if (decorView != null)
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		} else {
			SystemUIExtensionsKt.applySystemUiState(getWindow().getDecorView(), true);
			uiVisible = true;
		}
	}

	@Override
	public void onClick(View view) {
		if (view == rootView)
			toggleSystemUi();
		else if (view == closeButton)
			finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SystemUIExtensionsKt.applySystemUiState(getWindow().getDecorView(), true);

		setContentView(R.layout.activity_genericimageview);

		ButterKnife.bind(this);

		rootView.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		// If the intent, its extras or the URL string is missing, the viewer closes instead of
		// loading.
		if (getIntent() == null || getIntent().getExtras() == null || !getIntent().hasExtra("imageUrl") || getIntent().getExtras().getString("imageUrl") == null)
			finish();
		else
			Glide.with(this).load(getIntent().getExtras().getString("imageUrl")).listener(new RequestListener<Drawable>() {
				@Override
				public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
					// Returning false lets Glide handle the failure in its default way. Nothing
					// hides the spinner on this path.
					return false;
				}

				@Override
				public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
					if (progressBar != null)
						progressBar.setVisibility(View.GONE);
					// Returning false lets Glide still place the drawable into imageView after the
					// spinner is hidden.
					return false;
				}
			}).into(imageView);
	}
}
