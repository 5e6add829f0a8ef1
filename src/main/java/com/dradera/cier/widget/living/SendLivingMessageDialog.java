/*
 * A message box pinned to the bottom of the screen at full width. A tap on send trims the typed
 * text and passes it to the listener when it isn't empty. The dialog neither closes nor clears its
 * text after a send.
 */
package com.dradera.cier.widget.living;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.dradera.cier.R;

/** The message box of a live room: a line to type in at the bottom and a send button. */
public class SendLivingMessageDialog extends Dialog {

    private LivingMessageListener listener;
    private final EditText etMessage;

    public SendLivingMessageDialog(Context context) {
        super(context, R.style.LiveMessageDialog);
        setContentView(R.layout.dialog_send_living_message);
        // A tap outside the box closes it.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Asks for the keyboard to show when the dialog appears.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        etMessage = findViewById(R.id.et_living_message);
        findViewById(R.id.tv_send_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = etMessage.getText().toString().trim();
                // Whitespace-only text is dropped, and so is every message while no listener is
                // set.
                if (message.length() > 0 && listener != null) {
                    listener.dialogue(message);
                }
            }
        });
    }

    public void setListener(LivingMessageListener listener) {
        this.listener = listener;
    }
}
