/*
 * Caches the name TextView of one TextListAdapter row.
 */
package com.lanlalor.qdodo.adapter;

import android.widget.TextView;

class TextListHolder {

    final TextListAdapter adapter;
    TextView textView;

    TextListHolder(TextListAdapter adapter){
        super();
        this.adapter = adapter;
    }

}
