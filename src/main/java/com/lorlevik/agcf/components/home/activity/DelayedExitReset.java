/*
 * Posted with a delay by Main's back handler to clear the pending-exit flag, which ends the
 * double-press window.
 */
package com.lorlevik.agcf.components.home.activity;

final class DelayedExitReset
  implements Runnable
{
  private Main activity;

  DelayedExitReset(Main activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.exitPending = false;
  }
}
