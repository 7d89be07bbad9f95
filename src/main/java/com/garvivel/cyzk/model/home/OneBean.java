/*
 * Flat holder of nine strings with a getter and setter for each; nothing is derived or checked.
 */
package com.garvivel.cyzk.model.home;

public class OneBean {
    /**
     * use, standard and struct sit alongside useName, standardName and structsName, and the class
     * keeps each pair independent, so setting one never updates the other.
     */
    private String use;
    /**
     * _id is stored as text exactly as given, with no format enforced.
     */
    private String _id;
    private String standard;
    private String struct;
    /**
     * icon is a plain string that nothing here loads or validates.
     */
    private String icon;
    private String useName;
    private String standardName;
    private String structsName;
    /**
     * name is separate from the three other name fields and is not built from them.
     */
    private String name;

    public String getStandardName() {
        return standardName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public String getStructsName() {
        return structsName;
    }

    public void setStructsName(String structsName) {
        this.structsName = structsName;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getStruct() {
        return struct;
    }

    public void setStruct(String struct) {
        this.struct = struct;
    }

    public String getUse() {
        return use;
    }

    public void setUse(String use) {
        this.use = use;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUseName() {
        return useName;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
