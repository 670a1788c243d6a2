/*
 * Presents one CMS signer, or a signer still to be created, as a generic Signature by translating
 * between the generic signature API and the CMS signed-data model. A new instance may start with
 * no signer. Attributes given through the setters are queued and applied only when sign() adds a
 * BES signer, either to the signed data or as a counter signer under a given parent. sign() then
 * adopts the newest signer in the list. Most readers call ensureSigner first, so they throw until
 * a signer is known. The params map, built from the context, carries options and detached content
 * between calls.
 */
package tr.gov.norverix.uekae.esya.api.cmssignature.provider;

import com.objsys.asn1j.runtime.Asn1IA5String;
import com.objsys.asn1j.runtime.Asn1UTF8String;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tr.gov.norverix.uekae.esya.api.asn.cms.EAttribute;
import tr.gov.norverix.uekae.esya.api.asn.cms.ECertificateValues;
import tr.gov.norverix.uekae.esya.api.asn.cms.ECompleteCertificateReferences;
import tr.gov.norverix.uekae.esya.api.asn.cms.ECompleteRevocationReferences;
import tr.gov.norverix.uekae.esya.api.asn.cms.EContentInfo;
import tr.gov.norverix.uekae.esya.api.asn.cms.ECrlOcspRef;
import tr.gov.norverix.uekae.esya.api.asn.cms.ECrlValidatedID;
import tr.gov.norverix.uekae.esya.api.asn.cms.EOcspResponsesID;
import tr.gov.norverix.uekae.esya.api.asn.cms.EOtherCertID;
import tr.gov.norverix.uekae.esya.api.asn.cms.EOtherHashAlgAndValue;
import tr.gov.norverix.uekae.esya.api.asn.cms.ERevocationValues;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESigPolicyQualifierInfo;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignaturePolicy;
import tr.gov.norverix.uekae.esya.api.asn.cms.ESignedData;
import tr.gov.norverix.uekae.esya.api.asn.ocsp.EResponderID;
import tr.gov.norverix.uekae.esya.api.asn.pkixtsp.ETSTInfo;
import tr.gov.norverix.uekae.esya.api.asn.x509.ECertificate;
import tr.gov.norverix.uekae.esya.api.cmssignature.ISignable;
import tr.gov.norverix.uekae.esya.api.cmssignature.SignableByteArray;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.IAttribute;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.SignaturePolicyIdentifierAttr;
import tr.gov.norverix.uekae.esya.api.cmssignature.attribute.SigningTimeAttr;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.BaseSignedData;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.ESignatureType;
import tr.gov.norverix.uekae.esya.api.cmssignature.signature.Signer;
import tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignatureValidator;
import tr.gov.norverix.uekae.esya.api.common.OID;
import tr.gov.norverix.uekae.esya.api.common.crypto.BaseSigner;
import tr.gov.norverix.uekae.esya.api.crypto.alg.DigestAlg;
import tr.gov.norverix.uekae.esya.api.crypto.alg.SignatureAlg;
import tr.gov.norverix.uekae.esya.api.signature.Context;
import tr.gov.norverix.uekae.esya.api.signature.Signable;
import tr.gov.norverix.uekae.esya.api.signature.Signature;
import tr.gov.norverix.uekae.esya.api.signature.SignatureContainer;
import tr.gov.norverix.uekae.esya.api.signature.SignatureException;
import tr.gov.norverix.uekae.esya.api.signature.SignatureFormat;
import tr.gov.norverix.uekae.esya.api.signature.SignatureRuntimeException;
import tr.gov.norverix.uekae.esya.api.signature.SignatureType;
import tr.gov.norverix.uekae.esya.api.signature.SignatureValidationResult;
import tr.gov.norverix.uekae.esya.api.signature.attribute.CertValidationReferences;
import tr.gov.norverix.uekae.esya.api.signature.attribute.CertValidationValues;
import tr.gov.norverix.uekae.esya.api.signature.attribute.SignaturePolicyIdentifier;
import tr.gov.norverix.uekae.esya.api.signature.attribute.TimestampInfo;
import tr.gov.norverix.uekae.esya.api.signature.attribute.TimestampType;
import tr.gov.norverix.uekae.esya.api.signature.certval.CRLSearchCriteria;
import tr.gov.norverix.uekae.esya.api.signature.certval.CertificateSearchCriteria;
import tr.gov.norverix.uekae.esya.api.signature.certval.OCSPSearchCriteria;
import tr.gov.norverix.uekae.esya.api.signature.impl.SignatureContainerEx;
import tr.gov.norverix.uekae.esya.api.signature.impl.TimestampInfoImp;
import tr.gov.norverix.uekae.esya.asn.cms.SPUserNotice;
import tr.gov.norverix.uekae.esya.asn.cms._etsi101733Values;

