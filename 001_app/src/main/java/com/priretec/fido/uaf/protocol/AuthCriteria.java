/*
 * Keeps an ordered list of match criteria whose JSON form is a bare array rather than an object
 * holding a field. toJson writes the list as that array, and the static fromJson parses such an
 * array and wraps it in a new instance.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.util.Util;

import java.util.ArrayList;

public class AuthCriteria
{
    private ArrayList<MatchCriteria> criteria;

    public int size() { return criteria.size(); }

    public AuthCriteria(MatchCriteria[] criteria) {
        this.criteria = new ArrayList<>();

        for (MatchCriteria mc : criteria)
        {
            this.criteria.add(mc);
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes through either reference
     * are seen by both.
     */
    public AuthCriteria(ArrayList<MatchCriteria> mc) { this.criteria = mc; }

    public AuthCriteria() { criteria = new ArrayList<>(); }

    /**
     * Returns the live list, so callers can change the criteria in place without going through add
     * and remove.
     */
    public ArrayList<MatchCriteria> getCriteria() {
        return criteria;
    }

    public MatchCriteria[] toArray() {
        return criteria.toArray(new MatchCriteria[criteria.size()]);
    }

    public MatchCriteria get(int i) {
        return criteria.get(i);
    }

    public boolean isEmpty() {
        return criteria.isEmpty();
    }

    public static AuthCriteria fromJson(String json){
        MatchCriteria[] criteria = Util.gson.fromJson(json, MatchCriteria[].class);
        return new AuthCriteria(criteria);
    }
    
    public String toJson(){
        MatchCriteria[] criteria = toArray();
        return Util.gson.toJson(criteria);
    }
    
    public void add(MatchCriteria criteria){
        this.criteria.add(criteria);
    }

    public void remove(MatchCriteria matchCriteria) {
        criteria.remove(matchCriteria);
    }

}
