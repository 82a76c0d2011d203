/*
 * Mutable pair of a label string and a value string, both null until set.
 */
package com.dalleria.touchen.onepass.sdk.structs;

public class LabelValue {

    private String label;

    private String value;



    public void setLabel(String label){
        this.label = label;
    }

    public void setValue(String value){
        this.value = value;
    }

    public String getLabel(){
        return this.label;
    }

    public String getValue(){
        return this.value;
    }
}