/**
 * A single instance may stand for a top-level signer or a counter signer; parentSigner being
 * non-null is what marks the counter case throughout.
 */
public class CMSSignatureImpl implements Signature {

	private static Logger log = LoggerFactory.getLogger(CMSSignatureImpl.class);
	/**
	 * Options map built from the context at construction; addContent stores detached content in it
	 * under strings[2], and verify reassigns it from the context.
	 */
	Context context;
	Map<String, Object> params;

	/**
	 * Signed attributes queued by setSigningTime and setSignaturePolicy; they reach a signer only
	 * through sign(), so setters called after sign() do not change the existing signature.
	 */
	List<IAttribute> attributes = new ArrayList<IAttribute>();
	BaseSignedData signedData;			//isareti imzalayan ebossignedata, counter isareti icin signedData degisiyor olabilir.
	SignatureContainerEx container; 	//imza konterneri
	ECertificate certificate;			//gecerli imza sertifikasi(sign edilecek, counter sign icin)
	Signer signer;						//gecerli imzacya
	Signer parentSigner;				//counter sign edildiyse ust seviye imzalayici
	private SDValidationData validationData;   //Bu imzaola uyumlu validation datalar



    /**
     * aSigner is null for a signature not yet signed, aParentSigner is non-null for a counter
     * signature, and aCert is the certificate that sign() passes to the new signer.
     */
    public CMSSignatureImpl(Context aContext, SignatureContainerEx aContainer, BaseSignedData aSignedData, Signer aSigner, Signer aParentSigner, ECertificate aCert,SDValidationData aValidationData)
    {
        context = aContext;
        params = CMSSigProviderUtil.a(aContext);
        signedData = aSignedData;
        container = aContainer;
        certificate = aCert;
        parentSigner = aParentSigner;
        signer = aSigner;
        validationData = aValidationData;

    }
	
	/**
	 * Queues a signing time attribute; any construction failure is rethrown unchecked so the
	 * interface method needs no throws clause.
	 */
	public void setSigningTime(Calendar aTime) {
		try {		
			attributes.add(new SigningTimeAttr(aTime));
		} catch (Exception ex) {
			throw new SignatureRuntimeException(ex);
		}
	}

	/**
	 * Copies the generic policy fields into a policy attribute, passing the policy id as its raw
	 * OID value, and queues it for sign().
	 */
	public void setSignaturePolicy(SignaturePolicyIdentifier aSPId) {
		try {
			attributes.add(new SignaturePolicyIdentifierAttr(aSPId.getDigestValue(),aSPId.getDigestAlg(),aSPId.getPolicyId().getValue(),aSPId.getPolicyURI(),aSPId.getUserNotice()));
		} catch (Exception ex) {
			throw new SignatureRuntimeException(ex);
		}
	}

	/**
	 * Reads the signing time back from the signer info rather than from the queued attributes, so
	 * it reflects only what was actually signed.
	 */
	public Calendar getSigningTime()
	{
		ensureSigner();
		return signer.getSignerInfo().getSigningTime();
	}

