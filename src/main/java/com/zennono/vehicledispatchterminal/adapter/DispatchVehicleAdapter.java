/*
 * Supplies rows for an AdapterView from a list of DispatchVehicleBean items, and each row offers a
 * normal/abnormal radio choice. When getView receives a recycled row it takes the ViewHolder from
 * the row's tag; otherwise it inflates a new row and stores the holder as the tag. Choosing the
 * abnormal button shows tv_test and choosing normal hides it; the choice lives only in the row's
 * views, and the bean is not changed.
 */
package com.zennono.vehicledispatchterminal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennono.vehicledispatchterminal.R;
import com.zennono.vehicledispatchterminal.bean.DispatchVehicleBean;

import java.util.List;

public class DispatchVehicleAdapter extends BaseAdapter {
    private Context mContext;
    private List<DispatchVehicleBean> vehicleList;

    public DispatchVehicleAdapter(Context context) {
        this.mContext = context;
    }

    public void setDataList(List<DispatchVehicleBean> dataList){
        this.vehicleList = dataList;
    }
    @Override
    public int getCount() {
        // setDataList must run first. The list is read directly, so the count and the lookups
        // follow any later changes made to it.
        return vehicleList.size();
    }

    @Override
    public Object getItem(int position) {
        return vehicleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convert, ViewGroup parent) {
        DispatchVehicleBean vehicleBean = vehicleList.get(position);
        final ViewHolder holder;
        if (convert==null){
            // The row is inflated with no parent, so the inflater does not apply the layout
            // parameters of the row's root.
            convert = LayoutInflater.from(mContext).inflate(R.layout.item_examine,null,false);
            holder = new ViewHolder(convert);
            convert.setTag(holder);
        }else {
            holder = (ViewHolder) convert.getTag();
        }
        // The listener is replaced on every call, including for recycled rows. Ids other than the
        // two buttons fall through the switch and leave tv_test as it was; one such id is the -1
        // that is reported when the check is cleared.
        holder.rg_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId){
                    case R.id.rbt_normal:
                        holder.tv_test.setVisibility(View.GONE);
                        break;
                    case R.id.rbt_abnormality:
                        holder.tv_test.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        return convert;
    }


    class ViewHolder{
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.rg_radiogroup)
        RadioGroup rg_radiogroup;
        @BindView(R.id.rbt_normal)
        RadioButton rbt_normal;
        @BindView(R.id.rbt_abnormality)
        RadioButton rbt_abnormality;
        @BindView(R.id.tv_test)
        TextView tv_test;


        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
