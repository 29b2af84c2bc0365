/*
 * Models a two-level answer: status and msg, then a list of groups. Each group has an id, a name
 * and its own list of items. RemoteServiceChildAdapter shows one group's items and keys its shared
 * tick map by item id.
 */
package com.zennono.vehicledispatchterminal.bean;

import java.util.List;

/**
 * Vehicle diagnosis groups, each with its items.
 */
public class CxbUnusualBean {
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

    public static class ListBean {
        private int id;
        private String name;
        /**
         * Handed to RemoteServiceChildAdapter, which treats a null list as empty.
         */
        private List<UnusualTwoListBean> unusualTwoList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<UnusualTwoListBean> getUnusualTwoList() {
            return unusualTwoList;
        }

        public void setUnusualTwoList(List<UnusualTwoListBean> unusualTwoList) {
            this.unusualTwoList = unusualTwoList;
        }

        public static class UnusualTwoListBean {
            /**
             * Unlike the other fields, this one is public and has no accessors, so it is read and
             * written directly.
             */
            public int type;
            /**
             * The key under which a ticked item is kept in RemoteServiceChildAdapter's map.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