    /**
     * Returns null for BES signatures and when the signer info has no policy attribute. Otherwise
     * it rebuilds the identifier from the policy OID, the hash algorithm and value, and the URI
     * and user-notice qualifiers.
     */
    public SignaturePolicyIdentifier getSignaturePolicy()
    {
        SignaturePolicyIdentifier res = null;
        ensureSigner();


        if (getSignatureType() != SignatureType.ES_BES) {
            ESignaturePolicy spi = null;
            try{
                 spi = signer.getSignerInfo().getPolicyAttr();
            }
            catch (Exception ex)
            {
                throw new SignatureRuntimeException();
            }

            if (spi!=null) {
                OID id = new OID(spi.getSignaturePolicyId().getPolicyObjectIdentifier().value);

                EOtherHashAlgAndValue hash = spi.getSignaturePolicyId().getHashInfo();
                ESigPolicyQualifierInfo[] qualifiers = spi.getSignaturePolicyId().getPolicyQualifiers();

                String uri = null;
                String notice = null;

                // Qualifiers are matched by OID; a later qualifier of the same kind overwrites an
                // earlier one, and unknown kinds are only logged and skipped.
                for (ESigPolicyQualifierInfo qualifier : qualifiers) {
                    if (Arrays.equals(qualifier.getObjectIdentifier().getValue(),
                            _etsi101733Values.id_spq_ets_uri)) {
                        Asn1IA5String data = new Asn1IA5String();
                        qualifier.decodeQualifier(data);
                        uri = data.value;
                    } else if (Arrays.equals(qualifier.getObjectIdentifier().getValue(),
                            _etsi101733Values.id_spq_ets_unotice)) {
                        SPUserNotice data = new SPUserNotice();
                        qualifier.decodeQualifier(data);
                        // The explicit text must be a UTF8 string for this cast to succeed; other
                        // text choices are not read here.
                        Asn1UTF8String textString = (Asn1UTF8String) data.explicitText.getElement();
                        notice = textString.value;
                    } else {
                        log.warn(strings[0]
                                + qualifier.getObjectIdentifier());
                    }
                }

                // uri and notice stay null when no matching qualifier was found, and the
                // identifier is built with those nulls.
                res = new SignaturePolicyIdentifier(id,
                        DigestAlg.fromAlgorithmIdentifier(hash.getHashAlg()),
                        hash.getHashValue(),
                        uri, notice);
            }
        }
        return res;
    }



    /**
     * Returns an empty list for BES and EPES signatures and when the signer has no unsigned
     * attribute for the requested timestamp type; any decoding failure is rethrown unchecked.
     */
    @Override
    public List<TimestampInfo> getTimestampInfo(TimestampType aTimestampType)
    {
        // The shared immutable empty list is returned on every empty path, so callers must not add
        // to the result.
        List<TimestampInfo> res = Collections.emptyList();
        ensureSigner();
        if(!(getSignatureType()==SignatureType.ES_BES
                || getSignatureType()==SignatureType.ES_EPES)){
            try {
                List<EAttribute> timestampAttrs = signer.getUnsignedAttribute(CMSSigProviderUtil.a(aTimestampType));
                if (timestampAttrs!=null && !timestampAttrs.isEmpty()) {
                    res = new ArrayList<TimestampInfo>(timestampAttrs.size());
                    for (EAttribute timestampAttr : timestampAttrs) {
                        // Each attribute's first value is a timestamp token: a ContentInfo
                        // wrapping SignedData whose encapsulated content is the TSTInfo, decoded
                        // layer by layer. For example, one signature timestamp attribute yields
                        // one TimestampInfo holding both the token's SignedData and its TSTInfo.
                        EContentInfo tstContent = new EContentInfo(timestampAttr.getValue(0));
                        ESignedData tstSignedData = new ESignedData(tstContent.getContent());
                        ETSTInfo tstInfo = new ETSTInfo(tstSignedData.getEncapsulatedContentInfo().getContent());
                        res.add(new TimestampInfoImp(aTimestampType,tstSignedData,tstInfo));
                    }
                }
            } catch (Exception e) {
                throw new SignatureRuntimeException(e);
            }
        }
        return res;
    }

