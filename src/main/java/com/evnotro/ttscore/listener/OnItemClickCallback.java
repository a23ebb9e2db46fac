/*
 * Single-method callback that gets only the clicked position, so it can be written as a lambda.
 */
package com.evnotro.ttscore.listener;

public interface OnItemClickCallback {
    void onItemClick(int position);
}
