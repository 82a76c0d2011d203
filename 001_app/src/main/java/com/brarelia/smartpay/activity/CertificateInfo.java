package com.brarelia.smartpay.activity;

import app.text.StringDecoder;

public class CertificateInfo {
    private boolean expired;
    private int index;
    private boolean internal;
    private String date;
    private String issuer;
    private String type;
    private String user;
    
    
    public CertificateInfo( int index, String user, String issuer, String type,String date ,  boolean expired ) {
        this.internal = false;
        this.index = index;
        this.user = user;
        this.issuer = issuer;
        this.type = type;
        this.date = date;
        this.expired = expired;
    }
    
    public CertificateInfo( String info ) {
        this.internal = false;
        String[] tokens = info.split(StringDecoder.decode("",'.','\u00ff','\u0000'));
        for ( int i = 0 ; i < tokens.length ; i++ )
        {
        	String[] values = tokens[i].split(StringDecoder.decode("",'\u00f8',',','\u0001'));

            if ( values[0].equals( StringDecoder.decode("",'R','\u0080','\u0001')) )
            {
                this.index = Integer.parseInt( values[1] );
            }
            else if ( values[0].equals( StringDecoder.decode("",'\u00b8','\u00eb','\u0002')) )
            {
            	try
            	{
            		this.user = values[1];
            	}
            	catch(Exception e)
            	{
            		e.printStackTrace();
            	}
            }
            else if ( values[0].equals( StringDecoder.transformInterned("",'\u0089','\u0001')) )
            {
                this.issuer = values[1];
            }
            else if ( values[0].equals( StringDecoder.transformInterned("",'\u0018','\u0002')) )
            {
                this.type = values[1];
            }
            else if (  values[0].equals(StringDecoder.transformInterned("",'\u00ae','\u0002')) )
            {
            	this.date = values[1]; 
            }
            else if ( values[0].equals( StringDecoder.transformInterned("",'\u0092','\u0004') ))
            {
            	if( Integer.parseInt(values[1]) == 0 )
            		this.expired = true;
            	else
            		this.expired = false;
            	
            }
            else if ( values[0].equals( StringDecoder.transformInterned("",'U','\u0000')) )
            {
                if ( Integer.parseInt( values[1] ) == 1 )
                {
                    this.internal = true;
                }
            }
        }
    }
    
    public String getDate() {
        return this.date;
    }
    
    public int getIndex() {
        return this.index;
    }
    
    public String getIssuer() {
        return this.issuer;
    }
    
    public String getType() {
        return this.type;
    }

    public String getUser() {
        return this.user;
    }

    public boolean isExpired() {
        return this.expired;
    }
    
    public boolean isInternal() {
        return this.internal;
    }

}
