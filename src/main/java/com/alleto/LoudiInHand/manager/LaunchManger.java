/*
 * A singleton, shared across the process, that caches launch-screen data: one collection and bean
 * list for the rotating start images, another pair for the boot ad, and a flag that starts true.
 * Setters store the caller's references as given. clear() empties each non-null container in
 * place, nulls it, sets bootFlag to false and drops the instance. Because the instance is
 * discarded, the next getInstance() creates a new manager whose bootFlag is true again.
 */
package com.alleto.LoudiInHand.manager;

import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentBean;

import java.util.ArrayList;

import sense.support.v1.DataProvider.Site.SiteAdContentCollections;

//启动信息管理类
public class LaunchManger {
    //单例模式
    private static volatile LaunchManger mInstance = null;
    //启动页轮播图片
    private SiteAdContentCollections startFlipSiteAdContentPicCollections;
    /**
     * This bean list sits beside the start-image collection; the two are set and cleared
     * independently.
     */
    private ArrayList<SiteAdContentBean> startFlipSiteAdContentBeanPicArray;

    //启动页广告
    private SiteAdContentCollections BootAdContentCollections;
    /**
     * This bean list sits beside the boot-ad collection, with its own setter and clearing.
     */
    private ArrayList<SiteAdContentBean> BootAdContentBeanArray;
    //当前是否是第一次进入App
    private boolean bootFlag = true;

    public SiteAdContentCollections getStartFlipSiteAdContentPicCollections() {
        return startFlipSiteAdContentPicCollections;
    }

    public void setStartFlipSiteAdContentPicCollections(SiteAdContentCollections startFlipSiteAdContentPicCollections) {
        this.startFlipSiteAdContentPicCollections = startFlipSiteAdContentPicCollections;
    }

    public SiteAdContentCollections getBootAdContentCollections() {
        return BootAdContentCollections;
    }

    public void setBootAdContentCollections(SiteAdContentCollections bootAdContentCollections) {
        BootAdContentCollections = bootAdContentCollections;
    }

    public ArrayList<SiteAdContentBean> getStartFlipSiteAdContentBeanPicArray() {
        return startFlipSiteAdContentBeanPicArray;
    }

    public void setStartFlipSiteAdContentBeanPicArray(ArrayList<SiteAdContentBean> startFlipSiteAdContentBeanPicArray) {
        this.startFlipSiteAdContentBeanPicArray = startFlipSiteAdContentBeanPicArray;
    }

    public ArrayList<SiteAdContentBean> getBootAdContentBeanArray() {
        return BootAdContentBeanArray;
    }

    public void setBootAdContentBeanArray(ArrayList<SiteAdContentBean> bootAdContentBeanArray) {
        BootAdContentBeanArray = bootAdContentBeanArray;
    }

    public boolean isBootFlag() {
        return bootFlag;
    }

    public void setBootFlag(boolean bootFlag) {
        this.bootFlag = bootFlag;
    }

    public void clear(){
        if(null != startFlipSiteAdContentPicCollections){
            // Emptying in place affects every holder of this collection, not just this manager.
            startFlipSiteAdContentPicCollections.clear();
            startFlipSiteAdContentPicCollections = null;
        }
        if(null != startFlipSiteAdContentBeanPicArray){
            startFlipSiteAdContentBeanPicArray.clear();
            startFlipSiteAdContentBeanPicArray = null;
        }

        if(null != BootAdContentCollections){
            BootAdContentCollections.clear();
            BootAdContentCollections = null;
        }

        if(null != BootAdContentBeanArray){
            BootAdContentBeanArray.clear();
            BootAdContentBeanArray = null;
        }

        // Only the old instance is set to false; holders of it see false, while a newly created
        // instance starts at true.
        bootFlag = false;

        mInstance = null;
    }

    /**
     * Double-checked lazy creation; mInstance is volatile, so a thread that skips the lock sees a
     * fully built instance.
     */
    public static LaunchManger getInstance() {
        if(mInstance == null) {
            synchronized (AppManager.class){
                if(mInstance == null){
                    mInstance = new LaunchManger();
                }
            }
        }
        return mInstance;
    }

    private LaunchManger(){};
}
