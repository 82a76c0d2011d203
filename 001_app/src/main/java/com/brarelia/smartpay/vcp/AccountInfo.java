package com.brarelia.smartpay.vcp;

import app.text.StringDecoder;

public class AccountInfo {
    private String aapllbl;
    private String account;
    private String adfnm;
    private String afl;
    private String aid;
    private String aip;
    private String api;
    private String aplpi;
    private String apsn;
    private String atc;
    private String atcua;
    private String auc;
    private int ca;
    private String cid;
    private String ctq;
    private String cvmlst;
    private String cvn;
    private String cvr;
    private String dd;
    private String dki;
    private String dwpi;
    private int ed;
    private String ffi;
    private String fs;
    private String idd;
    private String iddf;
    private String iscc;
    private String luk;
    private String maxAtc;
    private int maxCa;
    private int maxTtl;
    private String msdYn;
    private String paddfnm;
    private String pan;
    private String papllbl;
    private String pdd;
    private String pdfnm;
    private String pdol;
    private int pvf;
    private int sc;
    private String t2dd;
    private int ttl;

    public AccountInfo() {
    }

    public String getAapllbl() {
        return this.aapllbl;
    }

    public String getAccount() {
        return this.account;
    }

    public String getAdfnm() {
        return this.adfnm;
    }

    public String getAfl() {
        return this.afl;
    }

    public String getAid() {
        return this.aid;
    }

    public String getAip() {
        return this.aip;
    }

    public String getApi() {
        return this.api;
    }

    public String getAplpi() {
        return this.aplpi;
    }

    public String getApsn() {
        return this.apsn;
    }

    public String getAtc() {
        return this.atc;
    }

    public String getAtcua() {
        return this.atcua;
    }

    public String getAuc() {
        return this.auc;
    }

    public int getCa() {
        return this.ca;
    }

    public String getCid() {
        return this.cid;
    }

    public String getCtq() {
        return this.ctq;
    }

    public String getCvmlst() {
        return this.cvmlst;
    }

    public String getCvn() {
        return this.cvn;
    }

    public String getCvr() {
        return this.cvr;
    }

    public String getDd() {
        return this.dd;
    }

    public String getDki() {
        return this.dki;
    }

    public String getDwpi() {
        return this.dwpi;
    }

    public int getEd() {
        return this.ed;
    }

    public String getFfi() {
        return this.ffi;
    }

    public String getFs() {
        return this.fs;
    }

    public String getIdd() {
        return this.idd;
    }

    public String getIddf() {
        return this.iddf;
    }

    public String getIscc() {
        return this.iscc;
    }

    public String getLuk() {
        return this.luk;
    }

    public String getMaxAtc() {
        return this.maxAtc;
    }

    public int getMaxCa() {
        return this.maxCa;
    }

    public int getMaxTtl() {
        return this.maxTtl;
    }

    public String getMsdYn() {
        return this.msdYn;
    }

    public String getPaddfnm() {
        return this.paddfnm;
    }

    public String getPan() {
        return this.pan;
    }

    public String getPapllbl() {
        return this.papllbl;
    }

    public String getPdd() {
        return this.pdd;
    }

    public String getPdfnm() {
        return this.pdfnm;
    }

    public String getPdol() {
        return this.pdol;
    }

    public int getPvf() {
        return this.pvf;
    }

    public int getSc() {
        return this.sc;
    }

    public String getT2dd() {
        return this.t2dd;
    }

    public int getTtl() {
        return this.ttl;
    }

    public void setAapllbl(String apllbl) {
        this.aapllbl = apllbl;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAdfnm(String adfnm) {
        this.adfnm = adfnm;
    }

    public void setAfl(String afl) {
        this.afl = afl;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAip(String aip) {
        this.aip = aip;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setAplpi(String aplpi) {
        this.aplpi = aplpi;
    }

    public void setApsn(String apsn) {
        this.apsn = apsn;
    }

    public void setAtc(String atc) {
        this.atc = atc;
    }

    public void setAtcua(String atcua) {
        this.atcua = atcua;
    }

    public void setAuc(String auc) {
        this.auc = auc;
    }

    public void setCa(int ca) {
        this.ca = ca;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCtq(String ctq) {
        this.ctq = ctq;
    }

    public void setCvmlst(String cvmlst) {
        this.cvmlst = cvmlst;
    }

    public void setCvn(String cvn) {
        this.cvn = cvn;
    }

    public void setCvr(String cvr) {
        this.cvr = cvr;
    }

    public void setDd(String dd) {
        this.dd = dd;
    }

    public void setDki(String dki) {
        this.dki = dki;
    }

    public void setDwpi(String dwpi) {
        this.dwpi = dwpi;
    }

    public void setEd(int ed) {
        this.ed = ed;
    }

    public void setFfi(String ffi) {
        this.ffi = ffi;
    }

    public void setFs(String fs) {
        this.fs = fs;
    }

    public void setIdd(String idd) {
        this.idd = idd;
    }

    public void setIddf(String iddf) {
        this.iddf = iddf;
    }

    public void setIscc(String iscc) {
        this.iscc = iscc;
    }

    public void setLuk(String luk) {
        this.luk = luk;
    }

    public void setMaxAtc(String maxAtc) {
        this.maxAtc = maxAtc;
    }

    public void setMaxCa(int maxCa) {
        this.maxCa = maxCa;
    }

    public void setMaxTtl(int maxTtl) {
        this.maxTtl = maxTtl;
    }

    public void setMsdYn(String msdYn) {
        this.msdYn = msdYn;
    }

    public void setPaddfnm(String paddfnm) {
        this.paddfnm = paddfnm;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setPapllbl(String papllbl) {
        this.papllbl = papllbl;
    }

    public void setPdd(String pdd) {
        this.pdd = pdd;
    }

    public void setPdfnm(String pdfnm) {
        this.pdfnm = pdfnm;
    }

    public void setPdol(String pdol) {
        this.pdol = pdol;
    }

    public void setPvf(int pvf) {
        this.pvf = pvf;
    }

    public void setSc(int sc) {
        this.sc = sc;
    }

    public void setT2dd(String t2dd) {
        this.t2dd = t2dd;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder().append(StringDecoder.decode("!@P\u001eABOVPW6JYWWW]P\fHWbST/", '\u001b', 'A', '\u0002')).append(this.iscc).append(StringDecoder.transformInterned("]R\u0015*\u0019s", '1', '\u0003'));
        return sb.append(this.auc).append(StringDecoder.transformInterned("V", '\u00d6', '\0')).toString();
    }
}
