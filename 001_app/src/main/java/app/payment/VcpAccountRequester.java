/*
 * Runnable that calls the service's VCP account request when run, so that call can be posted to a
 * handler or another thread.
 */
package app.payment;

import com.brarelia.smartpay.service.VCPSupplementIntentService;

public class VcpAccountRequester implements Runnable {

    public final VCPSupplementIntentService service;

    public VcpAccountRequester(VCPSupplementIntentService vcpsupplementintentservice)
    {
        service = vcpsupplementintentservice;
    }

    @Override
    public void run()
    {
        service.requestVCPAccount();
    }
}
