/*
 * Shows a dialog asking the user to grant the draw-over-other-apps permission, with its text
 * supplied through a data-bound model. Subclasses get a callback on confirm or cancel, and either
 * button then dismisses the dialog. On confirm, the system overlay settings screen for this
 * package opens only if the permission is not already held. Callers fill the text through
 * getOverlayPermissionTextModel, which returns the same model instance that onCreate binds to the
 * layout.
 */
package com.bytedance.live.sdk.player.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuOverlayPermissionDialogBinding;
import com.bytedance.live.sdk.player.model.OverlayPermissionTextModel;

public abstract class OverlayPermissionDialog extends Dialog {
    /**
     * Created once per dialog and bound in onCreate, so text set on the returned instance is what
     * the layout reads.
     */
    private final OverlayPermissionTextModel mOverlayPermissionTextModel = new OverlayPermissionTextModel();

    protected abstract void onCancelRequestPermission();

    protected abstract void onConfirmRequestPermission();

    public OverlayPermissionDialog(Context context) {
        super(context);
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configDialog();
        TvuOverlayPermissionDialogBinding binding = (TvuOverlayPermissionDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tvu_overlay_permission_dialog, null, false);
        setContentView(binding.getRoot());
        binding.setOverlayPermissionTextModel(this.mOverlayPermissionTextModel);
        // Touches outside the content do not dismiss the dialog, so the two buttons are the
        // handled ways to close it.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                OverlayPermissionDialog.this.onConfirmClick(view);
            }
        });
        findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                OverlayPermissionDialog.this.onCancelClick(view);
            }
        });
    }

    private void onConfirmClick(View v) {
        // The subclass hook runs first, before the settings screen is launched and the dialog is
        // dismissed.
        onConfirmRequestPermission();
        requestPermission();
        dismiss();
    }

    private void onCancelClick(View v) {
        onCancelRequestPermission();
        dismiss();
    }

    private void requestPermission() {
        // If the permission is already granted nothing is launched, but the confirm hook has still
        // run and the dialog still dismisses.
        if (!Settings.canDrawOverlays(getContext())) {
            // The package: URI points the settings screen at this app's own entry rather than the
            // general list.
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getContext().getPackageName()));
            getContext().startActivity(intent);
        }
    }

    private void configDialog() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(17170445);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = -1;
        params.height = -1;
        // Changes to the attributes take effect only once they are written back to the window
        // here.
        window.setAttributes(params);
    }

    public OverlayPermissionTextModel getOverlayPermissionTextModel() {
        return this.mOverlayPermissionTextModel;
    }
}
