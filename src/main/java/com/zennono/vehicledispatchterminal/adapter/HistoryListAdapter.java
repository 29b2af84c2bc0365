/*
 * Backs an AdapterView with one row per history trip. setDataList swaps in the list and triggers a
 * redraw, and getCount and getItem read from that list. getView fills either a reused row or a
 * newly inflated one from the item at that position.
 */
package com.zennono.vehicledispatchterminal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennono.vehicledispatchapp.bean.TaskHistoryBean;
import com.zennono.vehicledispatchterminal.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row a trip of the week: refuse point, transfer station, its times and weight.
 */
public class HistoryListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty, so getCount returns 0 before any data arrives.
     */
    private List<TaskHistoryBean.ListBean> historyList = new ArrayList<>();

    public HistoryListAdapter(Context context) {
        this.mContext = context;
    }

    public void setDataList(List<TaskHistoryBean.ListBean> dataList) {
        // Keeps the caller's list itself rather than a copy, so later changes to it show at the
        // next redraw.
        this.historyList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across setDataList calls.
        return position;
    }

    @Override
    public View getView(int position, View convert, ViewGroup parent) {
        // A recycled row is refilled below; only a missing one is inflated.
        if (convert == null) {
            convert = LayoutInflater.from(mContext).inflate(R.layout.item_history, parent, false);
        }
        TaskHistoryBean.ListBean bean = historyList.get(position);
        ((TextView) convert.findViewById(R.id.tv_name)).setText(bean.getRefuseCompreName());
        ((TextView) convert.findViewById(R.id.tv_station)).setText(bean.getTransferStationName());
        ((TextView) convert.findViewById(R.id.tv_time)).setText(bean.getTransferTime() + " / " + bean.getCominTime() + " / " + bean.getOutTime());
        ((TextView) convert.findViewById(R.id.tv_weight)).setText(bean.getWeight() + "kg");
        return convert;
    }
}