    /**
     * Concatenates five kinds in a fixed order: signature, signature-and-references, references,
     * archive and archive v2. A fresh list is needed because each per-type result may be the
     * immutable empty list.
     */
    @Override
    public List<TimestampInfo> getAllTimestampInfos()
    {
        List<TimestampInfo> alinacaklar = new ArrayList<TimestampInfo>();

        alinacaklar.addAll(getTimestampInfo(TimestampType.SIGNATURE_TIMESTAMP));
        alinacaklar.addAll(getTimestampInfo(TimestampType.SIG_AND_REFERENCES_TIMESTAMP));
        alinacaklar.addAll(getTimestampInfo(TimestampType.REFERENCES_TIMESTAMP));
        alinacaklar.addAll(getTimestampInfo(TimestampType.ARCHIVE_TIMESTAMP));
        alinacaklar.addAll(getTimestampInfo(TimestampType.ARCHIVE_TIMESTAMP_V2));        
        return alinacaklar;

    }

    /**
     * Returns null for BES and EPES signatures; otherwise it converts the complete certificate
     * references and complete revocation references into search criteria lists. getSignatureType
     * supplies the signer check here.
     */
    @Override
    public CertValidationReferences getCertValidationReferences()
    {
        CertValidationReferences res = null;

        SignatureType st = getSignatureType();
        if (st != SignatureType.ES_BES && st != SignatureType.ES_EPES) {
            List<CertificateSearchCriteria> certificates = new ArrayList<CertificateSearchCriteria>();
            List<CRLSearchCriteria> crls = new ArrayList<CRLSearchCriteria>();;
            List<OCSPSearchCriteria> ocsps = new ArrayList<OCSPSearchCriteria>();;

            try {
                ECompleteCertificateReferences cert = signer.getSignerInfo().getCompleteCertificateReferences();
                ECompleteRevocationReferences revoc = signer.getSignerInfo().getCompleteRevocationReferences();


                // Both reference attributes must be present; if either is absent, the dereference
                // fails and the catch below rethrows it as a runtime exception.
                EOtherCertID[] certIds = cert.getCertIDs();
                ECrlOcspRef[] revocIds = revoc.getCrlOcspRefs();

                // Each certificate reference becomes one criterion with issuer, serial, digest
                // value and digest algorithm, so the number of criteria equals the number of
                // references.
                for (EOtherCertID root : certIds) {
                    CertificateSearchCriteria csc = new CertificateSearchCriteria();
                    csc.setIssuer(root.getIssuerName().toStringWithNewLines());
                    csc.setDigestValue(root.getDigestValue());
                    csc.setDigestAlg(DigestAlg.fromOID(root.getDigestAlg()));
                    csc.setSerial(root.getIssuerSerial());
                    certificates.add(csc);
                }

                // One CrlOcspRef may list CRL ids, OCSP ids, both, or neither; a null array is
                // skipped, so a reference with neither adds nothing.
                for (ECrlOcspRef ref : revocIds) {
                    ECrlValidatedID[] crlids = ref.getCRLIds();
                    EOcspResponsesID[] ocspids = ref.getOcspResponseIds();

                    if (crlids != null) {
                        for (ECrlValidatedID id : crlids) {
                            CRLSearchCriteria cc = new CRLSearchCriteria();
                            cc.setDigestValue(id.getDigestValue());
                            cc.setDigestAlg(DigestAlg.fromOID(id.getDigestAlg()));
                            cc.setIssuer(id.getCrlissuer().stringValue());
                            cc.setIssueTime(id.getCrlIssuedTime().getTime());
                            cc.setNumber(id.getCrlNumber());
                            crls.add(cc);
                        }
                    }

                    if (ocspids != null) {
                        for (EOcspResponsesID id : ocspids) {
                            OCSPSearchCriteria oc = new OCSPSearchCriteria();
                            oc.setDigestValue(id.getDigestValue());
                            oc.setDigestAlg(DigestAlg.fromOID(id.getDigestAlg()));

                            EResponderID rid = id.getOcspResponderID();
                            // Responder id type 2 is taken as the by-key choice; any other type is
                            // read as by-name.
                            if (rid.getType() == 2) {
                                oc.setOCSPResponderIDByKey(rid.getResponderIdByKey());
                            } else {
                                oc.setOCSPResponderIDByName(rid.getResponderIdByName().stringValue());
                            }
                            oc.setProducedAt(id.getProducedAt().getTime());

                            ocsps.add(oc);
                        }
                    }
                }
            } catch (Exception e) {
                throw new SignatureRuntimeException(e);
            }
            res = new CertValidationReferences(certificates, crls, ocsps);
        }
       
        return res;
    }

