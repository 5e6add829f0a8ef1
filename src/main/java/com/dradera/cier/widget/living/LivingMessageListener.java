package com.dradera.cier.widget.living;

/** Gets the text typed in the live room's message box. */
public interface LivingMessageListener {

    void dialogue(String message);
}
