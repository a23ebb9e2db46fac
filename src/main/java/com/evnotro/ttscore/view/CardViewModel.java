/*
 * Holds one Integer LiveData, created on first request and shared by every caller of this
 * ViewModel; its value is null until set.
 */
package com.evnotro.ttscore.view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class CardViewModel extends ViewModel {
    private MutableLiveData<Integer> mutableSelectStr;

    public MutableLiveData<Integer> getShowStr(){
        if (mutableSelectStr == null) {
            mutableSelectStr = new MutableLiveData<>();
        }
        return mutableSelectStr;
    }
}
