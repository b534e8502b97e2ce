/*
 * SubscribItem is the ColumnBean type held by the subscription grids; clone fills it from another
 * ColumnBean field by field through the getters and setters.
 */
package com.alleto.LoudiInHand.Gen.Subscrib;

import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnBean;

import java.io.Serializable;

public class SubscribItem extends ColumnBean implements Serializable {
    private static final long serialVersionUID = -6465237897027410019L;

    /**
     * Overloads rather than overrides Object.clone, since it takes an argument and returns
     * nothing. A null source leaves this item unchanged; if a getter or setter throws, the trace
     * is printed and fields set before it keep their new values.
     */
    public void clone(ColumnBean clientColumn) {
        if (clientColumn != null) {
            try {
                setClientColumnId(clientColumn.getClientColumnId());
                setClientColumnName(clientColumn.getClientColumnName());
                setPicSliderChannelId(clientColumn.getPicSliderChannelId());
                setLoadDocumentNewsMode(clientColumn.getLoadDocumentNewsMode());
                setDocumentNewsChannelId(clientColumn.getDocumentNewsChannelId());
                setDocumentNewsChannelIds(clientColumn.getDocumentNewsChannelIds());
                setCurrentIndex(clientColumn.getCurrentIndex());
                setLoadSiteId(clientColumn.getLoadSiteId());
                setLoadWebUrl(clientColumn.getLoadWebUrl());
                setSiteId(clientColumn.getSiteId());
                setType(clientColumn.getType());
                setState(clientColumn.getState());
                setClientColumnClassId(clientColumn.getClientColumnClassId());
                setClientColumnClassName(clientColumn.getClientColumnClassName());
                setIsFixed(clientColumn.getIsFixed());
                setIsDefault(clientColumn.getIsDefault());
                setIconUploadFileId(clientColumn.getIconUploadFileId());
                setFlag(clientColumn.getFlag());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