    /**
     * Builds the values from the certificate-values and revocation-values attributes; if either is
     * missing or fails to decode, the error is rethrown unchecked.
     */
    public CertValidationValues getCertValidationValues()
    {
        try {
            ERevocationValues revocValues = signer.getSignerInfo().getRevocationValues();
            ECertificateValues certValues = signer.getSignerInfo().getCertificateValues();

            return new CertValidationValues(
                    certValues.getCertificates(),
                    revocValues.getCRLs(),
                    revocValues.getBasicOCSPResponses());
        } catch (Exception e) {
            throw new SignatureRuntimeException(e);
        }
    }

	/**
	 * Returns an unsigned instance whose parent is this signer and which shares the container,
	 * signed data and validation data. Its sign() call adds the counter signer under this signer.
	 */
	public Signature createCounterSignature(ECertificate aCert) {
		ensureSigner();
        return new CMSSignatureImpl(context, container,signedData, null, signer, aCert,validationData);
	}

	/**
	 * Wraps each direct counter signer of this signer with this signer as parent. No certificate
	 * is set, because these instances are already signed and never call sign().
	 */
	public List<Signature> getCounterSignatures()
    {
		List<Signature> res = new ArrayList<Signature>();
        List<Signer> counters;
        try{
            counters = signer.getCounterSigners();
            for (Signer counter : counters)
                res.add(new CMSSignatureImpl(context, container,signedData, counter,signer,null,validationData));
        }
        catch(Exception e)
        {
            throw new SignatureRuntimeException(e);
        }

		return res;
	}

    /**
     * Removes this signer from whatever holds it; the instance keeps its signer reference
     * afterwards.
     */
    public void detachFromParent() throws SignatureException
    {
        signer.remove();
    }


    /**
     * Detached content is stored in params so that getContents can return it later. Content
     * reaches the signed data only while it has no signer infos, so adding content to an
     * already-signed container changes only params.
     */
    public void addContent(Signable aSignable, boolean anEncapsulate) throws SignatureException
    {
        if (!anEncapsulate) {
            params.put(strings[2],new SignableISignable(aSignable));
        }
        if(signedData.getSignedData().getSignerInfoCount()>0){
            return;
        }
        signedData.addContent(new SignableISignable(aSignable),anEncapsulate);
    }

      /**
       * Prefers the detached content stored by addContent and falls back to the encapsulated
       * content. It throws when neither is available, for example when the data is detached and
       * addContent was never called on this instance.
       */
      public List<Signable> getContents() throws SignatureException {
        ensureSigner();
        ISignable retSign = (ISignable) params.get(strings[2]);
		if(retSign == null) {
			try {
				byte[] ret = signedData.getSignedData()
						.getEncapsulatedContentInfo().getContent();
				retSign = new SignableByteArray(ret);
			} catch (NullPointerException e) {
				
				e.printStackTrace();
			}
			
		}
        if (retSign == null){
            throw new SignatureRuntimeException(strings[3]);
        }
        return Arrays.asList((Signable)new CMSSignableImpl(retSign));
    }

