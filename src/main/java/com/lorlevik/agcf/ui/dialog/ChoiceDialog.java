/*
 * Choice dialog that inflates a two-page layout into a ViewSwitcher and sizes it to 80% of the
 * owner's height. It wires the caller's touch listener to every tagged button, and shows a
 * purchase panel when the unlimited product is not owned. The context must be a BaseActivity: the
 * constructor casts it to Activity, and onCreate and the purchase listener cast the owner to
 * BaseActivity. hidePanel needs onCreate to have run first.
 */
package com.lorlevik.agcf.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.lorlevik.agcf.BaseActivity;
import com.lorlevik.agcf.R;

import java.util.ArrayList;
import java.util.List;

public final class ChoiceDialog extends Dialog {

    private View.OnTouchListener touchListener;
    private Context context;
    private String title;
    private ViewSwitcher viewSwitcher;
    private RelativeLayout unlockPanel;
    private boolean restricted;

    public ChoiceDialog(Context context, String title, View.OnTouchListener touchListener, boolean restricted) {
        super(context);
        setOwnerActivity((Activity) context);

        getWindow().getAttributes().windowAnimations = R.style.GameDialogAnimation;
        this.context = context;
        this.title = title;
        this.touchListener = touchListener;
        this.restricted = restricted;
    }

    /**
     * Depth-first search that appends Buttons in layout order, so buttons nested in inner groups
     * are still found.
     */
    private void collectButtons(ViewGroup parent, List<Button> collector) {
        for (int i = 0; i < parent.getChildCount(); ++i) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                collectButtons((ViewGroup) child, collector);
            } else if (child instanceof Button) {
                collector.add((Button) child);
            }
        }
    }

    public final void hidePanel() {
        unlockPanel.setVisibility(View.GONE);
    }

    public final void showNextPage() {
        if (viewSwitcher != null) {
            viewSwitcher.showNext();
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The dialog sees every key event first. Back also dismisses it, on both the down and the
        // up event. The owner activity then receives the event and decides the return value.
        super.dispatchKeyEvent(event);
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            dismiss();
        }
        return getOwnerActivity().dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        viewSwitcher = (ViewSwitcher) LayoutInflater.from(context).inflate(R.layout.dialog_choice, null);
        setContentView(viewSwitcher);

        setTitle(title);

        // Height is 80% of the activity's decor view, for example 1000 px gives 800. The decor
        // must already be laid out, or its height is 0.
        final int dialogHeight = (int) (((Activity) context).getWindow().getDecorView().getHeight() * 0.8);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, dialogHeight);

        if (null != touchListener) {
            List<Button> buttons = new ArrayList<>(80);
            collectButtons(viewSwitcher, buttons);
            for (Button button : buttons) {
                // Only tagged buttons get the caller's listener. Untagged buttons keep whatever
                // the layout gives them.
                if (null != button.getTag()) {
                    button.setOnTouchListener(touchListener);
                }
            }
        }

        // Back is shown only in restricted mode. INVISIBLE keeps the button's space in the layout.
        findViewById(R.id.button_back).setVisibility(restricted ? View.VISIBLE : View.INVISIBLE);
        
        unlockPanel = (RelativeLayout) findViewById(R.id.panel_unlock);
        // The panel is visible only when the unlimited product is not owned and the dialog is not
        // restricted. Either condition hides it.
        unlockPanel.setVisibility(((BaseActivity) getOwnerActivity()).hasUnlimited() ? View.GONE : (restricted ? View.GONE : View.VISIBLE));
        // The panel consumes every touch, so controls beneath it cannot be pressed while it is
        // shown.
        unlockPanel.setOnTouchListener(new ConsumeTouchListener(this));
        findViewById(R.id.button_purchase).setOnClickListener(new PurchaseClickListener(this));
    }
}
