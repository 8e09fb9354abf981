/*
 * Close-button listener for a video dialog that stops playback and then dismisses the dialog.
 */
package app.ui;

import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import dev.ZallaNix.HKTides.MainActivity;

public class VideoDialogCloseListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final VideoView videoView;

    public VideoDialogCloseListener(MainActivity activity, VideoView videoView, AlertDialog dialog) {
        this.videoView = videoView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Stopping first releases the player, so the video does not keep playing after the dialog
        // is gone.
        videoView.stopPlayback();
        dialog.dismiss();
    }

}