	/**
	 * If the signature algorithm names no digest, such as RSA_NONE, a combined name is built from
	 * the asymmetric algorithm name, the fixed string strings[5] and the digest name, then looked
	 * up by name.
	 */
	public SignatureAlg getSignatureAlg() {
		try {
            DigestAlg da = DigestAlg.fromAlgorithmIdentifier(signer.getSignerInfo().getDigestAlgorithm());
			SignatureAlg sa = SignatureAlg.fromAlgorithmIdentifier(
					signer.getSignerInfo().getSignatureAlgorithm()).first();

            if (sa == SignatureAlg.RSA_NONE && da != null) {
				sa = SignatureAlg.fromName(sa.getAsymmetricAlg().getName() + strings[5]
						+ da.getName().replace("", ""));
			}
            return sa;
        } catch (Exception e) {
            throw new SignatureRuntimeException(e);
        }
	}


	/**
	 * Adds a BES signer that uses the queued attributes and params, either to the signed data or
	 * under the parent as a counter signer. The new signer is taken from the end of the list,
	 * which assumes additions are appended.
	 */
	public void sign(BaseSigner aSigner) throws SignatureException
    {
        if(parentSigner==null) {
			signedData.addSigner(ESignatureType.TYPE_BES, certificate,
					aSigner,attributes, params);
			// Taking the last entry, rather than searching by certificate, also gives the right
			// signer when the same certificate has signed more than once.
			List<Signer> signerlist = signedData.getSignerList();
			signer = signerlist.get(signerlist.size() - 1);
		} else{
            parentSigner.addCounterSigner(ESignatureType.TYPE_BES,certificate,aSigner,attributes, params);
            List<Signer> signers =  parentSigner.getCounterSigners();
            signer = signers.get(signers.size()-1);
        }
    }


    /**
     * Converts the existing signer in place to the requested type using the current params; the
     * signer must already exist.
     */
    public void upgrade(SignatureType aNewType) throws SignatureException
    {
        ensureSigner();
        signer.convert(CMSSigProviderUtil.a(aNewType), params);
    }

    /**
     * Validates the whole encoded signed data but reports on this signer only, supplying the
     * certificates, CRLs and OCSP responses held by the shared validation data.
     */
    public SignatureValidationResult verify() throws SignatureException
    {
        ensureSigner();
        tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignatureValidationResult result = new tr.gov.norverix.uekae.esya.api.cmssignature.validation.SignatureValidationResult();

        SignatureValidator sv = new SignatureValidator(signedData.getEncoded());
        try {
        	        	
            sv.setCertificates(validationData.b());
            sv.setCRLs(validationData.c());
            sv.setOCSPs(validationData.d());

            if (parentSigner != null) {
                params.put(strings[1], parentSigner.getSignerInfo());
            }

        } catch (SignatureException e) {
            throw e;
        }

		try {
            params = CMSSigProviderUtil.a(context);
			// The boolean tells the validator whether this instance has a parent signer, that is,
			// whether it is checked as a counter signature.
			sv.verify(result, signer, parentSigner != null, params);
		} catch (SignatureException e) {
			throw e;
		} 

        return result;
    }

    /**
     * Converts the signer to the ESA type with the current params; the signer must already exist.
     */
    public void addArchiveTimestamp() throws SignatureException
    {
        ensureSigner();
        signer.convert(ESignatureType.TYPE_ESA, params);
    }

    /**
     * Used as a guard by several getters, so any call on an unsigned instance fails here with the
     * same message.
     */
    public SignatureType getSignatureType()
    {
        ensureSigner();
        return CMSSigProviderUtil.a(signer.getType());
    }

    public SignatureContainer getContainer() {
        return container;
    }

    public SignatureFormat getSignatureFormat() {
        return SignatureFormat.CAdES;
    }

