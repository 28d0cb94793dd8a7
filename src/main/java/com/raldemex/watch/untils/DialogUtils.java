/*
 * Builds, entirely in code, a loading dialog styled by R.style.loading_dialog: a centred vertical
 * layout holding a spinner above the white message on a translucent black panel. It is returned
 * unshown, and the caller shows and dismisses it.
 */
package com.raldemex.watch.untils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldemex.watch.R;

public class DialogUtils {

    /**
     * A loading dialog (spinner and message) that is not shown yet: callers show and dismiss it.
     */
    public static Dialog getLoadingDialog(Context context, String message) {
        // This is 16 dp in pixels, truncated. A density of 1.5 gives 24 px, and the message then
        // sits half of that, 12 px, below the spinner.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.argb(204, 0, 0, 0));
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, padding / 2, 0, 0);
        layout.addView(text);

        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
