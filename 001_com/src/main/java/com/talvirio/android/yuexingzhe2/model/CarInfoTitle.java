/*
 * Plain holder for one information entry's title data: its number, title, summary, category and
 * image path, all kept as Strings exactly as set.
 */
package com.talvirio.android.yuexingzhe2.model;

public class CarInfoTitle {

    private String zxbh;//序号

    private String zxbt;//标题

    private String zxjj;//简介

    private String zxlx;//分类

    /**
     * The image path is plain text; nothing here checks or resolves it.
     */
    private String zxtp;//图片路径


    public String getZxbh() {
        return zxbh;
    }

    public String getZxbt() {
        return zxbt;
    }

    public String getZxjj() {
        return zxjj;
    }

    public String getZxlx() {
        return zxlx;
    }

    public String getZxtp() {
        return zxtp;
    }


    public void setZxbh(String zxbh) {
        this.zxbh = zxbh;
    }

    public void setZxbt(String zxbt) {
        this.zxbt = zxbt;
    }

    public void setZxjj(String zxjj) {
        this.zxjj = zxjj;
    }

    public void setZxlx(String zxlx) {
        this.zxlx = zxlx;
    }

    public void setZxtp(String zxtp) {
        this.zxtp = zxtp;
    }

}
