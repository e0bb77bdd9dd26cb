/*
 * Settings dialog with a seek bar and a toggle, backed by an OptionsState that outlives each
 * showing. onCreate fills the widgets from the state, OkClickListener writes them back, and
 * CancelClickListener restores them. The listeners reach seekBar, toggle and state through package
 * access. The context must be an Activity, because onCreate sizes the window from its decor view.
 */
package com.lorlevik.agcf.ui.options;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.lorlevik.agcf.R;

public final class SettingsDialog extends Dialog {

    private Context context;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;
    SeekBar seekBar;
    ToggleButton toggle;
    OptionsState state;

    public SettingsDialog(Context context) {
        super(context);
        this.okListener = new OkClickListener(this);
        this.cancelListener = new CancelClickListener(this);
        this.state = new OptionsState(this);
        this.context = context;
    }

    public final OptionsState getState() {
        return state;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_setting);
        Button okButton = (Button) findViewById(R.id.osk_height_ok);
        Button cancelButton = (Button) findViewById(R.id.osk_height_cancel);
        okButton.setOnClickListener(okListener);
        cancelButton.setOnClickListener(cancelListener);
        seekBar = (SeekBar) findViewById(R.id.osk_height_seekbar);
        toggle = (ToggleButton) findViewById(R.id.calibrate_toggle);
        // The seek bar is inverted: progress is max minus the stored value. With max 100, a stored
        // 30 shows as 70, and the default 0 shows a full bar.
        seekBar.setProgress(seekBar.getMax() - state.getSeekValue());
        toggle.setChecked(state.isEnabled());

        // Both sides are 80% of the activity's decor view, for example 1080 by 1920 gives 864 by
        // 1536.
        int width = (int) (((Activity) context).getWindow().getDecorView().getWidth() * 0.8);
        int height = (int) (((Activity) context).getWindow().getDecorView().getHeight() * 0.8);

        getWindow().setLayout(width, height);

        setTitle("Extra Options");
    }
}
