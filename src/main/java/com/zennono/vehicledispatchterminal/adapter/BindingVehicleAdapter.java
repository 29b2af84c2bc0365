/*
 * Shows vehicles in a RecyclerView, one row per list entry with its license plate and device code,
 * plus a binding icon that appears only when the device code is non-empty. setDataList must supply
 * the list before the view asks for counts or rows, because mData starts null and getItemCount
 * reads it directly. Tapping a row passes its position and the whole shared list to the listener.
 * addLoadMore and refresh change that same list in place and then notify the view.
 */
package com.zennono.vehicledispatchterminal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennono.vehicledispatchterminal.R;
import com.zennono.vehicledispatchterminal.bean.VehicleBean;

import java.util.List;

public class BindingVehicleAdapter extends RecyclerView.Adapter<BindingVehicleAdapter.ViewHolder>{
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * The list is held by reference, not copied, so changes made by addLoadMore and refresh are
     * also seen by whoever supplied the list or fetched it through getDataList.
     */
    private List<VehicleBean.ListBean> mData;

    public BindingVehicleAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setDataList(List<VehicleBean.ListBean> dataList){
        this.mData = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vehicle_result, viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        VehicleBean.ListBean listBean = mData.get(position);
        holder.tv_license_plate.setText(listBean.getLicensePlate());
        holder.tv_no.setText(listBean.getDeviceCode());
        if (listBean.getDeviceCode()==null || listBean.getDeviceCode().isEmpty()) {//deviceCode为空或为EMPTY
            holder.iv_binding.setVisibility(View.GONE);
        } else {
            holder.iv_binding.setVisibility(View.VISIBLE);
        }
        // The click reports the position captured when the row was bound, together with the
        // adapter's list, so the listener can look up the entry itself. The listener field is read
        // at click time, so a listener set later through setOnItemClickListener is the one called.
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position,mData);
            }
        });

    }

    @Override
    public int getItemCount() {
        return  mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.tv_license_plate)
        TextView tv_license_plate;
        @BindView(R.id.tv_no)
        TextView tv_no;
        @BindView(R.id.iv_binding)
        ImageView iv_binding;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    //向适配器添加数据
    public void addLoadMore(List<VehicleBean.ListBean> itemViewBeanList) {
        //新增数据在原有数据基础上
        int dataSize = mData.size();
        //追加数据
        mData.addAll(dataSize,itemViewBeanList);
        //在适配器中局部刷新有新增数据的显示界面
        notifyItemRangeInserted(dataSize, itemViewBeanList.size());
    }

    //获取数据
    public List<VehicleBean.ListBean> getDataList(){
        return this.mData;
    }

    public interface OnItemClickListener{
        void onItemClick(int position,List<VehicleBean.ListBean> mData);
    }

    //刷新内容界面
    public void refresh(List<VehicleBean.ListBean> datas) {
        // If no list has been set, refresh does nothing rather than create one. Otherwise it
        // empties the existing list and fills it from datas, so anyone holding a reference to
        // mData sees the new contents.
        if (mData == null) {
            return;
        }
        //先删除所有的数据，一般在刷新时会清除数据，调用
        mData.removeAll(mData);
        //更新数据
        mData.addAll(datas);
        //广播数据更新
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
