/*
 * Routes volume key events to a Controllable: volume up calls start on ACTION_DOWN and stopAll on
 * any other action, volume down calls reset or release the same way, and other keys are ignored.
 */
package com.lorlevik.agcf.components.play.controls;

import android.view.KeyEvent;

import com.lorlevik.agcf.components.play.input.Controllable;

public final class VolumeKeyHandler implements Controllable {
  private Controllable listener = this;

  public VolumeKeyHandler(Controllable listener) {
    // With a null argument the handler stays its own listener, whose four methods are empty, so
    // dispatchKey then has no effect.
    if (listener != null) {
      this.listener = listener;
    }

  }

  public final void dispatchKey(KeyEvent event) {
    boolean pressed = false;
    // Any action other than ACTION_DOWN counts as a release.
    if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
        pressed = true;
      }

      if (pressed) {
        this.listener.start();
      } else {
        this.listener.stopAll();
      }
    } else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
        pressed = true;
      }

      if (pressed) {
        this.listener.reset();
      } else {
        this.listener.release();
      }
    }

  }

  @Override
  public final void start() {
  }

  @Override
  public final void stopAll() {
  }

  @Override
  public final void reset() {
  }

  @Override
  public final void release() {
  }
}
