/*
 * Builds a JSON request that lists authenticator AAIDs. Each string in the list becomes a
 * one-entry object in a JSON array, and toJSON nests that array in the request object; the command
 * ID is only read and written through its getter and setter.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.priretec.fido.uaf.auth.assertion.AuthAssertion;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AAIDDetailContext  implements SdkContext {

    private String commandID;
    private String[] AAIDList;


    public String toJSON() {
        String strJson = "";

        try {
            JSONObject obj = new JSONObject();

            obj.put("command", "");
            JSONArray aaidarray = new JSONArray();
            // Wraps each entry as {"aaid": value} at the same index, so ["A1","B2"] yields
            // [{"aaid":"A1"},{"aaid":"B2"}]. A null list throws NullPointerException here, and the
            // JSONException catch does not stop it.
            for (int i = 0, e = AAIDList.length; i < e; ++i) {
                JSONObject aaid = new JSONObject();
                aaid.put("aaid", AAIDList[i]);
                aaidarray.put(i, aaid);
            }
            obj.put(AuthAssertion.xorText(""), aaidarray);
            strJson = obj.toString();

        } catch (JSONException e) {
        }

        return strJson;
    }

    public String getCommandID() {
        return commandID;
    }

    public void setCommandID(String commandID) {
        this.commandID = commandID;
    }

    public String[]  getAAIDList() {
        return AAIDList;
    }

    public void setAAIDList(String[] AAIDList) {
        this.AAIDList = AAIDList;
    }
}
