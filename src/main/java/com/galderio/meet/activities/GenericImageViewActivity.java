/*
 * Shows one image full screen: the URL comes from the "imageUrl" extra and Glide loads it into the
 * bound ImageView while a progress bar spins. A tap anywhere on the root layout switches between
 * hidden system bars and the stable layout with bars shown. Without a usable URL the activity
 * closes at once.
 */
package com.galderio.meet.activities;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.R;
import com.galderio.meet.utilities.AppUtils;

public class GenericImageViewActivity extends Activity implements View.OnClickListener {

    @BindView(2131362356)
    ImageView imageView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(2131362995)
    FrameLayout rootView;

    /**
     * True right after onCreate, where the system UI is hidden; a tap while true shows the bars
     * and sets it false, and the next tap hides them again.
     */
    private boolean isUiVisible = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The decor view is set to hide system UI before the content view is inflated.
        final boolean isUiContentChanged = true;
        final View decorView = getWindow().getDecorView();
        AppUtils.hideSystemUi(decorView, isUiContentChanged);

        setContentView(2131558437);
        ButterKnife.bind(this);

        rootView.setOnClickListener(this);

        // All four checks are needed: the intent, its extras, the key and a non-null value;
        // failing any of them finishes the activity.
        if (getIntent() != null
                && getIntent().getExtras() != null
                && getIntent().hasExtra("imageUrl")
                && getIntent().getExtras().getString("imageUrl") != null) {

            //load image
            RequestBuilder<Drawable> requestBuilder = Glide
                    .with(this)
                    .load(getIntent().getExtras().getString("imageUrl"));

            // Both callbacks return false, so Glide still sets the image on success and applies
            // its own failure handling; on failure the progress bar stays visible.
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            });

            requestBuilder.into(imageView);
        } else {
            finish();
        }
    }

    void toggleFullscreen() {
        View rootView = getWindow().getDecorView();
        if (isUiVisible) {
            isUiVisible = false;
            if (rootView != null) {
                // Passing only LAYOUT_STABLE replaces any hide flags, so the status and navigation
                // bars come back.
                rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } else {
            AppUtils.hideSystemUi(rootView, true);
            isUiVisible = true;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == rootView) {
            toggleFullscreen();
        }
    }
}
