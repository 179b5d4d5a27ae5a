/*
 * Fills the elder list from the most recent refresh and sends taps back through a
 * SwitchResultListener by row position. Tapping the row calls onSwitch, and tapping its edit
 * button calls onUpdateInfo. Rows are recycled, with a ViewHolder kept in the view's tag.
 */
package com.ixriren.healthcare.wjk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ixriren.healthcare.wjk.R;
import com.ixriren.healthcare.wjk.entitydb.AgedUser;
import com.ixriren.healthcare.wjk.listener.SwitchResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the switch-elder list: the elder's name and an edit button.
 */
public class SwitchUserAdapter extends BaseAdapter {
    private Context context;
    private SwitchResultListener listener;
    private List<AgedUser> list = new ArrayList<AgedUser>();

    public SwitchUserAdapter(Context context, SwitchResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Copies into the adapter's own list, so later changes to agedUsers do not show until the next
     * refresh; a null argument throws from addAll.
     */
    public void refresh(List<AgedUser> agedUsers) {
        list.clear();
        list.addAll(agedUsers);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across refreshes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_switch_user, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_switch_user_name);
            holder.btn_edit = (Button) convertView.findViewById(R.id.btn_switch_user_edit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(list.get(position).getReal_name());
        // Listeners are set on every bind, not only when a row is inflated. A recycled row
        // therefore reports its current position rather than the one it was created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSwitch(position);
            }
        });
        holder.btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUpdateInfo(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tv_name;
        Button btn_edit;
    }
}
