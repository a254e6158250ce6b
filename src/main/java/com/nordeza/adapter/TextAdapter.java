/*
 * Shows each string of the list as the text of one item_text row.
 */
package com.nordeza.adapter;

import android.content.Context;
import android.widget.TextView;

import com.nordeza.R;

import java.util.List;

public class TextAdapter extends CommonAdapter<String> {
    private List<String> datas;
    private Context context;

    public TextAdapter(Context context, List<String> datas) {
        super(context, datas);
        layoutId = R.layout.item_text;
        // Keeps the same list reference that was passed to the superclass.
        this.datas = datas;

    }

    @Override
    public void convert(ViewHolder holder, final String s, final int position) {
        TextView tv = holder.getView(R.id.text);
        tv.setText(s);

    }


}
