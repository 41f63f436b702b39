/*
 * Shows the agenda note card on the current Activity when a note exists, and makes its button open
 * the note text in a titled OK dialog. The main content then gets a bottom margin equal to the
 * card's peek height so the card does not cover it. The context must be an Activity that holds
 * both views, because it is cast to Activity before the lookups.
 */
package net.sydelor.app.scheduling.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import net.sydelor.app.R;
import net.sydelor.app.util.view.DialogBuilder;

public class ScheduleNoteHelper {

    public void showAgendaNote(Context context, View mainContent, String note) {

        // A null or empty note leaves the card's visibility and the content margin unchanged.
        if (TextUtils.isEmpty(note)) {
            return;
        }

        CardView cardAgendaNote = ((Activity) context).findViewById(R.id.card_agenda_note);
        AppCompatButton btnViewAgendaNote = ((Activity) context).findViewById(R.id.btn_view_agenda_note);

        cardAgendaNote.setVisibility(View.VISIBLE);

        btnViewAgendaNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogBuilder.buildOkDialogWithTitle(context, R.string.title_dialog_note, note, false)
                        .show();
            }
        });

        setBottomMarginIfNoteExists(context, mainContent);
    }

    private void setBottomMarginIfNoteExists(Context context, View mainContent) {
        // getDimension returns pixels as a float, which is truncated here; setMargins also sets
        // the left, top and right margins to zero, and requestLayout makes the new margin take
        // effect.
        int bottomMargin = (int) context.getResources().getDimension(R.dimen.size_peek_height_agenda_note);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mainContent.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, bottomMargin);
        mainContent.requestLayout();
    }
}
