/*
 * Carries a list of strings in one mutable field; the setter stores the caller's list reference
 * and the getter returns that same list.
 */
package com.alleto.LoudiInHand.event;

import java.util.ArrayList;

public class DocumentNewsReadEvent {
    private ArrayList<String> documentNewsReadList;

    public ArrayList<String> getDocumentNewsReadList() {
        return documentNewsReadList;
    }

    public void setDocumentNewsReadList(ArrayList<String> documentNewsReadList) {
        this.documentNewsReadList = documentNewsReadList;
    }
}
