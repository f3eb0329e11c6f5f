/*
 * Shows two bottom dialogs, a seven-entry text-size picker and a message box with OK and an
 * optional cancel, and reports the user's answer through one shared listener. Each click handler
 * reads the listener when the click happens, so setOnEventListener can be called before or after a
 * dialog is shown, and a null listener means the result is dropped. A pick stores a dimension
 * resource id under the "textSize" setting through the app context and then reports "success".
 * Closing or cancelling reports "failed". doEvent reports "success" straight away, without any
 * dialog.
 */
package com.alnera.EventListener;

import adapter.imageAdapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnera.surahkalima.R;
import com.sqldb.PMSharedPrefUtil;

import java.util.ArrayList;

import utils.print;

import view.dialog;

public class Event {
    /**
     * Shared by every dialog this object opens; the last listener set receives all results.
     */
    OnEventListener ml;

    public void setOnEventListener(OnEventListener listener1) {
        this.ml = listener1;
    }

    public void doEvent() {
        if (ml != null) {
            ml.callback_("success");
        }

    }

    public void textSize(final Context appContx,Context context1, int x, int y){

        print.message("Context"+appContx+".."+context1+".."+x+".."+y);

        // Sizes shrink x by a tenth and y by a quarter using integer division, e.g. x=1080, y=1920
        // gives 972 and 1440.
        final Dialog testShow_popup = dialog.showBottomDialog(context1, R.layout.text_size_popup, x - (x/10), y - (y/4), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        testShow_popup.setCancelable(true);
        TextView textClose = testShow_popup.findViewById(R.id.textClose);



        // The order of these labels must match the position branches in the click handler, because
        // a position is mapped to a dimension only by its index.
        ArrayList<String> lst = new ArrayList<>();
        lst.clear();
        lst.add("Smallest");
        lst.add("Smaller");
        lst.add("Small");
        lst.add("Medium");
        lst.add("Large");
        lst.add("Larger");
        lst.add("Largest");
        ListView listVw = testShow_popup.findViewById(R.id.textList);
        listVw.setAdapter(new imageAdapter(context1,lst,3,1));
        listVw.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listVw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {



                // The setting stores a resource id, not a pixel value, so readers must resolve it
                // through resources. A position outside 0 to 6 saves nothing but still reports
                // success and closes the dialog.
                if(position==0){
                    PMSharedPrefUtil.setSetting(appContx, "textSize", R.dimen.textsize_small);
                } else if(position==1){
                    PMSharedPrefUtil.setSetting(appContx, "textSize", R.dimen.textsize_mediam);
                } else if(position==2){
                    PMSharedPrefUtil.setSetting(appContx, "textSize", R.dimen.textsize_large);
                } else if(position==3){
                    PMSharedPrefUtil.setSetting(appContx, "textSize", R.dimen.textsize_xlarge);
                } else if(position==4){
                    PMSharedPrefUtil.setSetting(appContx, "textSize", R.dimen.textsize_x_large);
                } else if(position==5){
                    PMSharedPrefUtil.setSetting(appContx, "textSize", R.dimen.textsize_xx_large);
                } else if(position==6){
                    PMSharedPrefUtil.setSetting(appContx, "textSize", R.dimen.textsize_xxlarge);
                }



                if (ml != null) {
                    ml.callback_("success");
                }
                // The listener runs before the cancel call, so the dialog is still showing while
                // the callback executes.
                testShow_popup.cancel();

            }
        });


        textClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ml != null) {
                    ml.callback_("failed");
                }

                testShow_popup.cancel();
            }
        });

    }


    public void alertBoxCredit(Context appContx,Context context1,String title,String message,String okText,boolean hideCancel, int x, int y){

        // Integer division again, e.g. x=1080, y=1920 gives 926 (1080/7 is 154) and 1280.
        final Dialog testShow_popup = dialog.showBottomDialog(context1, R.layout.alert_box_show, x - (x/7), y - (y/3), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The dialog is not cancelable, so it closes only through OK or the cancel text, and each
        // of these reports to the listener first.
        testShow_popup.setCancelable(false);
        TextView textcancle = testShow_popup.findViewById(R.id.textcancle);
        TextView textOK = testShow_popup.findViewById(R.id.textOK);
        TextView textMsg = testShow_popup.findViewById(R.id.textMsg);
        TextView textTitle = testShow_popup.findViewById(R.id.textTitle);
        textTitle.setText(title);

        // The message is parsed as HTML, and the link movement method makes its links clickable;
        // they are shown in red.
        textMsg.setLinkTextColor(Color.RED);
        textMsg.setMovementMethod(LinkMovementMethod.getInstance());
        textMsg.setText(Html.fromHtml(message));
        textOK.setText(okText);

        // When hideCancel is true, OK is the only way to close the dialog, so only "success" can
        // be reported.
        if(hideCancel){
            textcancle.setVisibility(View.GONE);
        } else {
            textcancle.setVisibility(View.VISIBLE);
        }


        textOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ml != null) {
                    ml.callback_("success");
                }
                testShow_popup.cancel();
            }
        });

        textcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ml != null) {
                    ml.callback_("failed");
                }
                testShow_popup.cancel();
            }
        });

    }

}
