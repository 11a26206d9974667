/*
 * Caches the single TextView of one SimpleTextAdapter row.
 */
package com.lanlalor.qdodo.adapter;

import android.widget.TextView;

class SimpleTextHolder {

    final SimpleTextAdapter adapter;
    TextView textView;

    SimpleTextHolder(SimpleTextAdapter adapter){
        this.adapter = adapter;
    }

}
