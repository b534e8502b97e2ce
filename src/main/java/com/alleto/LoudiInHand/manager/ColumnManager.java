/*
 * A singleton, shared across the process, that holds the client column list and the index of the
 * selected column; the getters read fields of the column at that index. They return 0, or -1 for
 * the title flag, when the list is null or empty. clear() empties the list and drops the static
 * instance, so the next getInstance() builds a fresh manager with position back at 0.
 */
package com.alleto.LoudiInHand.manager;

import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnBean;

import java.util.ArrayList;

public class ColumnManager {
    public static ColumnManager instance;
    private ArrayList<ColumnBean> clientColumnList;
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ArrayList<ColumnBean> getClientColumnList() {
        return clientColumnList;
    }

    public void setClientColumnList(ArrayList<ColumnBean> clientColumnList) {
        this.clientColumnList = clientColumnList;
    }

    public boolean hasColumnClientData(){
        boolean hasClientList = false;
        if(null != clientColumnList){
            if(clientColumnList.size() > 0){
                hasClientList = true;
            }
        }
        return hasClientList;
    }

    public int getColumnContentId(){
        int columnContentId = 0;
        if(null != clientColumnList){
            if(clientColumnList.size() > 0){
                // position is not range-checked, so it must be a valid index whenever the list is
                // non-empty; otherwise get throws IndexOutOfBoundsException.
                columnContentId = clientColumnList.get(getPosition()).getClientColumnId();
            }
        }
        return  columnContentId;
    }

    public int isNeedShowTitleForAdHorizontal(){
        // -1 marks that there is no column data at all.
        int isNeedShowTitle = -1;
        if(null != clientColumnList){
            if(clientColumnList.size() > 0){
                isNeedShowTitle = clientColumnList.get(getPosition()).getIsSiteAdIdForHorizontalShowTitle();
            }
        }
        return isNeedShowTitle;
    }

    public int getColumnLanguageType(){
        int columnLangType = 0;
        if(null != clientColumnList){
            if(clientColumnList.size() > 0){
                columnLangType = clientColumnList.get(getPosition()).getLanguageType();
            }
        }
        return columnLangType;
    }

    public void clear(){
        if(null != clientColumnList){
            // Empties the shared list object itself, so any caller still holding it from
            // getClientColumnList sees it empty.
            clientColumnList.clear();
            clientColumnList = null;
        }
        instance = null;
    }

    public static ColumnManager getInstance() {
        if(instance == null) {
            synchronized (ColumnManager.class){
                if(instance == null){
                    instance = new ColumnManager();
                }
            }
        }
        return instance;
    }

    private ColumnManager(){}
}
