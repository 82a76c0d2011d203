/*
 * Combines a relying-party context and a FIDO context, each stored as its own JSON string inside
 * one outer JSON object. The transient rpc and fidoc objects hold the parsed forms; loadFromJson
 * fills them from the strings, and toJson refreshes the strings from them before writing.
 */
package com.priretec.fido.uaf.application;

import com.priretec.fido.uaf.auth.assertion.AuthAssertion;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public class UAFContext {

    private String             rpContext;
    private String             fidoContext;

    /**
     * Transient, so they are never written directly; they begin as empty objects so callers can
     * set fields before the first load.
     */
    private transient RpContext rpc        = new RpContext();
    private transient FidoContext   fidoc      = new FidoContext();

    public String getRpContext() {
        return rpContext;
    }

    public RpContext getRpc() {
        return rpc;
    }

    public void setRpc(RpContext rpc) {
        this.rpc = rpc;
    }

    public String getFidoContext() {
        return fidoContext;
    }

    public FidoContext getFidoc() {
        return fidoc;
    }

    public void setFidoc(FidoContext fidoc) {
        this.fidoc = fidoc;
    }

    public void loadFromJson(String context) throws Exception {
        UAFContext uc = null;
        // A separate builder that skips transient fields by default, so rpc and fidoc are not read
        // from the outer JSON.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        try {
            uc = gson.fromJson(context, UAFContext.class);
        }
        catch (JsonSyntaxException e) {
            throw new Exception(AuthAssertion.xorText(""));
        }

        // Each inner string is parsed on its own; a failure is only printed and leaves the current
        // object as it was.
        if (uc.getRpContext() != null) {
            try {
                rpc = RpContext.fromJson(uc.getRpContext());
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (uc.getFidoContext() != null) {
            try {
                fidoc =FidoContext.fromJson(uc.getFidoContext());
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String toJson() {
        // A null or empty context is not re-encoded, so the string field keeps whatever it held
        // before, possibly from an earlier load.
        if (rpc != null && !rpc.isEmpty()) {
            rpContext = rpc.toJson();
        }
        if (fidoc != null && !fidoc.isEmpty()) {
            fidoContext = fidoc.toJson();
        }
        return GJson.gson.toJson(this);
    }
}
