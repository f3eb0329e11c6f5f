package view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

public class dialog {
    /**
     * Shows a dialog without title that holds the layout, laid out at layoutWidth by layoutHeight
     * inside a window of width by height pixels at the bottom of the screen.
     */
    public static Dialog showBottomDialog(Context context, int layout, int width, int height, int layoutWidth, int layoutHeight) {
        Dialog popup = new Dialog(context);
        popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup.setContentView(LayoutInflater.from(context).inflate(layout, null),
                new ViewGroup.LayoutParams(layoutWidth, layoutHeight));
        popup.getWindow().setLayout(width, height);
        popup.getWindow().setGravity(Gravity.BOTTOM);
        popup.show();
        return popup;
    }
}
