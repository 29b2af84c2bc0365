package com.zennono.vehicledispatchterminal.bean;

import com.zennono.vehicledispatchapp.bean.TaskHistoryBean;

import java.util.List;

/**
 * The bound vehicle's current tasks.
 */
public class TaskListBean {
    private int status;
    private String msg;
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A task: the fields of a history trip, plus whether its time bar is shown.
     */
    public static class ListBean extends TaskHistoryBean.ListBean {
        private boolean visibility;

        public boolean isVisibility() {
            return visibility;
        }

        public void setVisibility(boolean visibility) {
            this.visibility = visibility;
        }
    }
}