    public ECertificate getSignerCertificate()
    {
        ensureSigner();
        return signer.getSignerCertificate();
    }

    /**
     * Returns the whole shared signed data, which may hold other signers besides this one.
     */
    public Object getUnderlyingObject() {
        return signedData;
    }

    /**
     * Guards readers on instances that were created by the constructor or createCounterSignature
     * but not yet signed.
     */
    private void ensureSigner()
    {
        if (signer==null)
            throw new SignatureRuntimeException(strings[4]);
    }

    /**
     * Fixed strings used elsewhere in this class: 0 is a log prefix, 1 and 2 are params keys, 3
     * and 4 are error messages, and 5 is a name fragment in getSignatureAlg.
     */
    private static final String[] strings = new String[6];

    // Decodes the XOR-masked string table.
    static {
        String[] stringsLocal = strings;
        char[] chars = "".toCharArray();
        int l = chars.length;
        for (int i=0; i<l; i++) {
            // The mask repeats every five characters, so characters at the same index modulo 5
            // always get the same mask value.
            switch (i%5) {
                case 0: chars[i]^=0x1b; break;
                case 1: chars[i]^=0x68; break;
                case 2: chars[i]^=0x2f; break;
                case 3: chars[i]^=0x6b; break;
                default: chars[i]^=0x11; break;
            }
        }
        // Each entry is interned once at class load, so the params keys are the same String
        // instances on every use.
        stringsLocal[0] = new String(chars).intern();
        char[] chars0 = "".toCharArray();
        int l0 = chars0.length;
        for (int i0=0; i0<l0; i0++) {
            switch (i0%5) {
                case 0: chars0[i0]^=0x1b; break;
                case 1: chars0[i0]^=0x68; break;
                case 2: chars0[i0]^=0x2f; break;
                case 3: chars0[i0]^=0x6b; break;
                default: chars0[i0]^=0x11; break;
            }
        }
        stringsLocal[1] = new String(chars0).intern();
        char[] chars1 = "".toCharArray();
        int l1 = chars1.length;
        for (int i1=0; i1<l1; i1++) {
            switch (i1%5) {
                case 0: chars1[i1]^=0x1b; break;
                case 1: chars1[i1]^=0x68; break;
                case 2: chars1[i1]^=0x2f; break;
                case 3: chars1[i1]^=0x6b; break;
                default: chars1[i1]^=0x11; break;
            }
        }
        stringsLocal[2] = new String(chars1).intern();
        char[] chars2 = "".toCharArray();
        int l2 = chars2.length;
        for (int i2=0; i2<l2; i2++) {
            switch (i2%5) {
                case 0: chars2[i2]^=0x1b; break;
                case 1: chars2[i2]^=0x68; break;
                case 2: chars2[i2]^=0x2f; break;
                case 3: chars2[i2]^=0x6b; break;
                default: chars2[i2]^=0x11; break;
            }
        }
        stringsLocal[3] = new String(chars2).intern();
        char[] chars3 = "".toCharArray();
        int l3 = chars3.length;
        for (int i3=0; i3<l3; i3++) {
            switch (i3%5) {
                case 0: chars3[i3]^=0x1b; break;
                case 1: chars3[i3]^=0x68; break;
                case 2: chars3[i3]^=0x2f; break;
                case 3: chars3[i3]^=0x6b; break;
                default: chars3[i3]^=0x11; break;
            }
        }
        stringsLocal[4] = new String(chars3).intern();
        char[] chars4 = "".toCharArray();
        int l4 = chars4.length;
        for (int i4=0; i4<l4; i4++) {
            switch (i4%5) {
                case 0: chars4[i4]^=0x1b; break;
                case 1: chars4[i4]^=0x68; break;
                case 2: chars4[i4]^=0x2f; break;
                case 3: chars4[i4]^=0x6b; break;
                default: chars4[i4]^=0x11; break;
            }
        }
        stringsLocal[5] = new String(chars4).intern();
    }
}
