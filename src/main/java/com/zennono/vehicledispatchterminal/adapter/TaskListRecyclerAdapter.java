/*
 * Shows a list of tasks. Each row has a name, a status icon, a progress image, and a time panel
 * that can be open or closed. setDataList supplies the list and a layout type together: 0 drives
 * the vertical panel, 1 the horizontal one, and any other value, including the initial -1, toggles
 * neither. Each bind resets the name's styling and then styles the row from the task's state. A
 * tap reports the row's position and its visibility flag to the listener. The panel opens or
 * closes only when that flag changes and the row is bound again.
 */
package com.zennono.vehicledispatchterminal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennono.vehicledispatchterminal.R;
import com.zennono.vehicledispatchterminal.bean.TaskListBean;

import java.util.List;

public class TaskListRecyclerAdapter extends RecyclerView.Adapter<TaskListRecyclerAdapter.ViewHolder>{
    private Context context;
    private List<TaskListBean.ListBean> taskList;
    private OnItemClickListener onItemClickListener = null;
    //时间栏：竖向0,横向1
    private int type = -1;

    public TaskListRecyclerAdapter(Context context, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Both values are read on every bind, so rows already on screen show a change only after a
     * notify call.
     */
    public void setDataList(List<TaskListBean.ListBean> dataList,int type){
        this.taskList = dataList;
        this.type = type;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_list_one, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final TaskListBean.ListBean dataListBean = taskList.get(position);
        viewHolder.tv_name.setText(dataListBean.getRefuseCompreName());

        viewHolder.tv_vertical_time.setText(dataListBean.getOutTime());
        viewHolder.tv_vertical_time2.setText(dataListBean.getTransferTime());
        viewHolder.tv_vertical_time3.setText(dataListBean.getCominTime());

        viewHolder.tv_horizontal_time.setText(dataListBean.getOutTime());
        viewHolder.tv_horizontal_time2.setText(dataListBean.getTransferTime());
        viewHolder.tv_horizontal_time3.setText(dataListBean.getCominTime());

        // A recycled row may come from a finished task, so the name starts from the layout's look.
        viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.black));
        // The one-argument setTextSize uses scaled pixels, so both 20 here and 18 for finished
        // tasks are sp values.
        viewHolder.tv_name.setTextSize(20);
        //根据任务状态设置图标和进度条
        switch (dataListBean.getState()){
            // States 1 to 3 share the add icon and differ only in the progress image; state 4 also
            // greys and shrinks the name. For any other state neither image is set here, so the
            // row keeps the images it showed before.
            case 1:
                viewHolder.iv_image.setBackgroundResource(R.mipmap.icon_add);
                viewHolder.iv_image2.setImageResource(R.mipmap.processing_bar_1);
                break;
            case 2:
                viewHolder.iv_image.setBackgroundResource(R.mipmap.icon_add);
                viewHolder.iv_image2.setImageResource(R.mipmap.processing_bar_3);
                break;
            case 3:
                viewHolder.iv_image.setBackgroundResource(R.mipmap.icon_add);
                viewHolder.iv_image2.setImageResource(R.mipmap.processing_bar_5);
                break;
            case 4:
                viewHolder.iv_image.setBackgroundResource(R.mipmap.icon_finished);
                viewHolder.iv_image2.setImageResource(R.mipmap.processing_bar_6);
                viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.gray));
                viewHolder.tv_name.setTextSize(18);
                break;
        }
        // Only the panel matching type is changed; the other panel keeps the visibility it already
        // had. Example: with type 1 and isVisibility true, ll_horizontal_time becomes VISIBLE and
        // ll_vertical_time is left alone.
        if (type==1) {
            if (dataListBean.isVisibility()) {
                viewHolder.ll_horizontal_time.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ll_horizontal_time.setVisibility(View.GONE);
            }
        }else if (type==0) {
            if (dataListBean.isVisibility()) {
                viewHolder.ll_vertical_time.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ll_vertical_time.setVisibility(View.GONE);
            }
        }
        // With no listener, no click handler is attached here. With a listener, a click passes the
        // position and the visibility flag captured at bind time, so a tap on an open panel
        // reports true.
        if (onItemClickListener!=null){
            viewHolder.ll_task.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position,dataListBean.isVisibility());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // taskList is read without a null check, so setDataList must have run before the
        // RecyclerView counts rows.
        return taskList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.iv_image2)
        ImageView iv_image2;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_satisfaction)
        TextView tv_satisfaction;
        @BindView(R.id.ll_task)
        LinearLayout ll_task;
        @BindView(R.id.rv_recycler)
        RecyclerView rv_recycler;

        @BindView(R.id.ll_vertical_time)
        LinearLayout ll_vertical_time;
        @BindView(R.id.ll_horizontal_time)
        LinearLayout ll_horizontal_time;
        @BindView(R.id.tv_vertical_time)
        TextView tv_vertical_time;
        @BindView(R.id.tv_vertical_time2)
        TextView tv_vertical_time2;
        @BindView(R.id.tv_vertical_time3)
        TextView tv_vertical_time3;
        @BindView(R.id.tv_horizontal_time)
        TextView tv_horizontal_time;
        @BindView(R.id.tv_horizontal_time2)
        TextView tv_horizontal_time2;
        @BindView(R.id.tv_horizontal_time3)
        TextView tv_horizontal_time3;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Rows bound while the listener was null get no click handler until they are bound again.
     * Handlers already attached read this field when clicked, so they call the new listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener{
        void onItemClick(int position,boolean visibility);
    }
}
