package com.melrivio.carshare.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melrivio.android.carsharing.vancouver.R;

/**
 * Shows the picture at the "IMG_URL" argument over the whole screen; the close image dismisses it.
 */
public class FullScreenDialog extends DialogFragment {
  public AppCompatImageView close;

  public AppCompatImageView img;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NORMAL, R.style.FullScreenDialog);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fullscreen_dialog, container, false);
    ButterKnife.bind(this, view);
    close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    Glide.with(this).load(getArguments().getString("IMG_URL")).into(img);
    return view;
  }
}
