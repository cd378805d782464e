/*
 * A Dialog that inflates its layout in the constructor, so getContentView works before the dialog
 * is shown; onCreate then installs that same view. onStop records a stopped flag, which subclasses
 * read through isStopped. show and dismiss catch every exception, so a failed call leaves the
 * dialog unchanged instead of throwing, and show logs the failure only in debug builds.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AppContextHolder;
import unnamed.FileLogger;

public class CustomDialog extends Dialog {

  private int layoutId;
  protected View contentView;
  private boolean stopped;

  public CustomDialog(Activity activity, int layoutId) {
    this(activity, R.style.customDialog, layoutId);
  }

  public CustomDialog(Activity activity, int themeResId, int layoutId) {
    super(activity, themeResId);
    this.layoutId = layoutId;
    // Inflating with a null parent means the layout root's own layout parameters are not resolved
    // against any parent.
    contentView = LayoutInflater.from(getContext()).inflate(this.layoutId, null);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(contentView);
  }


  protected boolean isStopped() {
    return stopped;
  }

  @Override
  protected void onStop() {
    // Nothing here clears the flag, so isStopped stays true even after a later show.
    stopped = true;
    super.onStop();
  }

  public View getContentView() {
    return contentView;
  }


  @Override
  public void dismiss() {
    try {
      super.dismiss();
    } catch (Exception e) {
    }
  }

  @Override
  public void show() {
    try {
      super.show();
    } catch (Exception e) {
      // Failures are otherwise silent; only debug builds write the message to FileLogger.
      if(AppContextHolder.isDebug()) {
        FileLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
      }
    }
  }
}
