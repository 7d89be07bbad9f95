/*
 * Carries one invited person: an id, an expert flag, a portrait and the inviting person, reusing
 * nested types of CreatePersonBean.
 */
package com.garvivel.cyzk.model.exchange;

import com.garvivel.cyzk.activity.fragment.CreatePersonBean;
import java.io.Serializable;

/**
 * 被邀请回答的人
 */
public class YaoqingsBean implements Serializable {

    private String _id;
    private boolean isExpert;
    /**
     * Because the class is Serializable, Java serialization of an instance fails unless these two
     * field types are also serializable whenever the fields are non-null.
     */
    private CreatePersonBean.PortraitBean portrait;
    private CreatePersonBean invitePerson;

    public String get_id() {
        return _id;
    }

    public boolean isIsExpert() {
        return isExpert;
    }

    public CreatePersonBean.PortraitBean getPortrait() {
        return portrait;
    }

    public CreatePersonBean getInvitePerson() {
        return invitePerson;
    }
}
