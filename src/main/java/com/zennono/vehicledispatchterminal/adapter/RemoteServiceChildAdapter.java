/*
 * Renders one group's diagnosis items as check boxes and records each tick in a static map keyed
 * by item id, so every adapter instance reads and writes the same selection. Binding restores each
 * box from that map, so ticks survive scrolling and rebinding. Callers read the selection through
 * getMapList, and nothing in this class ever clears it.
 */
package com.zennono.vehicledispatchterminal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zennono.vehicledispatchterminal.R;
import com.zennono.vehicledispatchterminal.bean.CxbUnusualBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The items of one diagnosis group, each a check box; ticked item ids are kept in one map that
 * every group shares.
 */
public class RemoteServiceChildAdapter extends RecyclerView.Adapter<RemoteServiceChildAdapter.ViewHolder> {
    /**
     * A ticked item is marked by the presence of its key, and the value is always true. Items of
     * different groups that have equal ids share one entry.
     */
    private static final Map<Integer, Boolean> mapList = new HashMap<>();
    private Context context;
    private List<CxbUnusualBean.ListBean.UnusualTwoListBean> childList;

    public RemoteServiceChildAdapter(Context context, List<CxbUnusualBean.ListBean.UnusualTwoListBean> childList) {
        this.context = context;
        this.childList = childList;
    }

    public static Map<Integer, Boolean> getMapList() {
        return mapList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_remote_service_child, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CxbUnusualBean.ListBean.UnusualTwoListBean item = childList.get(position);
        // Detaching the old listener first stops setChecked below from firing the listener of the
        // item this recycled holder showed before. That listener would add or remove the wrong id.
        holder.cb_name.setOnCheckedChangeListener(null);
        holder.cb_name.setText(item.getName());
        holder.cb_name.setChecked(mapList.containsKey(item.getId()));
        holder.cb_name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mapList.put(item.getId(), true);
                } else {
                    mapList.remove(item.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return childList == null ? 0 : childList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cb_name;

        ViewHolder(View itemView) {
            super(itemView);
            cb_name = itemView.findViewById(R.id.cb_name);
        }
    }
}
