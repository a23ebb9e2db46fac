/*
 * Stand-in for hongyangAndroid's TagFlowLayout: a FlowLayout with one child view per adapter item
 * (the view the adapter makes, added as is); a click on a child goes to the OnTagClickListener.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private final TagAdapter.OnDataChangedListener dataChangedListener = new TagAdapter.OnDataChangedListener() {
        @Override
        public void onChanged() {
            refill();
        }
    };
    private TagAdapter<?> tagAdapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        tagAdapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(dataChangedListener);
        }
        refill();
    }

    private void refill() {
        removeAllViews();
        if (tagAdapter == null) {
            return;
        }
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tagView = viewAt(tagAdapter, i);
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            // The library wraps each adapter view in a TagView container, hands that container to
            // onTagClick and tracks selected tags; this stub adds the bare view, passes it
            // instead, and keeps no selection.
            addView(tagView);
        }
    }

    private <T> View viewAt(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }
}
