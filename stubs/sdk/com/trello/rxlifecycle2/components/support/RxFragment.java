/*
 * Stand-in for rxlifecycle2's components.support.RxFragment. The real one extends the old support
 * library's Fragment; this one extends androidx.fragment.app.Fragment and adds nothing the app uses.
 */
package com.trello.rxlifecycle2.components.support;

import androidx.fragment.app.Fragment;

public class RxFragment extends Fragment {
    public RxFragment() {
        super();
    }
}
