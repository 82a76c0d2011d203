/*
 * Holds a mutable title and summary that start as empty strings; the setters store whatever they
 * are given, including null.
 */
package com.dalleria.touchen.onepass.sdk.structs;

public class TitledSummary {

    private String title = "";

    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle(){
        return this.title;
    }

    private String summary = "";
    public void setSummary(String summary){
        this.summary = summary;
    }
    public String getSummary(){
        return this.summary;
    }

}
