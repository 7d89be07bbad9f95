/*
 * Pairs a display string with a list of NewOnlyTwoInfo choices; the fields are public, so direct
 * access and the accessors touch the same values.
 */
package com.garvivel.cyzk.model;

import java.util.List;

public class NewOnlyTextInfo {
    public String textShow;

    public List<NewOnlyTwoInfo> choiceList;

    public String getTextShow() {
        return textShow;
    }

    public void setTextShow(String textShow) {
        this.textShow = textShow;
    }

    public List<NewOnlyTwoInfo> getChoiceList() {
        return choiceList;
    }

    public void setChoiceList(List<NewOnlyTwoInfo> choiceList) {
        this.choiceList = choiceList;
    }
}
