/*
 * Declares a fragment with two ButterKnife-bound video container fields and a click handler that
 * does nothing; the fields are package-private so the generated binding class can assign them.
 */
package com.galderio.meet.fragments;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.galderio.meet.R;

public class CallCameraTabFragment extends Fragment implements View.OnClickListener {


    @BindView(R.id.localVideoContainer)
    CardView localVideoContainer;
    @BindView(R.id.localVideoViewContainerOuter)
    FrameLayout localVideoViewContainerOuter;


    @Override
    public void onClick(View view) {
    }
}
