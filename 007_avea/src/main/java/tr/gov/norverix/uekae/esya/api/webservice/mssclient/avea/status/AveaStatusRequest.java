/*
 * Builds an ETSI TS 102 204 MSS status query from MSSParams, sends it through the SOAP port
 * obtained from MSSStatusQueryService, and wraps the reply in an AveaStatusResponse. The
 * constructor runs a check first, then gets the port and fills one shared request object through
 * setMSSParams and populateRequest. sendRequest only adds the two transaction IDs to that object
 * before each call. The version, AP credentials, timestamp and MSSP DNS name therefore stay as
 * they were when parameters were last set.
 */
package tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.status;

import java.math.BigInteger;

import org.etsi.uri.ts102204.v1_1.MSSStatusReqType;
import org.etsi.uri.ts102204.v1_1.MSSStatusRespType;
import org.etsi.uri.ts102204.v1_1.MeshMemberType;
import org.etsi.uri.ts102204.v1_1.MessageAbstractType;

import tr.com.ega.mssp.services.ap.MSSStatusQueryPortType;
import tr.com.ega.mssp.services.ap.MSSStatusQueryService;
import tr.gov.norverix.uekae.esya.api.common.lcns.LE;
import tr.gov.norverix.uekae.esya.api.common.lcns.LV;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.avea.tools.EDateTool;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.status.IStatusRequest;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.transaction.status.IStatusResponse;
import tr.gov.norverix.uekae.esya.api.webservice.mssclient.wrapper.MSSParams;

public class AveaStatusRequest implements IStatusRequest {
    private MSSParams params;

    MSSStatusQueryPortType statusQueryPort;
    /**
     * This one request object is reused by every sendRequest call: fields set by populateRequest
     * persist, and the transaction IDs are overwritten on each send.
     */
    MSSStatusReqType request = new MSSStatusReqType();

    public AveaStatusRequest(MSSParams aParams) {
        try
        {
            // If this call throws, construction stops with a RuntimeException whose message is
            // errorPrefix followed by the caught message.
            LV.getInstance().checkLD(LV.Urunler.MOBILIMZA);
        }
        catch (LE e)
        {
            throw new RuntimeException(errorPrefix + e.getMessage());
        }

        MSSStatusQueryService service = new MSSStatusQueryService();
        this.statusQueryPort = service.getMSSStatusQuery();
        setMSSParams(aParams);
    }

    /**
     * Replaces the parameters and rebuilds the common request fields; an exception from
     * populateRequest is printed, not rethrown.
     */
    public void setMSSParams(MSSParams aParams) {
        this.params = aParams;
        try {
            populateRequest();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setServiceUrl(String aServiceUrl) {
    }

    private void populateRequest() {
        // Version strings must be decimal integers, for example "1" gives BigInteger 1; any other
        // text makes new BigInteger throw.
        request.setMajorVersion(new BigInteger(params.get_majorVersion()));
        request.setMinorVersion(new BigInteger(params.get_minorVersion()));

        MessageAbstractType.APInfo apInfo = new MessageAbstractType.APInfo();
        apInfo.setAPID(params.get_apId());
        apInfo.setAPPWD(params.get_pwd());
        // The timestamp is taken when parameters are set, not when the request is sent.
        apInfo.setInstant(EDateTool.getCurrentDtGreg());

        request.setAPInfo(apInfo);

        MessageAbstractType.MSSPInfo msspInfo = new MessageAbstractType.MSSPInfo();
        MeshMemberType meshMemberType = new MeshMemberType();
        meshMemberType.setDNSName(params.get_dnsName());
        msspInfo.setMSSPID(meshMemberType);

        request.setMSSPInfo(msspInfo);
    }



    @Override
    public IStatusResponse sendRequest(String aMsspTransId, String aApTransId) {
        request.setMSSPTransID(aMsspTransId);
        // Relies on populateRequest having already set APInfo, because the AP transaction ID is
        // stored inside that APInfo.
        request.getAPInfo().setAPTransID(aApTransId);

        MSSStatusRespType response = statusQueryPort.mssStatusQuery(request);

        return new AveaStatusResponse(response);
    }

    /**
     * Placed before the caught message in the constructor's RuntimeException.
     */
    private static final String errorPrefix;

    // decodes the obfuscated message prefix
    static {
        char[] decryptArray = "".toCharArray();
        for (int caseIndex = 0; caseIndex < decryptArray.length; caseIndex++) {
            decryptArray[caseIndex] = (char) (decryptArray[caseIndex] ^ (caseIndex % 5 == 0 ? 31 : caseIndex % 5 == 1 ? 14 : caseIndex % 5 == 2 ? 65 : caseIndex % 5 == 3 ? 120 : 9));
        }
        errorPrefix = new String(decryptArray).intern();
    }
}
