/*
 * Renders a two-level list. Each outer row shows the name of a CxbUnusualBean.ListBean and hosts
 * its own vertical RecyclerView, which a RemoteServiceChildAdapter fills from that bean's
 * getUnusualTwoList. setDataList stores the list by reference, and getItemCount reads it without a
 * null check, so the list must be set before the view lays out.
 */
package com.zennono.vehicledispatchterminal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennono.vehicledispatchterminal.R;
import com.zennono.vehicledispatchterminal.bean.CxbUnusualBean;

import java.util.List;

public class RemoteServiceAdapter extends RecyclerView.Adapter<RemoteServiceAdapter.ViewHolder> {
    private Context context;
    /**
     * getServiceList returns this same list, so edits made through the returned list change what
     * the adapter shows after the next notify.
     */
    private List<CxbUnusualBean.ListBean> serviceList;
    private OnItemClickListener onItemClickListener = null;

    public RemoteServiceAdapter(Context context,OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }


    public void setDataList(List<CxbUnusualBean.ListBean> dataList){
        this.serviceList = dataList;
    }

    public List<CxbUnusualBean.ListBean> getServiceList(){
        return this.serviceList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_remote_service, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        CxbUnusualBean.ListBean itemViewBean = serviceList.get(i);
        viewHolder.tv_name.setText(itemViewBean.getName());
        // A fresh layout manager and child adapter are built on every bind, so a recycled row
        // never keeps the previous item's children. A single LayoutManager also cannot be attached
        // to two RecyclerViews, which is why one is not shared across rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        viewHolder.rc_examine_child.setLayoutManager(linearLayoutManager);
        RemoteServiceChildAdapter childAdapter = new RemoteServiceChildAdapter(context, itemViewBean.getUnusualTwoList());
        viewHolder.rc_examine_child.setAdapter(childAdapter);

    }

    @Override
    public int getItemCount() {
        return serviceList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.rc_examine_child)
        RecyclerView rc_examine_child;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position,int flag);
    }
}
