/*
 * Callback pair a dialog can invoke, onDialogClick and onDialogCancel, neither with arguments.
 */
package com.evnotro.ttscore.listener;

public interface OnDialogClickListener {
    void onDialogClick();

    void onDialogCancel();
}
