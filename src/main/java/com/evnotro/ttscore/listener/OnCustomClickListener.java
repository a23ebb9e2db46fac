/*
 * Groups two generic item-click callbacks; OnItemClick adds an overload with a sub-position. These
 * are plain Java interfaces, so an implementer must supply every overload.
 */
package com.evnotro.ttscore.listener;

public interface OnCustomClickListener {

    interface OnItemClickCallback<T> {
        void onItemClick(int position, T bean);

        void onItemClick(int position, T bean, boolean state);
    }

    interface OnItemClick<T> {
        void onItemClick(int position, T bean);

        void onItemClick(int position, int subPosition, T bean);

        void onItemClick(int position, T bean, boolean state);
    }
}
