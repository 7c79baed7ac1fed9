/*
 * Bottom sheet with a wheel picker and localized cancel and confirm buttons, built entirely in the
 * constructor. Callers set the items with setData and a callback with setSelectListener, both
 * chainable. Confirm passes the wheel's current index to the callback and then dismisses, while
 * cancel dismisses without reporting anything.
 */
package com.bytedance.live.sdk.player.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.view.wheelview.adapter.ArrayWheelAdapter;
import com.bytedance.live.sdk.player.view.wheelview.view.WheelView;

import java.util.List;

public class BottomWheelViewDialog extends androidx.appcompat.app.AppCompatDialog {

    LanguageManager languageManager = LanguageManager.getInstance();

    WheelView wheelView;

    TextView cancelBtn;

    TextView confirmBtn;

    public Consumer<Integer> selectedListener;

    public BottomWheelViewDialog(Context context) {
        super(context);
        setContentView(R.layout.tvu_dialog_bottom_wheelview);

        final Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window's enter and exit animations come from the TvuLiveBottomOverlapDialog style.
        window.setWindowAnimations(R.style.TvuLiveBottomOverlapDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        cancelBtn = findViewById(R.id.cancel_btn);
        confirmBtn = findViewById(R.id.confirm_btn);
        wheelView = findViewById(R.id.wheelview);
        wheelView.setAlphaGradient(true);

        cancelBtn.setText(languageManager.getI18nString("cancel"));
        confirmBtn.setText(languageManager.getI18nString("confirm"));

        cancelBtn.setOnClickListener(v -> dismiss());
        confirmBtn.setOnClickListener(v -> {
            if (selectedListener != null) {
                // The value passed is the item index, not the string; with no listener set,
                // confirm just closes the dialog.
                selectedListener.accept(wheelView.getCurrentItem());
            }
            dismiss();
        });

    }

    public BottomWheelViewDialog setData(List<String> list, int currentIndex) {
        // The adapter is set before the index so that the index refers to this list; for example,
        // 2 selects the third string.
        wheelView.setAdapter(new ArrayWheelAdapter<String>(list));
        wheelView.setCurrentItem(currentIndex);
        return this;
    }

    public BottomWheelViewDialog setSelectListener (Consumer<Integer> listener) {
        selectedListener = listener;
        return this;
    }
}
